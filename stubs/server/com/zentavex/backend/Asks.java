// Part of the backend replacement (stubs/server): the Q&A endpoints (asks, answers, invitations, reports).
package com.zentavex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * State it reads and keeps (seed-asks.json): "asks" {id, uid, title, create_time, kgrade_id (1-12),
 * ksubject_id (1-10), coins (the offer), answer_id (the accepted answer, 0 none), status (1 shown),
 * province, city, pic (URL or ""), invited [uids]}; "answers" {id, ask_id, uid, parent_uid,
 * parent_answer_id (0 for an answer to the question, else the answer replied to), content,
 * create_time, accept, is_show, pic}; "ask_reports" {uid, item_type (1 ask, 2 answer), item_id,
 * create_time}; the names "kgrades" and "ksubjects" by id; "ask_rewards" {ask, answer}: coins for the
 * day's first question and first answer of a user. An ask's answer_num is counted from "answers"
 * (answers to the question, not replies). Coins: asking spends the offer (refused when the user has
 * less), accepting gives the offer to the answerer; each move is kept in "coin_records" (seed-lists:
 * handle 3 asking, 4 answering, 6 accepted) when that list is there. Uploaded pictures are kept by the
 * Backend and served under file/ (file/ask-N.jpg, file/answer-N.jpg).
 */
final class Asks {

	/** Asks a list page holds when the app names no size. */
	static final int PAGE = 10;

	private final Backend backend;

