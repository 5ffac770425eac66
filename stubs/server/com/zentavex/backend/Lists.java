// Part of the backend replacement (stubs/server): the Me tab's list endpoints (favourite lists, mall, orders, messages and their pages).
package com.zentavex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * State it keeps (seed-lists.json): "exchange_rules" {id, coin, exchange}; "pay_accounts" {bind_id,
 * uid, pay_type (1 Alipay, 2 WeChat), user_name, pay_account, phone}; "coin_records" {id, uid,
 * handle_id (2 withdrawal, 3 ask, 4 answer, 6 adopted), number (coins, negative when spent), money,
 * status (0 pending, 1 paid out, 2 failed), bind_id, create_time}; "pay_type_names", "handle_names",
 * "withdraw_status_names". It reads Content's "favorites", "questions" and "videos", the users'
 * "coins", "course_orders" (Study) and "messages" {id, uid, kind (0 system, 1 student), read, nick,
 * content, url, type_id, create_time}.
 */
final class Lists {

	private final Backend backend;

	Lists(Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.FAVORITE_VIDEO_LIST_URL, false, (r, u) -> favorites(Content.TYPE_VIDEO, r, u));
		backend.route(ApiUrls.FAVORITE_QUESTION_LIST_URL, false, (r, u) -> favorites(Content.TYPE_QUESTION, r, u));
		backend.route(ApiUrls.MALL_EXCHANGE_RULES_URL, true, (r, u) -> Backend.page(backend.db.getJSONArray("exchange_rules"), r));
		backend.route(ApiUrls.MALL_ACCOUNT_LIST_URL, false, (r, u) -> accounts(r, u));
		backend.route(ApiUrls.MALL_ACCOUNT_SAVE_URL, false, (r, u) -> saveAccount(r, u));
		backend.route(ApiUrls.MALL_WITHDRAW_COIN_URL, false, (r, u) -> withdraw(r, u));
		backend.route(ApiUrls.ORDER_LIST_URL, false, (r, u) -> coinRecords(r, u));
		backend.route(ApiUrls.COURSE_ORDER_LIST_URL, false, (r, u) -> courseOrders(r, u));
		backend.route(ApiUrls.MESSAGE_LIST_URL, false, (r, u) -> messages(r, u));
		backend.route(ApiConfig.BASE_URL + "wap/message/", false, (r, u) -> messagePage(r, u));
	}

	/** Newest first by the key; among equal times the one added later first. */
	private static List<JSONObject> newestFirst(List<JSONObject> items, final String timeKey) {
		Collections.reverse(items);
		items.sort((a, b) -> Long.compare(b.getLongValue(timeKey), a.getLongValue(timeKey)));
		return items;
	}

	/* ---------- favourites ---------- */

	/** The user's favourite videos or questions, newest first, older than time_point (0: from the newest). */
	private Object favorites(int type, Request r, JSONObject user) {
		long before = r.getInt(ParamKeys.TIME_POINT_PARAM, 0);
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("favorites")) {
			JSONObject favorite = (JSONObject) each;
			if (favorite.getIntValue("uid") == user.getIntValue("uid") && favorite.getIntValue("type") == type) {
				mine.add(favorite);
			}
		}
		JSONArray lists = new JSONArray();
		for (JSONObject favorite : newestFirst(mine, "time")) {
			if ((before == 0 || favorite.getLongValue("time") < before) && lists.size() < r.getInt(ParamKeys.SIZE_PARAM, 10)) {
				lists.add(type == Content.TYPE_VIDEO ? video(favorite.getIntValue("item_id"), user)
						: Content.questionDetail(backend, Content.find(backend, "questions", "id", favorite.getIntValue("item_id")), user));
			}
		}
		return Backend.lists(lists, mine.size());
	}

	/** A video with the grade and subject of the first question it explains (none when no question has it). */
	private JSONObject video(int videoId, JSONObject user) {
		JSONObject question = Content.find(backend, "questions", "video_id", videoId);
		JSONObject detail = Content.videoDetail(backend, Content.find(backend, "videos", "video_id", videoId), user,
				question == null ? 0 : question.getIntValue("grade_id"), question == null ? 0 : question.getIntValue("subject_id"));
		if (question == null) {
			detail.remove("grade");
			detail.remove("subject");
		}
		return detail;
	}

	/* ---------- mall ---------- */

	private JSONObject accountOf(JSONObject user, int bindId) {
		for (Object each : backend.db.getJSONArray("pay_accounts")) {
			JSONObject account = (JSONObject) each;
			if (account.getIntValue("uid") == user.getIntValue("uid") && account.getIntValue("bind_id") == bindId) {
				return account;
			}
		}
		return null;
	}

	/** A payout account as AccountDetail binds it: account, payType. */
	private JSONObject accountDetail(JSONObject stored) {
		JSONObject account = new JSONObject();
		for (String key : new String[]{"bind_id", "user_name", "pay_account", "phone"}) {
			account.put(key, stored.get(key));
		}
		JSONObject detail = new JSONObject();
		detail.put("account", account);
		detail.put("payType", Content.named(backend, "pay_type_names", stored.getIntValue("pay_type")));
		return detail;
	}

	private Object accounts(Request r, JSONObject user) {
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("pay_accounts")) {
			JSONObject account = (JSONObject) each;
			if (account.getIntValue("uid") == user.getIntValue("uid")) {
				all.add(accountDetail(account));
			}
		}
		return Backend.page(all, r);
	}

	/** Binds an account of a known type; the same account bound again keeps its bind_id. */
	private Object saveAccount(Request r, JSONObject user) throws Backend.Reply {
		int payType = r.getInt(ParamKeys.PAY_TYPE_PARAM, 0);
		String payAccount = r.get(ParamKeys.PAY_ACCOUNT_PARAM).trim();
		if (backend.db.getJSONObject("pay_type_names").get(String.valueOf(payType)) == null || payAccount.isEmpty()
				|| r.get(ParamKeys.USERNAME_PARAM).trim().isEmpty()) {
			throw new Backend.Reply(400, "账户信息不完整");
		}
		JSONArray accounts = backend.db.getJSONArray("pay_accounts");
		JSONObject account = null;
		int bindId = 1;
		for (Object each : accounts) {
			JSONObject bound = (JSONObject) each;
			bindId = Math.max(bindId, bound.getIntValue("bind_id") + 1);
			if (bound.getIntValue("uid") == user.getIntValue("uid") && bound.getIntValue("pay_type") == payType
					&& payAccount.equals(bound.getString("pay_account"))) {
				account = bound;
			}
		}
		if (account == null) {
			account = new JSONObject();
			account.put("bind_id", bindId);
			account.put("uid", user.getIntValue("uid"));
			account.put("pay_type", payType);
			account.put("pay_account", payAccount);
			accounts.add(account);
		}
		account.put("user_name", r.get(ParamKeys.USERNAME_PARAM));
		account.put("phone", r.get(ParamKeys.PHONE_PARAM));
		JSONObject answer = new JSONObject();
		answer.put("bind_id", account.getIntValue("bind_id"));
		return answer;
	}

	/** Exchanges the rule's coins for its money to one of the user's accounts: the coins leave at once, the payout is pending. */
	private Object withdraw(Request r, JSONObject user) throws Backend.Reply {
		JSONObject account = accountOf(user, r.getInt("bind_id", 0));
		if (account == null) {
			throw new Backend.Reply(400, "提现账户不存在");
		}
		JSONObject rule = Content.find(backend, "exchange_rules", "id", r.getInt("rules_id", 0));
		if (rule == null) {
			throw new Backend.Reply(400, "请选择提现金额");
		}
		int coins = rule.getIntValue("coin");
		if (user.getIntValue("coins") < coins) {
			throw new Backend.Reply(400, "酷币余额不足");
		}
		user.put("coins", user.getIntValue("coins") - coins);
		user.put("coin_used", user.getIntValue("coin_used") + coins);
		JSONArray records = backend.db.getJSONArray("coin_records");
		JSONObject record = new JSONObject();
		record.put("id", records.size() + 1);
		record.put("uid", user.getIntValue("uid"));
		record.put("handle_id", 2);
		record.put("number", -coins);
		record.put("money", rule.getString("exchange"));
		record.put("status", 0);
		record.put("bind_id", account.getIntValue("bind_id"));
		record.put("create_time", Backend.now());
		records.add(record);
		return null;
	}

	/* ---------- coin records ---------- */

	/** The user's coin records of the handle ids (e.g. "2" or "3,4,6"), newest first, with the parts FIELDS names. */
	private Object coinRecords(Request r, JSONObject user) {
		List<String> handles = Arrays.asList(r.get(ParamKeys.HANDLE_ID_PARAM).split(","));
		List<String> fields = Arrays.asList(r.get(ParamKeys.FIELDS_PARAM).split(","));
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("coin_records")) {
			JSONObject record = (JSONObject) each;
			if (record.getIntValue("uid") == user.getIntValue("uid") && handles.contains(record.getString("handle_id"))) {
				mine.add(record);
			}
		}
		JSONArray all = new JSONArray();
		for (JSONObject record : newestFirst(mine, "create_time")) {
			JSONObject order = new JSONObject();
			for (String key : new String[]{"id", "create_time", "money", "number"}) {
				order.put(key, record.get(key));
			}
			JSONObject detail = new JSONObject();
			detail.put("order", order);
			if (fields.contains("status")) {
				detail.put("status", Content.named(backend, "withdraw_status_names", record.getIntValue("status")));
			}
			if (fields.contains("orderHandle")) {
				detail.put("orderHandle", Content.named(backend, "handle_names", record.getIntValue("handle_id")));
			}
			JSONObject account = accountOf(user, record.getIntValue("bind_id"));
			if (fields.contains("accountDetail") && account != null) {
				detail.put("accountDetail", accountDetail(account));
			}
			all.add(detail);
		}
		return Backend.page(all, r);
	}

	/** The coins the user gained or spent per handle id, as UserDetail.handleCounts binds them (for USER_GET_DETAIL_URL). */
	static JSONObject handleCounts(Backend backend, JSONObject user) {
		JSONObject sums = new JSONObject(true);
		for (Object each : backend.db.getJSONArray("coin_records")) {
			JSONObject record = (JSONObject) each;
			if (record.getIntValue("uid") == user.getIntValue("uid")) {
				sums.put(record.getString("handle_id"), sums.getIntValue(record.getString("handle_id")) + record.getIntValue("number"));
			}
		}
		JSONArray counts = new JSONArray();
		for (String handle : sums.keySet()) {
			JSONObject count = new JSONObject();
			count.put("handle_id", Integer.parseInt(handle));
			count.put("coin", sums.getIntValue(handle));
			counts.add(count);
		}
		JSONObject answer = new JSONObject();
		answer.put("handleCounts", counts);
		return answer;
	}

	/* ---------- course orders ---------- */

	private Object courseOrders(Request r, JSONObject user) {
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("course_orders")) {
			JSONObject order = (JSONObject) each;
			if (order.getIntValue("uid") == user.getIntValue("uid")) {
				mine.add(order);
			}
		}
		JSONArray all = new JSONArray();
		for (JSONObject order : newestFirst(mine, "create_time")) {
			all.add(Study.orderDetail(backend, order));
		}
		return Backend.page(all, r);
	}

	/* ---------- messages ---------- */

	/** The user's messages of TYPE, newest first, older than time_point (empty: from the newest); those sent are read now. */
	private Object messages(Request r, JSONObject user) {
		String point = r.get(ParamKeys.TIME_POINT_PARAM).trim();
		long before = point.isEmpty() ? Long.MAX_VALUE : Long.parseLong(point);
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("messages")) {
			JSONObject message = (JSONObject) each;
			if (message.getIntValue("uid") == user.getIntValue("uid") && message.getIntValue("kind") == r.getInt(ParamKeys.TYPE_PARAM, 0)) {
				mine.add(message);
			}
		}
		JSONArray lists = new JSONArray();
		for (JSONObject message : newestFirst(mine, "create_time")) {
			if (message.getLongValue("create_time") < before && lists.size() < r.getInt(ParamKeys.SIZE_PARAM, 10)) {
				message.put("read", true);
				JSONObject shown = new JSONObject();
				for (String key : new String[]{"id", "type_id", "nick", "content", "url", "create_time"}) {
					shown.put(key, message.get(key));
				}
				JSONObject detail = new JSONObject();
				detail.put("message", shown);
				lists.add(detail);
			}
		}
		return Backend.lists(lists, mine.size());
	}

	/** A message's page (wap/message/N, N its id), for its owner alone: who sent it, what it says and when. */
	private Object messagePage(Request r, JSONObject user) throws Backend.Reply {
		String id = r.path.substring(r.path.lastIndexOf('/') + 1);
		for (Object each : backend.db.getJSONArray("messages")) {
			JSONObject message = (JSONObject) each;
			if (id.equals(message.getString("id")) && message.getIntValue("uid") == user.getIntValue("uid")) {
				return new Backend.Html("<html><head><meta charset=\"utf-8\"><title>" + message.getString("nick")
						+ "</title></head><body><h3>" + message.getString("nick") + "</h3><p>" + message.getString("content") + "</p><p>"
						+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.getLongValue("create_time") * 1000))
						+ "</p></body></html>");
			}
		}
		throw new Backend.Reply(404, "消息不存在");
	}
}
