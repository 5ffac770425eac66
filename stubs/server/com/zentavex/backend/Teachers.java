// Part of the backend replacement (stubs/server): the teacher screens' endpoints.
package com.zentavex.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.RequestKeys;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State it reads (seed-teachers.json): "teachers" (TeacherDetail as the app binds it: teacher {uid,
 * user_name, teach_year, teach_cost, profile...}, user, teacherType, position, teachSubject like
 * "高中语文", teachMethod, authType), "teacher_types" (names; id = index + 1), "teacher_images"
 * {uid: {image_type: [ImageFile]}}, "teacher_orders" {id, student_uid, teacher_uid, create_time,
 * grade_id, subject_id, number, money, address, teach_day, am_or_pm, status} (status 0 unpaid, 1 paid,
 * 2 done, 3 cancelled; a new order is unpaid), "uploaded_files".
 * The studio's own listener (TeacherPersonalInfoActivity) reads {codes: "0000", desmsg} beside the
 * envelope on GET_TEACHER_INFO and UPDATE_TEACHER_INFO.
 */
final class Teachers {

	private static final List<String> GRADES = Arrays.asList("全部", "小学", "初中", "高中");
	private static final List<String> SUBJECTS = Arrays.asList("全部", "语文", "数学", "物理", "化学", "英语", "地理",
			"历史", "生物", "政治", "科学");
	private static final String[] ORDER_STATES = { "待付款", "已付款", "已完成", "已取消" };

	private final Backend backend;

	Teachers(Backend backend) {
		this.backend = backend;
		backend.route(ApiUrls.TEACHER_LIST, true, (r, u) -> teachers(r));
		backend.route(ApiUrls.GET_TEACHER_INFO, false, (r, u) -> info(r));
		backend.route(ApiUrls.UPDATE_TEACHER_INFO, false, (r, u) -> update(r, u));
		backend.route(ApiUrls.IMAGE_LIST, false, (r, u) -> images(r));
		backend.route(ApiUrls.UPLOAD_AUTH_IMAGE, false, (r, u) -> uploadAuthImage(r, u));
		backend.route(ApiUrls.SAVE_ORDER, false, (r, u) -> saveOrder(r, u));
		backend.route(ApiUrls.ORDER_LIST, false, (r, u) -> orders(r, u));
		backend.route(ApiUrls.UPLOAD_FILE_URL, true, (r, u) -> uploadFile(r));
	}

	private JSONObject teacher(int uid) {
		for (Object each : backend.db.getJSONArray("teachers")) {
			if (((JSONObject) each).getJSONObject("teacher").getIntValue("uid") == uid) {
				return (JSONObject) each;
			}
		}
		return null;
	}

	private static JSONObject text(int id, String text) {
		JSONObject value = new JSONObject();
		value.put("id", id);
		value.put("text", text);
		return value;
	}

	/** The studio's own keys beside the envelope. */
	private static Backend.Keyed studio(Object data, String desmsg) {
		JSONObject keys = new JSONObject();
		keys.put("codes", "0000");
		keys.put("desmsg", desmsg);
		return new Backend.Keyed(data, keys);
	}

	/** Teachers of the grade and subject (0: any); sort "price" by cost, otherwise as listed (no location is known). */
	private Object teachers(Request r) {
		int grade = r.getInt(ParamKeys.GRADE_ID_PARAM, 0);
		int subject = r.getInt(ParamKeys.SUBJECT_ID_PARAM, 0);
		JSONArray all = new JSONArray();
		for (Object each : backend.db.getJSONArray("teachers")) {
			for (Object taught : ((JSONObject) each).getJSONArray("teachSubject")) {
				String name = (String) taught;
				if ((grade <= 0 || name.startsWith(GRADES.get(grade))) && (subject <= 0 || name.endsWith(SUBJECTS.get(subject)))) {
					all.add(each);
					break;
				}
			}
		}
		if ("price".equals(r.get("sort"))) {
			all.sort((a, b) -> ((JSONObject) a).getJSONObject("teacher").getIntValue("teach_cost")
					- ((JSONObject) b).getJSONObject("teacher").getIntValue("teach_cost"));
		}
		return Backend.page(all, r);
	}

	private Object info(Request r) throws Backend.Reply {
		JSONObject detail = teacher(r.getInt(RequestKeys.UID, 0));
		if (detail == null) {
			throw new Backend.Reply(404, "没有这位老师的资料");
		}
		JSONObject teacher = detail.getJSONObject("teacher");
		JSONObject info = new JSONObject();
		info.put("userName", teacher.getString("user_name"));
		info.put("typeName", detail.getJSONObject("teacherType").getString("text"));
		info.put("startYear", teacher.getString("teach_year"));
		info.put("minFee", teacher.getString("teach_cost"));
		info.put("maxFee", teacher.getString("teach_cost"));
		return studio(info, "成功");
	}

