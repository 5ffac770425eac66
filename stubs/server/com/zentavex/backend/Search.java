// Part of the backend replacement (stubs/server): the photo search endpoint, a plain stand-in, as
// recognising a question in a photo can't be had here.
package com.zentavex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * QUESTION_SEARCH_URL: a multipart upload of the photo (file part "pic") and its path (text "pic").
 * This server reads no text from a photo (no OCR): it checks that a picture came (JPEG or PNG bytes,
 * else 400), then answers the questions of the asking user's grade and subject (as saved at
 * registration; a user without them: every grade and subject), newest (highest id) first, at most
 * RESULTS of them, in the list envelope {lists, total}, as QuestionDetail with the user's counts and
 * marks (Content.questionDetail); none of them gives 404.
 */
final class Search {

	static final int RESULTS = 5;

	private final Backend backend;

	Search(Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.QUESTION_SEARCH_URL, false, (r, u) -> search(r, u));
	}

	private Object search(Request r, JSONObject user) throws Backend.Reply {
		byte[] photo = r.files.get(ParamKeys.PIC_PARAM);
		if (photo == null || photo.length == 0) {
			throw new Backend.Reply(400, "没有收到图片");
		}
		if (!Backend.isPicture(photo)) {
			throw new Backend.Reply(400, "无法识别图片");
		}
		int gradeId = user.getIntValue("grade_id");
		int subjectId = user.getIntValue("subject_id");
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (Object each : backend.db.getJSONArray("questions")) {
			JSONObject q = (JSONObject) each;
			if ((gradeId == 0 || q.getIntValue("grade_id") == gradeId)
					&& (subjectId == 0 || q.getIntValue("subject_id") == subjectId)) {
				found.add(q);
			}
		}
		if (found.isEmpty()) {
			throw new Backend.Reply(404, "没有找到相关题目");
		}
		found.sort(Comparator.comparingInt((JSONObject q) -> q.getIntValue("id")).reversed());
		JSONArray lists = new JSONArray();
		for (JSONObject q : found.subList(0, Math.min(RESULTS, found.size()))) {
			lists.add(Content.questionDetail(backend, q, user));
		}
		return Backend.lists(lists, lists.size());
	}

}
