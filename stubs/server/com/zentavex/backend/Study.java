// Part of the backend replacement (stubs/server): the study tab's endpoints (banks, courses, papers, video sets, course orders, the course page).
package com.zentavex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiConfig;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;

/**
 * State it reads (seed-study.json): "banks" {id, title, grade_id, subject_id} (the ids are the
 * knowledge points' bank_id); "areas" {id, text}; "papers" {id, title, grade_id, subject_id,
 * province_id, questions (ids)}; "videosets" {set_id, title, pic_url, play_num, grade_id, subject_id,
 * videos (ids of "videos")}; "order_status_names". It shares "courses", "course_orders", "questions"
 * and "videos" with Content. A course order's status: 1 unpaid, 2 paid (start_time, end_time), 3
 * expired; a new order is unpaid.
 */
final class Study {

	static final int UNPAID = 1;
	static final int PAID = 2;

	private final Backend backend;

	Study(Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.BANK_LIST_URL, true, (r, u) -> banks(r));
		backend.route(ApiUrls.COURSEWK_LIST_URL, true, (r, u) -> courses(r, u));
		backend.route(ApiUrls.PAPER_PROVINCE_LIST_URL, true, (r, u) -> provinces(r));
		backend.route(ApiUrls.PAPER_LIST_URL, true, (r, u) -> papers(r));
		backend.route(ApiUrls.PAPER_QUESTION_LIST_URL, true, (r, u) -> paperQuestions(r, u));
		backend.route(ApiUrls.VIDEOSET_LIST_URL, true, (r, u) -> videoSets(r));
		backend.route(ApiUrls.VIDEO_LIST_URL, true, (r, u) -> videos(r, u));
		backend.route(ApiUrls.COURSE_ORDER_ADD_URL, false, (r, u) -> addOrder(r, u));
		backend.route(ApiConfig.COURSE_WK_URL, true, (r, u) -> coursePage(r));
	}

	/** Grade and subject filters: 0 or no value matches anything. */
	private static boolean inGradeAndSubject(Request r, JSONObject item) {
		int grade = r.getInt(ParamKeys.GRADE_ID_PARAM, 0);
		int subject = r.getInt(ParamKeys.SUBJECT_ID_PARAM, 0);
		return (grade == 0 || item.getIntValue("grade_id") == grade) && (subject == 0 || item.getIntValue("subject_id") == subject);
	}

	private Object banks(Request r) {
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("banks")) {
			JSONObject bank = (JSONObject) each;
			if (inGradeAndSubject(r, bank)) {
				JSONObject shown = new JSONObject();
				shown.put("id", bank.getIntValue("id"));
				shown.put("title", bank.getString("title"));
				JSONObject detail = new JSONObject();
				detail.put("bank", shown);
				all.add(detail);
			}
		}
		return Backend.page(all, r);
	}

	/* ---------- courses and orders ---------- */

	/** The user's paid order of the course that is still valid, or null. */
	private JSONObject paidOrder(JSONObject user, int courseId) {
		for (Object each : backend.db.getJSONArray("course_orders")) {
			JSONObject order = (JSONObject) each;
			if (user != null && order.getIntValue("uid") == user.getIntValue("uid") && order.getIntValue("course_id") == courseId
					&& order.getIntValue("status") == PAID && order.getLongValue("end_time") > Backend.now()) {
				return order;
			}
		}
		return null;
	}

	/** The courses on sale for the grade (subject 0: all), each with the user's purchase if any. */
	private Object courses(Request r, JSONObject user) {
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("courses")) {
			JSONObject course = (JSONObject) each;
			if (inGradeAndSubject(r, course)) {
				all.add(Content.courseDetail(backend, course, paidOrder(user, course.getIntValue("id"))));
			}
		}
		return Backend.page(all, r);
	}

	/** An order as CourseOrderDetail binds it: courseOrder, courseWKDetail, status. */
	static JSONObject orderDetail(Backend backend, JSONObject order) {
		JSONObject courseOrder = new JSONObject();
		for (String key : new String[]{"order_id", "price", "create_time"}) {
			courseOrder.put(key, order.get(key));
		}
		int status = order.getIntValue("status");
		JSONObject course = Content.find(backend, "courses", "id", order.getIntValue("course_id"));
		JSONObject detail = new JSONObject();
		detail.put("courseOrder", courseOrder);
		detail.put("courseWKDetail", Content.courseDetail(backend, course, status == PAID ? order : null));
		detail.put("status", Content.named(backend, "order_status_names", status));
		return detail;
	}

	/**
	 * Buying a course: a course already bought answers its paid order, one waiting for payment its
	 * unpaid order; otherwise a new unpaid order at the course's price.
	 */
	private Object addOrder(Request r, JSONObject user) throws Backend.Reply {
		JSONObject course = Content.find(backend, "courses", "id", r.getInt(ParamKeys.COURSE_ID_PARAM, 0));
		if (course == null) {
			throw new Backend.Reply(404, "课程不存在");
		}
		JSONObject order = paidOrder(user, course.getIntValue("id"));
		JSONArray orders = backend.db.getJSONArray("course_orders");
		for (Object each : orders) {
			JSONObject open = (JSONObject) each;
			if (order == null && open.getIntValue("uid") == user.getIntValue("uid")
					&& open.getIntValue("course_id") == course.getIntValue("id") && open.getIntValue("status") == UNPAID) {
				order = open;
			}
		}
		if (order == null) {
			order = new JSONObject();
			order.put("order_id", String.format("C%d%04d", Backend.now(), orders.size() + 1));
			order.put("uid", user.getIntValue("uid"));
			order.put("course_id", course.getIntValue("id"));
			order.put("price", Double.parseDouble(course.getString("sell_price")));
			order.put("status", UNPAID);
			order.put("create_time", Backend.now());
			orders.add(order);
		}
		JSONObject answer = new JSONObject();
		answer.put("courseOrderDetail", orderDetail(backend, order));
		return answer;
	}

	/** The course's web page: its description and lessons; the first lesson with an mp4 is the trial link. */
	private Object coursePage(Request r) throws Backend.Reply {
		JSONObject course = Content.find(backend, "courses", "id", r.getInt("id", 0));
		if (course == null) {
			throw new Backend.Reply(404, "课程不存在");
		}
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
				.append(course.getString("title")).append("</title></head><body><h3>").append(course.getString("title"))
				.append("</h3><p>").append(course.getString("about")).append("</p><p>售价 ￥").append(course.getString("sell_price"))
				.append("，原价 ￥").append(course.getString("original_price")).append("</p><p><a href=\"")
				.append(ApiConfig.COURSE_WK_URL).append(course.getIntValue("id")).append("#lessons\">课程目录</a></p><ol id=\"lessons\">");
		boolean trial = false;
		for (Object each : course.getJSONArray("lessons")) {
			JSONObject lesson = (JSONObject) each;
			String mp4 = lesson.getJSONObject("video") == null ? null : lesson.getJSONObject("video").getString("video_url_mp4");
			if (!trial && mp4 != null) {
				trial = true;
				html.append("<li><a href=\"").append(mp4).append("\">").append(lesson.getString("title")).append("（试听）</a></li>");
			} else {
				html.append("<li>").append(lesson.getString("title")).append("</li>");
			}
		}
		return new Backend.Html(html.append("</ol></body></html>").toString());
	}

	/* ---------- papers ---------- */

	private int paperCount(Request r, int provinceId) {
		int n = 0;
		for (Object each : backend.db.getJSONArray("papers")) {
			JSONObject paper = (JSONObject) each;
			n += inGradeAndSubject(r, paper) && (provinceId == 0 || paper.getIntValue("province_id") == provinceId) ? 1 : 0;
		}
		return n;
	}

	private static JSONObject province(int id, String text, int num) {
		JSONObject area = new JSONObject();
		area.put("id", id);
		area.put("text", text);
		JSONObject detail = new JSONObject();
		detail.put("area", area);
		detail.put("num", num);
		return detail;
	}

	/** First "all" (area 0, empty text), then each province that has papers of the grade and subject. */
	private Object provinces(Request r) {
		JSONArray all = new JSONArray();
		all.add(province(0, "", paperCount(r, 0)));
		for (Object each : backend.db.getJSONArray("areas")) {
			JSONObject area = (JSONObject) each;
			int num = paperCount(r, area.getIntValue("id"));
			if (num > 0) {
				all.add(province(area.getIntValue("id"), area.getString("text"), num));
			}
		}
		return Backend.page(all, r);
	}

	private Object papers(Request r) {
		int provinceId = r.getInt(ParamKeys.PROVINCE_ID_PARAM, 0);
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("papers")) {
			JSONObject paper = (JSONObject) each;
			if (inGradeAndSubject(r, paper) && (provinceId == 0 || paper.getIntValue("province_id") == provinceId)) {
				JSONObject shown = new JSONObject();
				shown.put("id", paper.getIntValue("id"));
				shown.put("title", paper.getString("title"));
				JSONObject detail = new JSONObject();
				detail.put("paper", shown);
				all.add(detail);
			}
		}
		return Backend.page(all, r);
	}

	private Object paperQuestions(Request r, JSONObject user) throws Backend.Reply {
		JSONObject paper = Content.find(backend, "papers", "id", r.getInt(ParamKeys.PAPER_ID_PARAM, 0));
		if (paper == null) {
			throw new Backend.Reply(404, "试卷不存在");
		}
		JSONArray all = new JSONArray();
		for (Object id : paper.getJSONArray("questions")) {
			all.add(Content.questionDetail(backend, Content.find(backend, "questions", "id", (Integer) id), user));
		}
		return Backend.page(all, r);
	}

	/* ---------- video sets ---------- */

	private Object videoSets(Request r) {
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("videosets")) {
			JSONObject set = (JSONObject) each;
			if (inGradeAndSubject(r, set)) {
				JSONObject shown = new JSONObject();
				for (String key : new String[]{"set_id", "title", "pic_url", "play_num"}) {
					shown.put(key, set.get(key));
				}
				shown.put("video_num", set.getJSONArray("videos").size());
				JSONObject detail = new JSONObject();
				detail.put("videoSet", shown);
				detail.put("grade", Content.named(backend, "grade_names", set.getIntValue("grade_id")));
				detail.put("subject", Content.named(backend, "subject_names", set.getIntValue("subject_id")));
				all.add(detail);
			}
		}
		return Backend.page(all, r);
	}

	/** The videos of set SID, with their counts and the user's marks. */
	private Object videos(Request r, JSONObject user) throws Backend.Reply {
		JSONObject set = Content.find(backend, "videosets", "set_id", r.getInt(ParamKeys.SID_PARAM, 0));
		if (set == null) {
			throw new Backend.Reply(404, "专题不存在");
		}
		JSONArray all = new JSONArray();
		for (Object id : set.getJSONArray("videos")) {
			all.add(Content.videoDetail(backend, Content.find(backend, "videos", "video_id", (Integer) id), user,
					set.getIntValue("grade_id"), set.getIntValue("subject_id")));
		}
		return Backend.page(all, r);
	}
}