	/** Changes the fields sent non-empty; answers the teacher's check status. */
	private Object update(Request r, JSONObject user) throws Backend.Reply {
		JSONObject detail = teacher(user.getIntValue("uid"));
		if (detail == null) {
			throw new Backend.Reply(403, "只有老师可以修改资料");
		}
		JSONObject teacher = detail.getJSONObject("teacher");
		if (!r.get(RequestKeys.TEACH_COST).isEmpty()) {
			try {
				teacher.put("teach_cost", Integer.parseInt(r.get(RequestKeys.TEACH_COST).trim()));
			} catch (NumberFormatException e) {
				throw new Backend.Reply(400, "课时费应为数字");
			}
		}
		String type = r.get(RequestKeys.TEACHER_TYPE);
		if (!type.isEmpty()) {
			int id = backend.db.getJSONArray("teacher_types").indexOf(type) + 1;
			if (id == 0) {
				throw new Backend.Reply(400, "没有这种老师类型");
			}
			detail.put("teacherType", text(id, type));
		}
		if (!r.get(RequestKeys.USER_NAME).isEmpty()) {
			teacher.put("user_name", r.get(RequestKeys.USER_NAME));
		}
		if (!r.get(RequestKeys.TEACH_YEAR).isEmpty()) {
			teacher.put("teach_year", r.get(RequestKeys.TEACH_YEAR));
		}
		if (!r.get(RequestKeys.TEACH_SUBJECT).isEmpty()) {
			detail.put("teachSubject", new JSONArray(Arrays.<Object>asList(r.get(RequestKeys.TEACH_SUBJECT).split(","))));
		}
		if (!r.get(RequestKeys.TEACH_EXPERIENCE).isEmpty()) {
			teacher.put("profile", r.get(RequestKeys.TEACH_EXPERIENCE));
		}
		return studio(text(teacher.getIntValue("is_check"), teacher.getIntValue("is_check") == 1 ? "已审核" : "审核中"), "保存成功");
	}

	private JSONArray imagesOf(int uid, String type) {
		JSONObject all = backend.db.getJSONObject("teacher_images");
		if (all.getJSONObject("" + uid) == null) {
			all.put("" + uid, new JSONObject());
		}
		JSONObject mine = all.getJSONObject("" + uid);
		if (mine.getJSONArray(type) == null) {
			mine.put(type, new JSONArray());
		}
		return mine.getJSONArray(type);
	}

	private Object images(Request r) {
		return Backend.page(imagesOf(r.getInt(RequestKeys.UID, 0), r.get(RequestKeys.IMAGE_TYPE)), r);
	}

	/** The picture comes as the multipart file "avatar" (AvatarPicker's upload); it joins the user's authImage list. */
	private Object uploadAuthImage(Request r, JSONObject user) throws Backend.Reply {
		if (r.files.get("avatar") == null || r.files.get("avatar").length == 0) {
			throw new Backend.Reply(400, "没有收到图片");
		}
		JSONArray mine = imagesOf(user.getIntValue("uid"), "authImage");
		JSONObject image = new JSONObject();
		image.put("url", backend.keep("auth-" + user.getIntValue("uid") + "-" + (mine.size() + 1) + ".png", r.files.get("avatar")));
		image.put("small_url", image.getString("url"));
		mine.add(image);
		return image;
	}

