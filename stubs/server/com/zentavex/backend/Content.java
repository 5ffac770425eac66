// Part of the backend replacement (stubs/server): the shared content endpoints (knowledge, questions, videos, favourites, praise) and the home tab's (courses, sign-in, lesson records).
package com.zentavex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * State it reads and keeps (seed-content.json): "knowledge" points {id, text, level, pid, bank_id,
 * grade_id, subject_id}; "questions" {id, knowledge_id, grade_id, subject_id, content, options,
 * answer, analyze, video_id, views}; "videos" {video_id, title, pic_url, video_url, video_url_mp4};
 * "favorites" and "praises" {uid, type (1 question, 3 video), item_id[, time]}; "courses" {id, ...,
 * lessons}; "course_orders" {order_id, uid, course_id, price, status (1 unpaid, 2 paid, 3 expired:
 * see Study), create_time, start_time, end_time}; "sign_ins" {uid, date}. Counts (question_num,
 * favorites, praises) are computed from these on every answer.
 */
final class Content {

	static final int TYPE_QUESTION = 1;
	static final int TYPE_VIDEO = 3;

	private final Backend backend;

	Content(Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.KNOWLEDGE_LIST_URL, true, (r, u) -> knowledgeList(r));
		backend.route(ApiUrls.KNOWLEDGE_NEW_LIST_URL, true, (r, u) -> newKnowledgeList(r));
		backend.route(ApiUrls.QUESTION_LIST_URL, true, (r, u) -> questionList(r, u));
		backend.route(ApiUrls.QUESTION_GET_URL, true, (r, u) -> questionGet(r, u));
		backend.route(ApiUrls.FAVORITE_SAVE_URL, false, (r, u) -> toggle("favorites", r, u));
		backend.route(ApiUrls.PRAISE_SAVE_URL, false, (r, u) -> toggle("praises", r, u));
		backend.route(ApiUrls.COURSEWK_MINE_LIST_URL, false, (r, u) -> myCourses(r, u));
		backend.route(ApiUrls.LESSON_RECORD_LIST_URL, true, (r, u) -> lessons(r));
		backend.route(ApiUrls.SIGN_WHETHER_URL, false, (r, u) -> signState(u));
		backend.route(ApiUrls.SIGN_SAVE_URL, false, (r, u) -> sign(u));
	}

	/* ---------- shared helpers (other areas' classes may use them) ---------- */

	static JSONObject find(Backend backend, String key, String idKey, int id) {
		for (Object each : backend.db.getJSONArray(key)) {
			if (((JSONObject) each).getIntValue(idKey) == id) {
				return (JSONObject) each;
			}
		}
		return null;
	}

	static JSONObject named(Backend backend, String names, int id) {
		JSONObject named = new JSONObject();
		named.put("id", id);
		named.put("text", backend.db.getJSONObject(names).getString(String.valueOf(id)));
		return named;
	}

	/** How many users keep the item in "favorites" or "praises". */
	static int count(Backend backend, String key, int type, int itemId) {
		int n = 0;
		for (Object each : backend.db.getJSONArray(key)) {
			JSONObject entry = (JSONObject) each;
			if (entry.getIntValue("type") == type && entry.getIntValue("item_id") == itemId) {
				n++;
			}
		}
		return n;
	}

	/** The user's entry for the item in "favorites" or "praises", or null. */
	static JSONObject entryOf(Backend backend, String key, JSONObject user, int type, int itemId) {
		if (user == null) {
			return null;
		}
		for (Object each : backend.db.getJSONArray(key)) {
			JSONObject entry = (JSONObject) each;
			if (entry.getIntValue("uid") == user.getIntValue("uid") && entry.getIntValue("type") == type
					&& entry.getIntValue("item_id") == itemId) {
				return entry;
			}
		}
		return null;
	}

	static JSONObject dynamic(Backend backend, int type, int itemId, int views) {
		JSONObject dynamic = new JSONObject();
		dynamic.put("favorites", count(backend, "favorites", type, itemId));
		dynamic.put("praises", count(backend, "praises", type, itemId));
		dynamic.put("views", views);
		return dynamic;
	}

	static JSONObject userRelated(Backend backend, JSONObject user, int type, int itemId) {
		JSONObject favorite = entryOf(backend, "favorites", user, type, itemId);
		JSONObject related = new JSONObject();
		related.put("is_favorite", favorite == null ? 0 : 1);
		related.put("is_praise", entryOf(backend, "praises", user, type, itemId) == null ? 0 : 1);
		if (favorite != null) {
			related.put("favorite_time", favorite.getString("time"));
		}
		return related;
	}

	/** A video as VideoDetail binds it: video, its counts, the user's marks, grade and subject. */
	static JSONObject videoDetail(Backend backend, JSONObject video, JSONObject user, int gradeId, int subjectId) {
		int id = video.getIntValue("video_id");
		JSONObject detail = new JSONObject();
		detail.put("video", video);
		detail.put("dynamic", dynamic(backend, TYPE_VIDEO, id, 0));
		detail.put("userRelated", userRelated(backend, user, TYPE_VIDEO, id));
		detail.put("grade", named(backend, "grade_names", gradeId));
		detail.put("subject", named(backend, "subject_names", subjectId));
		return detail;
	}

	/** A question as QuestionDetail binds it, with counts and marks of the user (null: none). */
	static JSONObject questionDetail(Backend backend, JSONObject q, JSONObject user) {
		int id = q.getIntValue("id");
		JSONObject detail = new JSONObject();
		for (String key : new String[]{"id", "content", "options", "answer", "analyze"}) {
			detail.put(key, q.get(key));
		}
		detail.put("grade", named(backend, "grade_names", q.getIntValue("grade_id")));
		detail.put("subject", named(backend, "subject_names", q.getIntValue("subject_id")));
		JSONObject point = find(backend, "knowledge", "id", q.getIntValue("knowledge_id"));
		if (point != null) {
			JSONObject knowledge = new JSONObject();
			knowledge.put("id", point.getIntValue("id"));
			knowledge.put("text", point.getString("text"));
			detail.put("knowledge", knowledge);
		}
		detail.put("dynamic", dynamic(backend, TYPE_QUESTION, id, q.getIntValue("views")));
		detail.put("userRelated", userRelated(backend, user, TYPE_QUESTION, id));
		JSONObject video = find(backend, "videos", "video_id", q.getIntValue("video_id"));
		if (video != null) {
			detail.put("videoDetail", videoDetail(backend, video, user, q.getIntValue("grade_id"), q.getIntValue("subject_id")));
		}
		return detail;
	}

	/* ---------- knowledge ---------- */

	/** 0 or no value matches anything. */
	private static boolean matches(Request r, String param, JSONObject item, String key) {
		int wanted = r.getInt(param, 0);
		return wanted == 0 || item.getIntValue(key) == wanted;
	}

	/** Whether the question belongs to the point or to a point below it. */
	private boolean under(JSONObject q, int pointId) {
		JSONObject point = find(backend, "knowledge", "id", q.getIntValue("knowledge_id"));
		while (point != null) {
			if (point.getIntValue("id") == pointId) {
				return true;
			}
			point = find(backend, "knowledge", "id", point.getIntValue("pid"));
		}
		return false;
	}

	/** A point as KnowledgeDetail binds it; the numbers count the questions (with video only when asked) below it. */
	private JSONObject knowledgeDetail(JSONObject point, boolean videoOnly) {
		int id = point.getIntValue("id");
		int questions = 0;
		int videos = 0;
		for (Object each : backend.db.getJSONArray("questions")) {
			JSONObject q = (JSONObject) each;
			if (under(q, id)) {
				boolean hasVideo = q.getIntValue("video_id") > 0;
				videos += hasVideo ? 1 : 0;
				questions += hasVideo || !videoOnly ? 1 : 0;
			}
		}
		int children = 0;
		for (Object each : backend.db.getJSONArray("knowledge")) {
			children += ((JSONObject) each).getIntValue("pid") == id ? 1 : 0;
		}
		JSONObject knowledge = new JSONObject();
		for (String key : new String[]{"id", "text", "level", "pid"}) {
			knowledge.put(key, point.get(key));
		}
		knowledge.put("desc", "");
		knowledge.put("has_child", children > 0 ? 1 : 0);
		knowledge.put("knowledge_num", children);
		knowledge.put("question_num", questions);
		knowledge.put("video_num", videos);
		JSONObject detail = new JSONObject();
		detail.put("knowledge", knowledge);
		return detail;
	}

	/** The bank's points of all levels for the grade and subject. */
	private Object knowledgeList(Request r) {
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("knowledge")) {
			JSONObject point = (JSONObject) each;
			if (matches(r, ParamKeys.GRADE_ID_PARAM, point, "grade_id") && matches(r, ParamKeys.SUBJECT_ID_PARAM, point, "subject_id")
					&& matches(r, ParamKeys.BANK_ID_PARAM, point, "bank_id")) {
				all.add(knowledgeDetail(point, false));
			}
		}
		return Backend.page(all, r);
	}

	/** Newest video of the questions below a point (video ids grow with time). */
	private int newestVideo(int pointId) {
		int newest = 0;
		for (Object each : backend.db.getJSONArray("questions")) {
			JSONObject q = (JSONObject) each;
			if (under(q, pointId)) {
				newest = Math.max(newest, q.getIntValue("video_id"));
			}
		}
		return newest;
	}

	/** Newest video of the questions below a level-3 point of the group (the playlist plays those). */
	private int newestChildVideo(int groupId) {
		int newest = 0;
		for (Object each : backend.db.getJSONArray("knowledge")) {
			JSONObject point = (JSONObject) each;
			if (point.getIntValue("pid") == groupId) {
				newest = Math.max(newest, newestVideo(point.getIntValue("id")));
			}
		}
		return newest;
	}

	/** Level-2 points whose level-3 points have videos, newest first, followed by those level-3 points. */
	private Object newKnowledgeList(Request r) {
		boolean videoOnly = r.getInt(ParamKeys.HAS_VIDEO_PARAM, 0) == 1;
		List<JSONObject> groups = new ArrayList<JSONObject>();
		List<JSONObject> points = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("knowledge")) {
			JSONObject point = (JSONObject) each;
			int id = point.getIntValue("id");
			if (matches(r, ParamKeys.GRADE_ID_PARAM, point, "grade_id") && matches(r, ParamKeys.SUBJECT_ID_PARAM, point, "subject_id")) {
				if (point.getIntValue("level") == 2 && newestChildVideo(id) > 0) {
					groups.add(point);
				} else if (point.getIntValue("level") == 3 && (!videoOnly || newestVideo(id) > 0)) {
					points.add(point);
				}
			}
		}
		groups.sort(Comparator.comparingInt((JSONObject p) -> newestChildVideo(p.getIntValue("id"))).reversed());
		JSONArray all = new JSONArray();
		for (JSONObject group : groups) {
			all.add(knowledgeDetail(group, videoOnly));
		}
		for (JSONObject point : points) {
			all.add(knowledgeDetail(point, videoOnly));
		}
		return Backend.page(all, r);
	}

	/* ---------- questions ---------- */

	/** Filters: grade, subject, knowledge point (and below), keywords in the stem, has_video 1 = with video only. */
	private Object questionList(Request r, JSONObject user) {
		int pointId = r.getInt(ParamKeys.KNOWLEDGE_ID_PARAM, 0);
		String keywords = r.get(ParamKeys.KEYWORDS_PARAM).trim();
		boolean videoOnly = r.getInt(ParamKeys.HAS_VIDEO_PARAM, 0) == 1;
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("questions")) {
			JSONObject q = (JSONObject) each;
			if (matches(r, ParamKeys.GRADE_ID_PARAM, q, "grade_id") && matches(r, ParamKeys.SUBJECT_ID_PARAM, q, "subject_id")
					&& (pointId == 0 || under(q, pointId))
					&& (keywords.isEmpty() || q.getString("content").contains(keywords))
					&& (!videoOnly || q.getIntValue("video_id") > 0)) {
				all.add(questionDetail(backend, q, user));
			}
		}
		return Backend.page(all, r);
	}

	private Object questionGet(Request r, JSONObject user) throws Backend.Reply {
		JSONObject q = find(backend, "questions", "id", r.getInt(ParamKeys.QUESTION_ID_PARAM, 0));
		if (q == null) {
			throw new Backend.Reply(404, "题目不存在");
		}
		return questionDetail(backend, q, user);
	}

	/* ---------- favourites and praise ---------- */

	/** Marks the item for the user, or takes the mark away when it is there already. */
	private Object toggle(String key, Request r, JSONObject user) throws Backend.Reply {
		int type = r.getInt(ParamKeys.TYPE_PARAM, 0);
		int itemId = r.getInt(ParamKeys.ITEM_ID_PARAM, 0);
		boolean exists = type == TYPE_QUESTION ? find(backend, "questions", "id", itemId) != null
				: type == TYPE_VIDEO && find(backend, "videos", "video_id", itemId) != null;
		if (!exists) {
			throw new Backend.Reply(400, "内容不存在");
		}
		JSONObject entry = entryOf(backend, key, user, type, itemId);
		if (entry != null) {
			backend.db.getJSONArray(key).remove(entry);
		} else {
			entry = new JSONObject();
			entry.put("uid", user.getIntValue("uid"));
			entry.put("type", type);
			entry.put("item_id", itemId);
			entry.put("time", Backend.now());
			backend.db.getJSONArray(key).add(entry);
		}
		// the callers read only code and msg; their type is a list of strings
		return Backend.lists(new JSONArray(), 0);
	}

	/* ---------- courses and lessons ---------- */

	/** A course as CourseWKDetail binds it; buy carries the validity of the user's order (or null). */
	static JSONObject courseDetail(Backend backend, JSONObject course, JSONObject order) {
		JSONObject wk = new JSONObject();
		for (String key : new String[]{"id", "title", "about", "pic", "original_price", "sell_price"}) {
			wk.put(key, course.get(key));
		}
		JSONObject detail = new JSONObject();
		detail.put("courseWK", wk);
		detail.put("subject", named(backend, "subject_names", course.getIntValue("subject_id")));
		detail.put("k12Grade", course.get("k12grade"));
		if (order != null) {
			JSONObject buy = new JSONObject();
			buy.put("start_time", order.getLong("start_time"));
			buy.put("end_time", order.getLong("end_time"));
			detail.put("courseWKBuy", buy);
		}
		return detail;
	}

	/** The user's paid courses (order status 2) of the grade and subject. */
	private Object myCourses(Request r, JSONObject user) {
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("course_orders")) {
			JSONObject order = (JSONObject) each;
			int status = order.getIntValue("status");
			JSONObject course = find(backend, "courses", "id", order.getIntValue("course_id"));
			if (order.getIntValue("uid") == user.getIntValue("uid") && status == Study.PAID && course != null
					&& matches(r, ParamKeys.GRADE_ID_PARAM, course, "grade_id") && matches(r, ParamKeys.SUBJECT_ID_PARAM, course, "subject_id")) {
				all.add(courseDetail(backend, course, order));
			}
		}
		return Backend.page(all, r);
	}

	/** The course's recorded lessons as LessonRecordDetail binds them. */
	private Object lessons(Request r) throws Backend.Reply {
		JSONObject course = find(backend, "courses", "id", r.getInt(ParamKeys.COURSE_ID_PARAM, 0));
		if (course == null) {
			throw new Backend.Reply(404, "课程不存在");
		}
		JSONArray all = new JSONArray();
		for (Object each : course.getJSONArray("lessons")) {
			JSONObject lesson = (JSONObject) each;
			JSONObject knowledgeNew = new JSONObject();
			knowledgeNew.put("id", lesson.getIntValue("id"));
			knowledgeNew.put("title", lesson.getString("title"));
			JSONObject content = new JSONObject();
			content.put("knowledgeNew", knowledgeNew);
			content.put("video", lesson.get("video"));
			JSONObject record = new JSONObject();
			record.put("knowledgeNewDetail", content);
			all.add(record);
		}
		return Backend.page(all, r);
	}

	/* ---------- daily sign-in ---------- */

	private JSONObject signedToday(JSONObject user) {
		String today = LocalDate.now().toString();
		for (Object each : backend.db.getJSONArray("sign_ins")) {
			JSONObject sign = (JSONObject) each;
			if (sign.getIntValue("uid") == user.getIntValue("uid") && today.equals(sign.getString("date"))) {
				return sign;
			}
		}
		return null;
	}

	private Object signState(JSONObject user) {
		JSONObject answer = new JSONObject();
		answer.put("is_sign", signedToday(user) == null ? 0 : 1);
		return answer;
	}

	/** Once a day: the user gains sign_coins. */
	private Object sign(JSONObject user) throws Backend.Reply {
		if (signedToday(user) != null) {
			throw new Backend.Reply(400, "今天已经签到过了");
		}
		JSONObject sign = new JSONObject();
		sign.put("uid", user.getIntValue("uid"));
		sign.put("date", LocalDate.now().toString());
		backend.db.getJSONArray("sign_ins").add(sign);
		int coins = backend.db.getIntValue("sign_coins");
		user.put("coins", user.getIntValue("coins") + coins);
		JSONObject answer = new JSONObject();
		answer.put("coins", coins);
		return answer;
	}
}
