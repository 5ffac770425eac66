/*
 * Serializable data holder for one teacher's course-booking slot. It holds a booking id, the
 * teacher id, a teach day, a morning-or-afternoon value, a status and a count, all plain ints,
 * plus two booleans for enabled and selected state. Setters store values as given, with no range
 * checks.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 老师课程预约信息
 */
public class TeachCourseBooking implements Serializable {

	private int course_booking_id;
	private int teacher_id;
	private int teach_day;
	private int am_or_pm;
	private int status;
	private int num;
	/**
	 * Both flags default to false and are left out of toString, so logged bookings never show
	 * them.
	 */
	private boolean isEnable;
	private boolean isSelected;

	public int getCourse_booking_id() {
		return course_booking_id;
	}

	public void setCourse_booking_id(int course_booking_id) {
		this.course_booking_id = course_booking_id;
	}

	public int getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}

	public int getTeach_day() {
		return teach_day;
	}

	public void setTeach_day(int teach_day) {
		this.teach_day = teach_day;
	}

	public int getAm_or_pm() {
		return am_or_pm;
	}

	public void setAm_or_pm(int am_or_pm) {
		this.am_or_pm = am_or_pm;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setIsEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public String toString() {
		// The booking id is printed under the label course_id, not course_booking_id.
		return "TeachCourseBooking{" + "course_id=" + course_booking_id + ", teacher_id="
				+ teacher_id + ", teach_day=" + teach_day + ", am_or_pm=" + am_or_pm + ", status="
				+ status + ", num=" + num + '}';
	}
}