	/** The day a time like "03月05日上午" names (this year, or next when already past), in seconds; 0 when none. */
	private static long teachDay(String time) {
		Matcher m = Pattern.compile("(\\d{1,2})月(\\d{1,2})日").matcher(time);
		if (!m.find()) {
			return 0;
		}
		LocalDate today = LocalDate.now();
		LocalDate day = LocalDate.of(today.getYear(), Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
		if (day.isBefore(today)) {
			day = day.plusYears(1);
		}
		return day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
	}

	/** Books the teacher: subject like "初中数学" (one the teacher teaches), hours, a time like "03月05日下午", the address. */
	private Object saveOrder(Request r, JSONObject user) throws Backend.Reply {
		JSONObject detail = teacher(r.getInt("teacher_uid", 0));
		if (detail == null) {
			throw new Backend.Reply(404, "没有这位老师");
		}
		String subject = r.get("subject");
		int grade = subject.length() > 2 ? GRADES.indexOf(subject.substring(0, 2)) : -1;
		if (grade <= 0 || SUBJECTS.indexOf(subject.substring(2)) <= 0 || !detail.getJSONArray("teachSubject").contains(subject)) {
			throw new Backend.Reply(400, "请选择老师教的科目");
		}
		String time = r.get("time");
		int amOrPm = time.endsWith("上午") ? 1 : time.endsWith("下午") ? 2 : time.endsWith("晚上") ? 3 : 0;
		long day = teachDay(time);
		if (day == 0 || amOrPm == 0) {
			throw new Backend.Reply(400, "请选择上课时间");
		}
		int number = r.getInt("number", 0);
		if (number <= 0) {
			throw new Backend.Reply(400, "请选择课时");
		}
		JSONArray orders = backend.db.getJSONArray("teacher_orders");
		JSONObject order = new JSONObject();
		order.put("id", orders.size() + 1);
		order.put("student_uid", user.getIntValue("uid"));
		order.put("teacher_uid", detail.getJSONObject("teacher").getIntValue("uid"));
		order.put("create_time", Backend.now());
		order.put("grade_id", grade);
		order.put("subject_id", SUBJECTS.indexOf(subject.substring(2)));
		order.put("number", number);
		order.put("money", number * detail.getJSONObject("teacher").getIntValue("teach_cost"));
		order.put("address", r.get("address"));
		order.put("teach_day", day);
		order.put("am_or_pm", amOrPm);
		order.put("status", 0);
		orders.add(order);
		return orderDetail(order);
	}

	/** An order as OrderDetail binds it. */
	private JSONObject orderDetail(JSONObject order) {
		JSONObject detail = teacher(order.getIntValue("teacher_uid"));
		JSONObject shown = new JSONObject();
		shown.put("id", order.getIntValue("id"));
		shown.put("create_time", order.getLongValue("create_time"));
		shown.put("money", order.getString("money"));
		shown.put("number", order.getIntValue("number"));
		JSONObject tutor = new JSONObject();
		tutor.put("number", order.getString("number"));
		tutor.put("address", order.getString("address"));
		tutor.put("remark", order.getString("remark"));
		JSONObject teachSubject = new JSONObject();
		teachSubject.put("grade", text(order.getIntValue("grade_id"), GRADES.get(order.getIntValue("grade_id"))));
		teachSubject.put("subject", text(order.getIntValue("subject_id"), SUBJECTS.get(order.getIntValue("subject_id"))));
		JSONObject booking = new JSONObject();
		booking.put("teacher_id", order.getIntValue("teacher_uid"));
		booking.put("teach_day", order.getLongValue("teach_day"));
		booking.put("am_or_pm", order.getIntValue("am_or_pm"));
		booking.put("num", order.getIntValue("number"));
		JSONObject userDetail = new JSONObject();
		userDetail.put("user", detail.getJSONObject("user"));
		JSONObject tutorDetail = new JSONObject();
		tutorDetail.put("tutor", tutor);
		tutorDetail.put("teachSubject", teachSubject);
		tutorDetail.put("teachCourseBooking", booking);
		tutorDetail.put("userDetail", userDetail);
		tutorDetail.put("teacherDetail", detail);
		JSONObject result = new JSONObject();
		result.put("order", shown);
		result.put("status", text(order.getIntValue("status"), ORDER_STATES[order.getIntValue("status")]));
		result.put("tutorDetail", tutorDetail);
		return result;
	}

	/** The user's orders, as student or as teacher, newest first. */
	private Object orders(Request r, JSONObject user) {
		JSONArray mine = new JSONArray();
		for (Object each : backend.db.getJSONArray("teacher_orders")) {
			JSONObject order = (JSONObject) each;
			if (order.getIntValue("student_uid") == user.getIntValue("uid") || order.getIntValue("teacher_uid") == user.getIntValue("uid")) {
				mine.add(0, orderDetail(order));
			}
		}
		return Backend.page(mine, r);
	}

	/** Keeps the file received, served under file/, and a note of it. */
	private Object uploadFile(Request r) throws Backend.Reply {
		if (r.files.isEmpty()) {
			throw new Backend.Reply(400, "没有收到文件");
		}
		String name = r.files.keySet().iterator().next();
		JSONObject file = new JSONObject();
		file.put("url", backend.keep("upload-" + (backend.db.getJSONArray("uploaded_files").size() + 1), r.files.get(name)));
		file.put("size", r.files.get(name).length);
		backend.db.getJSONArray("uploaded_files").add(file);
		return file;
	}
}
