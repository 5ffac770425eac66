// Part of the backend replacement (stubs/server): the Me tab's profile and settings endpoints (profile, password, feedback).
package com.zentavex.backend;

import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;

/**
 * USER_SAVE_PROFILE_URL: a form with the nick, or a multipart upload of the avatar (file part
 * "avatar", PNG or JPEG bytes); the upload is served under file/avatar/, "avatar_files" notes
 * each URL with its size, and the URL becomes the user's avatar, answered as {user: {uid, nick, avatar}}.
 * PASSWORD_RESET_URL checks the old password ("密码输入有误！" as the app expects it otherwise).
 * FEEDBACK_SAVE_URL keeps the text under "feedbacks" (empty text: 400).
 */
final class Profile {

	private final Backend backend;

	Profile(Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.USER_SAVE_PROFILE_URL, false, (r, u) -> saveProfile(r, u));
		backend.route(ApiUrls.PASSWORD_RESET_URL, false, (r, u) -> changePassword(r, u));
		backend.route(ApiUrls.FEEDBACK_SAVE_URL, true, (r, u) -> feedback(r, u));
	}

	private Object saveProfile(Request r, JSONObject user) throws Backend.Reply {
		byte[] avatar = r.files.get("avatar");
		if (avatar != null) {
			if (!Backend.isPicture(avatar)) {
				throw new Backend.Reply(400, "头像图片无效");
			}
			JSONObject files = backend.db.getJSONObject("avatar_files");
			String url = backend.keep("avatar/" + user.getIntValue("uid") + "-" + (files.size() + 1) + ".png", avatar);
			files.put(url, avatar.length);
			user.put("avatar", url);
		} else {
			String nick = r.get(ParamKeys.NICK_PARAM).trim();
			if (nick.isEmpty() || nick.length() > 16) {
				throw new Backend.Reply(400, "昵称应为1到16个字符");
			}
			user.put("nick", nick);
		}
		JSONObject shown = new JSONObject();
		for (String key : new String[]{"uid", "nick", "avatar"}) {
			shown.put(key, user.get(key));
		}
		JSONObject answer = new JSONObject();
		answer.put("user", shown);
		return answer;
	}

	private Object changePassword(Request r, JSONObject user) throws Backend.Reply {
		if (!user.getString("password").equals(r.get(ParamKeys.OLD_PASSWORD_PARAM))) {
			throw new Backend.Reply(400, "密码输入有误！");
		}
		user.put("password", r.get(ParamKeys.NEW_PASSWORD_PARAM));
		return null;
	}

	private Object feedback(Request r, JSONObject user) throws Backend.Reply {
		String content = r.get("content").trim();
		if (content.isEmpty()) {
			throw new Backend.Reply(400, "反馈内容不能为空");
		}
		JSONObject entry = new JSONObject();
		entry.put("uid", user == null ? 0 : user.getIntValue("uid"));
		entry.put("content", content);
		entry.put("create_time", Backend.now());
		backend.db.getJSONArray("feedbacks").add(entry);
		return null;
	}
}