	Asks(Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.ASK_LIST_URL, true, (r, u) -> list(r, u));
		backend.route(ApiUrls.ASK_GET_URL, true, (r, u) -> detail(ask(r.getInt(ParamKeys.ASK_ID_PARAM, 0))));
		backend.route(ApiUrls.ASK_SAVE_URL, false, (r, u) -> save(r, u));
		backend.route(ApiUrls.ASK_ACTIVE_LIST_URL, false, (r, u) -> activeList(r, u));
		backend.route(ApiUrls.ASK_INVITE_URL, false, (r, u) -> invite(r, u));
		backend.route(ApiUrls.ASK_ANSWER_LIST_URL, true, (r, u) -> answerList(r));
		backend.route(ApiUrls.ASK_ANSWER_SAVE_URL, false, (r, u) -> answerSave(r, u));
		backend.route(ApiUrls.ASK_ANSWER_ACCEPT_URL, false, (r, u) -> accept(r, u));
		backend.route(ApiUrls.ASK_REPORT_SAVE_URL, false, (r, u) -> report(r, u));
	}

	/* ---------- state ---------- */

	private JSONObject ask(int id) throws Backend.Reply {
		JSONObject ask = Content.find(backend, "asks", "id", id);
		if (ask == null || ask.getIntValue("status") != 1) {
			throw new Backend.Reply(404, "问题不存在或已删除");
		}
		return ask;
	}

	private List<JSONObject> answersOf(int askId) {
		List<JSONObject> answers = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("answers")) {
			if (((JSONObject) each).getIntValue("ask_id") == askId) {
				answers.add((JSONObject) each);
			}
		}
		answers.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("create_time"))
				.thenComparingInt(a -> a.getIntValue("id")).reversed());
		return answers;
	}

	/** Answers to the question itself (replies under an answer do not count). */
	private int answerNum(JSONObject ask) {
		int n = 0;
		for (JSONObject answer : answersOf(ask.getIntValue("id"))) {
			if (answer.getIntValue("parent_answer_id") == 0) {
				n++;
			}
		}
		return n;
	}

	private static int nextId(JSONArray all) {
		int id = 1;
		for (Object each : all) {
			id = Math.max(id, ((JSONObject) each).getIntValue("id") + 1);
		}
		return id;
	}

	private static boolean today(long time) {
		return Instant.ofEpochSecond(time).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
	}

	/** Changes the user's coins and keeps the move in "coin_records" (when the Me tab's list is there). */
	private void move(JSONObject user, int handleId, int number) {
		if (number == 0) {
			return;
		}
		user.put("coins", user.getIntValue("coins") + number);
		JSONArray records = backend.db.getJSONArray("coin_records");
		if (records != null) {
			JSONObject record = new JSONObject();
			record.put("id", nextId(records));
			record.put("uid", user.getIntValue("uid"));
			record.put("handle_id", handleId);
			record.put("number", number);
			record.put("status", 1);
			record.put("create_time", Backend.now());
			records.add(record);
		}
	}

	/** A picture sent as a multipart file: null when none came; JPEG or PNG bytes, else 400. */
	private static byte[] picture(Request r, String name) throws Backend.Reply {
		byte[] b = r.files.get(name);
		if (b == null || b.length == 0) {
			return null;
		}
		if (Backend.isPicture(b)) {
			return b;
		}
		throw new Backend.Reply(400, "无法识别图片");
	}

	/* ---------- what the app binds ---------- */

	private JSONObject shownUser(int uid) {
		JSONObject user = backend.user(uid);
		JSONObject shown = new JSONObject();
		shown.put("uid", uid);
		shown.put("nick", user == null ? "" : user.getString("nick"));
		shown.put("avatar", user == null ? "" : user.getString("avatar"));
		return shown;
	}

	private static JSONObject image(String url) {
		JSONObject image = new JSONObject();
		image.put("url", url == null ? "" : url);
		image.put("small_url", url == null ? "" : url);
		return image;
	}

	private JSONObject named(String names, int id) {
		JSONObject named = new JSONObject();
		named.put("id", id);
		named.put("text", backend.db.getJSONObject(names).getString(String.valueOf(id)));
		return named;
	}

	/** AskDetail {ask, askPic, kGrade, kSubject, user}. */
	private JSONObject detail(JSONObject ask) {
		JSONObject shown = new JSONObject();
		for (String key : new String[]{"id", "title", "create_time", "answer_id"}) {
			shown.put(key, ask.get(key));
		}
		shown.put("answer_num", answerNum(ask));
		JSONObject detail = new JSONObject();
		detail.put("ask", shown);
		detail.put("askPic", image(ask.getString("pic")));
		detail.put("kGrade", named("kgrades", ask.getIntValue("kgrade_id")));
		detail.put("kSubject", named("ksubjects", ask.getIntValue("ksubject_id")));
		detail.put("user", shownUser(ask.getIntValue("uid")));
		return detail;
	}

	/** AnswerDetail {answer, answerPic, user, parentUser}. */
	private JSONObject answerDetail(JSONObject answer) {
		JSONObject shown = new JSONObject();
		for (String key : new String[]{"id", "ask_id", "content", "create_time", "accept", "is_show"}) {
			shown.put(key, answer.get(key));
		}
		JSONObject detail = new JSONObject();
		detail.put("answer", shown);
		if (!answer.getString("pic").isEmpty()) {
			detail.put("answerPic", image(answer.getString("pic")));
		}
		detail.put("user", shownUser(answer.getIntValue("uid")));
		if (answer.getIntValue("parent_uid") > 0) {
			detail.put("parentUser", shownUser(answer.getIntValue("parent_uid")));
		}
		return detail;
	}

	/* ---------- endpoints ---------- */

	/**
	 * TYPE 0 every ask, 1 the user's asks, 2 asks the user answered; STATUS (when sent) the ask's
	 * status; GRADE_ID a school level (1 primary: K-grades 1-6, 2 junior: 7-9, 3 senior: 10-12; 0 all);
	 * SUBJECT_ID a K-subject (0 all); ANSWER_STATUS 2 only asks nobody answered (1 all); newest first,
	 * TIME_POINT (a create_time, 0 the start) gives the asks older than it, SIZE of them (PAGE unsent).
	 */
	private Object list(Request r, JSONObject user) {
		int type = r.getInt(ParamKeys.TYPE_PARAM, 0);
		int status = r.getInt(ParamKeys.STATUS_PARAM, 0);
		int level = r.getInt(ParamKeys.GRADE_ID_PARAM, 0);
		int subject = r.getInt(ParamKeys.SUBJECT_ID_PARAM, 0);
		boolean unanswered = r.getInt(ParamKeys.ANSWER_STATUS_PARAM, 1) == 2;
		long timePoint = r.getInt(ParamKeys.TIME_POINT_PARAM, 0);
		int uid = user == null ? -1 : user.getIntValue("uid");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("asks")) {
			JSONObject ask = (JSONObject) each;
			int kgrade = ask.getIntValue("kgrade_id");
			int askLevel = kgrade <= 6 ? 1 : kgrade <= 9 ? 2 : 3;
			if ((status == 0 || ask.getIntValue("status") == status)
					&& (level == 0 || askLevel == level)
					&& (subject == 0 || ask.getIntValue("ksubject_id") == subject)
					&& (!unanswered || answerNum(ask) == 0)
					&& (type != 1 || ask.getIntValue("uid") == uid)
					&& (type != 2 || answeredBy(ask, uid))
					&& (timePoint <= 0 || ask.getLongValue("create_time") < timePoint)) {
				found.add(ask);
			}
		}
		found.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("create_time"))
				.thenComparingInt(a -> a.getIntValue("id")).reversed());
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject ask : found.subList(0, Math.min(r.getInt(ParamKeys.SIZE_PARAM, PAGE), found.size()))) {
			page.add(detail(ask));
		}
		return Backend.lists(page, found.size());
	}

	private boolean answeredBy(JSONObject ask, int uid) {
		if (ask.getIntValue("uid") == uid) {
			return false;
		}
		for (JSONObject answer : answersOf(ask.getIntValue("id"))) {
			if (answer.getIntValue("uid") == uid) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Multipart: TITLE, GRADE_ID (a K-grade), SUBJECT_ID (a K-subject), ZENTAVEX_COIN (the offer),
	 * PROVINCE, CITY; file ASK_PIC. Answers AskDetailCoins {askDetail, coins (the reward gained)}.
	 */
	private Object save(Request r, JSONObject user) throws Backend.Reply {
		String title = r.get(ParamKeys.TITLE_PARAM).trim();
		byte[] pic = picture(r, ParamKeys.ASK_PIC_PARAM);
		if (title.isEmpty() && pic == null) {
			throw new Backend.Reply(400, "提问内容不能为空");
		}
		int kgrade = r.getInt(ParamKeys.GRADE_ID_PARAM, 0);
		int ksubject = r.getInt(ParamKeys.SUBJECT_ID_PARAM, 0);
		if (!backend.db.getJSONObject("kgrades").containsKey(String.valueOf(kgrade))
				|| !backend.db.getJSONObject("ksubjects").containsKey(String.valueOf(ksubject))) {
			throw new Backend.Reply(400, "年级,学科不能为空！");
		}
		int offer = Math.max(r.getInt(ParamKeys.ZENTAVEX_COIN_PARAM, 0), 0);
		if (user.getIntValue("coins") < offer) {
			throw new Backend.Reply(400, "学币不足，悬赏需要" + offer + "学币");
		}
		int uid = user.getIntValue("uid");
		boolean first = true;
		JSONArray asks = backend.db.getJSONArray("asks");
		for (Object each : asks) {
			JSONObject ask = (JSONObject) each;
			if (ask.getIntValue("uid") == uid && today(ask.getLongValue("create_time"))) {
				first = false;
			}
		}
		JSONObject ask = new JSONObject();
		int id = nextId(asks);
		ask.put("id", id);
		ask.put("uid", uid);
		ask.put("title", title);
		ask.put("create_time", Backend.now());
		ask.put("kgrade_id", kgrade);
		ask.put("ksubject_id", ksubject);
		ask.put("coins", offer);
		ask.put("answer_id", 0);
		ask.put("status", 1);
		ask.put("province", r.get(ParamKeys.PROVINCE_PARAM));
		ask.put("city", r.get(ParamKeys.CITY_PARAM));
		ask.put("pic", pic == null ? "" : backend.keep("ask-" + id + ".jpg", pic));
		ask.put("invited", new JSONArray());
		asks.add(ask);
		int reward = first ? backend.db.getJSONObject("ask_rewards").getIntValue("ask") : 0;
		move(user, 3, -offer);
		move(user, 3, reward);
		JSONObject answer = new JSONObject();
		answer.put("askDetail", detail(ask));
		answer.put("coins", reward);
		return answer;
	}

	/**
	 * Users to invite for an ask: every user but the asker and guests, those of the asker's CITY (and
	 * PROVINCE) first, then by uid. UserDetail {user} each.
	 */
	private Object activeList(Request r, JSONObject user) {
		final String province = r.get(ParamKeys.PROVINCE_PARAM);
		final String city = r.get(ParamKeys.CITY_PARAM);
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("users")) {
			JSONObject other = (JSONObject) each;
			if (other.getIntValue("uid") != user.getIntValue("uid") && other.getIntValue("userType") != 9) {
				found.add(other);
			}
		}
		found.sort(Comparator.comparingInt((JSONObject u) -> (province.equals(u.getString("province")) ? 0 : 2)
				+ (city.equals(u.getString("city")) ? 0 : 1)).thenComparingInt(u -> u.getIntValue("uid")));
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject other : found) {
			JSONObject detail = new JSONObject();
			detail.put("user", shownUser(other.getIntValue("uid")));
			page.add(detail);
		}
		return Backend.lists(page, page.size());
	}

	/** ASK_ID (the user's own ask), UIDS "3,7": keeps the invitations. */
	private Object invite(Request r, JSONObject user) throws Backend.Reply {
		JSONObject ask = ask(r.getInt(ParamKeys.ASK_ID_PARAM, 0));
		if (ask.getIntValue("uid") != user.getIntValue("uid")) {
			throw new Backend.Reply(403, "只能邀请别人回答自己的问题");
		}
		JSONArray invited = ask.getJSONArray("invited");
		if (invited == null) {
			invited = new JSONArray();
			ask.put("invited", invited);
		}
		int count = 0;
		for (String each : r.get(ParamKeys.UIDS_PARAM).split(",")) {
			try {
				int uid = Integer.parseInt(each.trim());
				if (uid != user.getIntValue("uid") && backend.user(uid) != null && !invited.contains(uid)) {
					invited.add(uid);
					count++;
				}
			} catch (NumberFormatException e) {
				// not a uid
			}
		}
		if (count == 0) {
			throw new Backend.Reply(400, "请选择要邀请的同学");
		}
		JSONObject answer = new JSONObject();
		answer.put("invited", count);
		return answer;
	}

	/** ASK_ID; newest first (the top floor), TIME_POINT (a create_time, 0 the start) gives the older ones, SIZE of them. */
	private Object answerList(Request r) throws Backend.Reply {
		List<JSONObject> all = answersOf(ask(r.getInt(ParamKeys.ASK_ID_PARAM, 0)).getIntValue("id"));
		long timePoint = r.getInt(ParamKeys.TIME_POINT_PARAM, 0);
		int size = r.getInt(ParamKeys.SIZE_PARAM, 20);
		List<JSONObject> page = new ArrayList<JSONObject>();
		for (JSONObject answer : all) {
			if (page.size() < size && (timePoint <= 0 || answer.getLongValue("create_time") < timePoint)) {
				page.add(answerDetail(answer));
			}
		}
		return Backend.lists(page, all.size());
	}

	/**
	 * Multipart: ASK_ID, CONTENT, PARENT_UID, PARENT_ANSWER_ID (0 answers the question, else replies
	 * to that answer of the ask, whose author PARENT_UID is); file ANSWER_PIC. Answers {anid, total
	 * (the ask's answer_num), coins (reward)}.
	 */
	private Object answerSave(Request r, JSONObject user) throws Backend.Reply {
		JSONObject ask = ask(r.getInt(ParamKeys.ASK_ID_PARAM, 0));
		if (ask.getIntValue("answer_id") > 0) {
			throw new Backend.Reply(400, "该问题已采纳答案，不能再回答");
		}
		String content = r.get(ParamKeys.CONTENT_PARAM).trim();
		byte[] pic = picture(r, ParamKeys.ANSWER_PIC_PARAM);
		if (content.isEmpty() && pic == null) {
			throw new Backend.Reply(400, "回答内容不能为空");
		}
		int uid = user.getIntValue("uid");
		int parentId = r.getInt(ParamKeys.PARENT_ANSWER_ID_PARAM, 0);
		if (parentId > 0) {
			JSONObject parent = Content.find(backend, "answers", "id", parentId);
			if (parent == null || parent.getIntValue("ask_id") != ask.getIntValue("id")
					|| parent.getIntValue("uid") != r.getInt(ParamKeys.PARENT_UID_PARAM, 0)) {
				throw new Backend.Reply(404, "回复的回答不存在");
			}
		} else if (ask.getIntValue("uid") == uid) {
			throw new Backend.Reply(400, "不能回答自己的问题");
		}
		boolean first = parentId == 0;
		JSONArray answers = backend.db.getJSONArray("answers");
		for (Object each : answers) {
			JSONObject earlier = (JSONObject) each;
			if (earlier.getIntValue("uid") == uid && earlier.getIntValue("parent_answer_id") == 0
					&& today(earlier.getLongValue("create_time"))) {
				first = false;
			}
		}
		JSONObject answer = new JSONObject();
		int id = nextId(answers);
		answer.put("id", id);
		answer.put("ask_id", ask.getIntValue("id"));
		answer.put("uid", uid);
		answer.put("parent_uid", r.getInt(ParamKeys.PARENT_UID_PARAM, 0));
		answer.put("parent_answer_id", parentId);
		answer.put("content", content);
		answer.put("create_time", Backend.now());
		answer.put("accept", 0);
		answer.put("is_show", 1);
		answer.put("pic", pic == null ? "" : backend.keep("answer-" + id + ".jpg", pic));
		answers.add(answer);
		int reward = first ? backend.db.getJSONObject("ask_rewards").getIntValue("answer") : 0;
		move(user, 4, reward);
		JSONObject saved = new JSONObject();
		saved.put("anid", id);
		saved.put("total", answerNum(ask));
		saved.put("coins", reward);
		return saved;
	}

	/**
	 * ANSWER_ID: the asker accepts another user's answer to the question, once; the offer goes to the
	 * answerer. Answers the ask as a list of one AskDetail.
	 */
	private Object accept(Request r, JSONObject user) throws Backend.Reply {
		JSONObject answer = Content.find(backend, "answers", "id", r.getInt(ParamKeys.ANSWER_ID_PARAM, 0));
		if (answer == null) {
			throw new Backend.Reply(404, "回答不存在");
		}
		JSONObject ask = ask(answer.getIntValue("ask_id"));
		if (ask.getIntValue("uid") != user.getIntValue("uid")) {
			throw new Backend.Reply(403, "只有提问者可以采纳");
		}
		if (ask.getIntValue("answer_id") > 0) {
			throw new Backend.Reply(400, "该问题已采纳过答案");
		}
		if (answer.getIntValue("uid") == user.getIntValue("uid") || answer.getIntValue("parent_answer_id") > 0) {
			throw new Backend.Reply(400, "不能采纳这条回答");
		}
		answer.put("accept", 1);
		ask.put("answer_id", answer.getIntValue("id"));
		move(backend.user(answer.getIntValue("uid")), 6, ask.getIntValue("coins"));
		List<JSONObject> page = new ArrayList<JSONObject>();
		page.add(detail(ask));
		return Backend.lists(page, 1);
	}

	/** "item_type" 1 an ask, 2 an answer, "item_id": kept once a user. */
	private Object report(Request r, JSONObject user) throws Backend.Reply {
		int type = r.getInt("item_type", 0);
		int itemId = r.getInt("item_id", 0);
		if (type == 1) {
			ask(itemId);
		} else if (type != 2 || Content.find(backend, "answers", "id", itemId) == null) {
			throw new Backend.Reply(404, "举报的内容不存在");
		}
		JSONArray reports = backend.db.getJSONArray("ask_reports");
		for (Object each : reports) {
			JSONObject earlier = (JSONObject) each;
			if (earlier.getIntValue("uid") == user.getIntValue("uid") && earlier.getIntValue("item_type") == type
					&& earlier.getIntValue("item_id") == itemId) {
				throw new Backend.Reply(400, "你已经举报过了");
			}
		}
		JSONObject report = new JSONObject();
		report.put("uid", user.getIntValue("uid"));
		report.put("item_type", type);
		report.put("item_id", itemId);
		report.put("create_time", Backend.now());
		reports.add(report);
		return report;
	}
}
