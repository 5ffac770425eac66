/*
 * Serializable record of a teacher account: user id and names, teaching years and unit kept as
 * text, an integer cost, authentication and check flags with an integer auth time, a profile text
 * and a teaching-effect score. Every field has a plain getter and setter with no validation, and
 * toString prints every field.
 */
package com.zentavex.study.model;

import java.io.Serializable;

// 导师/老师实体类
public class Teacher implements Serializable{
	/**
	 * A fixed serialVersionUID lets serialized instances still load after recompiling, as long as
	 * the field layout stays compatible; change it only when old serialized data must be rejected.
	 */
	private static final long serialVersionUID = 4632537343427485183L;
	private int uid;
	private String user_name;
	private String display_name;
	private String teach_year; // 教龄
	private String teach_unit; // 任教单位
	private int teach_cost; // 教学费用
	/**
	 * is_auth and is_check are ints rather than booleans and hold whatever values the caller sets.
	 */
	private int is_auth;
	/**
	 * auth_time is an int, so any time value stored here must fit in 32 bits.
	 */
	private int auth_time;
	private int is_check;
	private String profile;
	private int teach_effect; // 教学效果
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public String getTeach_year() {
		return teach_year;
	}
	public void setTeach_year(String teach_year) {
		this.teach_year = teach_year;
	}
	public String getTeach_unit() {
		return teach_unit;
	}
	public void setTeach_unit(String teach_unit) {
		this.teach_unit = teach_unit;
	}
	public int getTeach_cost() {
		return teach_cost;
	}
	public void setTeach_cost(int teach_cost) {
		this.teach_cost = teach_cost;
	}
	public int getIs_auth() {
		return is_auth;
	}
	public void setIs_auth(int is_auth) {
		this.is_auth = is_auth;
	}
	public int getAuth_time() {
		return auth_time;
	}
	public void setAuth_time(int auth_time) {
		this.auth_time = auth_time;
	}
	public int getIs_check() {
		return is_check;
	}
	public void setIs_check(int is_check) {
		this.is_check = is_check;
	}
	public String getProfile() {
		return profile;
	}
	public void setProfile(String profile) {
		this.profile = profile;
	}
	public int getTeach_effect() {
		return teach_effect;
	}
	public void setTeach_effect(int teach_effect) {
		this.teach_effect = teach_effect;
	}
	@Override
	public String toString() {
		return "Teacher [uid=" + uid + ", user_name=" + user_name + ", display_name="
				+ display_name + ", teach_year=" + teach_year + ", teach_unit=" + teach_unit
				+ ", teach_cost=" + teach_cost + ", is_auth=" + is_auth + ", auth_time="
				+ auth_time + ", is_check=" + is_check + ", profile=" + profile
				+ ", teach_effect=" + teach_effect + "]";
	}




}
