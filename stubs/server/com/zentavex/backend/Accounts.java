// Part of the backend replacement (stubs/server): the account endpoints (login, guest, register,
// invitation, password reset, tokens, the main screen's counts, the promotion and its page, the user detail).
package com.zentavex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.PrefKeys;

import java.net.URI;
import java.util.Random;

final class Accounts {

	private final Backend backend;
	private final Random random = new Random();

	Accounts(final Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.LOGIN_URL, true, (r, u) -> login(r));
		backend.route(ApiUrls.YK_CODE_URL, true, (r, u) -> guestCode());
		backend.route(ApiUrls.YK_LOGIN_URL, true, (r, u) -> guestLogin(r));
		backend.route(ApiUrls.SEND_CODE_URL, true, (r, u) -> sendCode(r));
		backend.route(ApiUrls.USER_SAVE_URL, true, (r, u) -> register(r));
		backend.route(ApiUrls.USER_INVITE_URL, false, (r, u) -> invite(r, u));
		backend.route(ApiUrls.PASSWORD_FORGET_URL, true, (r, u) -> resetPassword(r));
		backend.route(ApiUrls.TOKEN_REFRESH_URL, true, (r, u) -> refresh(r));
		backend.route(ApiUrls.LOGOUT_URL, false, (r, u) -> logout(r));
		backend.route(ApiUrls.MESSAGE_UNREAD_COUNT_URL, false, (r, u) -> unreadCounts(u));
		backend.route(ApiUrls.ACTIVITY_LATEST_URL, true, (r, u) -> latestPromotion());
		backend.route(PrefKeys.WEIXIN_ARTICLE_URL, true, (r, u) -> article(r));
		// FIELDS handleCounts (the task centre) asks only for the coins per handle id
		backend.route(ApiUrls.USER_GET_DETAIL_URL, false, (r, u) -> ApiUrls.HANDLE_COUNTS_FIELD.equals(r.get(ParamKeys.FIELDS_PARAM))
				? Lists.handleCounts(backend, u) : detail(u, null));
	}

	private JSONObject byLoginName(String name) {
		for (Object each : backend.db.getJSONArray("users")) {
			JSONObject user = (JSONObject) each;
			if (name.equals(user.getString("username")) || name.equals(user.getString("mobile"))) {
				return user;
			}
		}
		return null;
	}

	/** What the app keeps of a user: user, coin, token (as UserDetail binds it). */
	JSONObject detail(JSONObject user, JSONObject token) {
		JSONObject shown = new JSONObject();
		for (String key : new String[]{"uid", "username", "nick", "avatar", "invite_code", "userType", "province", "city"}) {
			shown.put(key, user.get(key));
		}
		JSONObject coin = new JSONObject();
		coin.put("coins", String.valueOf(user.getIntValue("coins")));
		coin.put("coin_used", String.valueOf(user.getIntValue("coin_used")));
		coin.put("coin_freeze", "0");
		JSONObject type = new JSONObject();
		// 9 marks a guest (HomeFragment shows it as a tourist)
		type.put("id", user.getIntValue("userType"));
		JSONObject detail = new JSONObject();
		detail.put("user", shown);
		detail.put("usertype", type);
		detail.put("coin", coin);
		if (token != null) {
			detail.put("token", token);
		}
		return detail;
	}

	private Object login(Request r) throws Backend.Reply {
		JSONObject user = byLoginName(r.get(ParamKeys.LOGIN_NAME_PARAM));
		if (user == null || !user.getString("password").equals(r.get(ParamKeys.PASSWORD_PARAM))) {
			throw new Backend.Reply(400, "用户名或密码错误");
		}
		return detail(user, backend.issueToken(user.getIntValue("uid")));
	}

	private Object guestCode() {
		String code = "yk" + (100000 + random.nextInt(900000));
		backend.db.getJSONObject("codes").put(code, code);
		JSONObject answer = new JSONObject();
		answer.put("code", code);
		return answer;
	}

	private Object guestLogin(Request r) throws Backend.Reply {
		String code = r.get(ParamKeys.CODE_PARAM);
		if (backend.db.getJSONObject("codes").remove(code) == null) {
			throw new Backend.Reply(400, "游客码无效");
		}
		JSONObject guest = newUser("游客" + code.substring(2), "", "", 9);
		return detail(guest, backend.issueToken(guest.getIntValue("uid")));
	}

	private JSONObject newUser(String name, String mobile, String password, int type) {
		JSONArray users = backend.db.getJSONArray("users");
		int uid = 1;
		for (Object each : users) {
			uid = Math.max(uid, ((JSONObject) each).getIntValue("uid") + 1);
		}
		JSONObject user = new JSONObject();
		user.put("uid", uid);
		user.put("username", name);
		user.put("nick", name);
		user.put("mobile", mobile);
		user.put("password", password);
		user.put("userType", type);
		user.put("invite_code", "I" + uid);
		user.put("coins", 0);
		user.put("avatar", backend.db.getString("default_avatar"));
		users.add(user);
		return user;
	}

	/** Register: a code for a phone; reset (type 1): a code for the user's phone. */
	private Object sendCode(Request r) throws Backend.Reply {
		String phone;
		if ("1".equals(r.get(ParamKeys.TYPE_PARAM))) {
			JSONObject user = byLoginName(r.get(ParamKeys.LOGIN_NAME_PARAM));
			if (user == null || user.getString("mobile").isEmpty()) {
				throw new Backend.Reply(400, "该用户不存在");
			}
			phone = user.getString("mobile");
		} else {
			phone = r.get(ParamKeys.PHONE_PARAM);
			if (byLoginName(phone) != null) {
				throw new Backend.Reply(400, "该手机号已注册");
			}
		}
		backend.db.getJSONObject("codes").put(phone, String.valueOf(100000 + random.nextInt(900000)));
		JSONObject answer = new JSONObject();
		answer.put("phone", phone);
		return answer;
	}

	private void checkCode(String phone, String code) throws Backend.Reply {
		if (code.isEmpty() || !code.equals(backend.db.getJSONObject("codes").getString(phone))) {
			throw new Backend.Reply(400, "验证码错误");
		}
		backend.db.getJSONObject("codes").remove(phone);
	}

	private Object register(Request r) throws Backend.Reply {
		String name = r.get(ParamKeys.USER_NAME_PARAM);
		if (byLoginName(name) != null) {
			throw new Backend.Reply(400, "该用户已注册");
		}
		checkCode(r.get(ParamKeys.MOBILE_PARAM), r.get(ParamKeys.CODE_PARAM));
		JSONObject user = newUser(name, r.get(ParamKeys.MOBILE_PARAM), r.get(ParamKeys.PASSWORD_PARAM),
				r.getInt(ParamKeys.USER_TYPE_PARAM, 2));
		user.put("grade_id", r.getInt(ParamKeys.GRADE_ID_PARAM, 0));
		user.put("subject_id", r.getInt(ParamKeys.SUBJECT_ID_PARAM, 0));
		return detail(user, null);
	}

	/** An invitation code of another user gives the invited user coins, once. */
	private Object invite(Request r, JSONObject user) throws Backend.Reply {
		JSONObject inviter = null;
		for (Object each : backend.db.getJSONArray("users")) {
			if (r.get(ParamKeys.INVITE_CODE_PARAM).equalsIgnoreCase(((JSONObject) each).getString("invite_code"))) {
				inviter = (JSONObject) each;
			}
		}
		if (inviter == null || inviter == user) {
			throw new Backend.Reply(400, "邀请码无效");
		}
		if (user.getBooleanValue("invited")) {
			throw new Backend.Reply(400, "已经填写过邀请码");
		}
		int coins = backend.db.getIntValue("invite_coins");
		user.put("invited", true);
		user.put("coins", user.getIntValue("coins") + coins);
		inviter.put("coins", inviter.getIntValue("coins") + coins);
		JSONObject answer = new JSONObject();
		answer.put("coins", String.valueOf(coins));
		return answer;
	}

	private Object resetPassword(Request r) throws Backend.Reply {
		JSONObject user = byLoginName(r.get(ParamKeys.USER_NAME_PARAM));
		if (user == null) {
			throw new Backend.Reply(400, "该用户不存在");
		}
		checkCode(user.getString("mobile"), r.get(ParamKeys.CODE_PARAM));
		user.put("password", r.get(ParamKeys.PASSWORD_PARAM));
		return null;
	}

	private Object refresh(Request r) throws Backend.Reply {
		JSONObject user = byLoginName(r.get(ParamKeys.LOGIN_NAME_PARAM));
		for (Object each : backend.db.getJSONObject("tokens").values()) {
			JSONObject token = (JSONObject) each;
			if (user != null && token.getIntValue("uid") == user.getIntValue("uid")
					&& token.getString("refresh_token").equals(r.get(ParamKeys.REFRESH_TOKEN_PARAM))
					&& token.getLongValue("refresh_time") > Backend.now()) {
				// the app keeps its refresh token (TokenRefreshCallback takes only token and over_time),
				// so the new token carries the same one; the expired token stays expired (402)
				JSONObject fresh = backend.issueToken(user.getIntValue("uid"));
				fresh.put("refresh_token", token.getString("refresh_token"));
				fresh.put("refresh_time", token.getLongValue("refresh_time"));
				return fresh;
			}
		}
		throw new Backend.Reply(401, "登录已失效，请重新登录");
	}

	private Object logout(Request r) {
		backend.db.getJSONObject("tokens").remove(r.get("token"));
		return null;
	}

	/** [comments, attention]: the unread messages of the user of each kind. */
	private Object unreadCounts(JSONObject user) {
		int[] counts = new int[2];
		for (Object each : backend.db.getJSONArray("messages")) {
			JSONObject message = (JSONObject) each;
			if (message.getIntValue("uid") == user.getIntValue("uid") && !message.getBooleanValue("read")) {
				counts[message.getIntValue("kind")]++;
			}
		}
		JSONArray lists = new JSONArray();
		for (int count : counts) {
			JSONObject entry = new JSONObject();
			entry.put("count", String.valueOf(count));
			lists.add(entry);
		}
		return Backend.lists(lists, lists.size());
	}

	private Object latestPromotion() {
		JSONArray all = backend.db.getJSONArray("promotions");
		JSONObject answer = new JSONObject();
		answer.put("activity", all.isEmpty() ? null : all.get(all.size() - 1));
		return answer;
	}

	/** The article page: the titles of the promotions that link to it. */
	private Object article(Request r) {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><ul>");
		for (Object each : backend.db.getJSONArray("promotions")) {
			JSONObject promotion = (JSONObject) each;
			if (URI.create(promotion.getString("content_url")).getPath().equals(r.path)) {
				html.append("<li>").append(promotion.getString("title")).append("</li>");
			}
		}
		return new Backend.Html(html.append("</ul></body></html>").toString());
	}
}
