/*
 * A user record that serves both as a serializable bean and as a row of the local user table,
 * through the ORMLite annotations. Every annotated field becomes a column, and uid is given the
 * explicit column name uid so lookups can name it directly. User type and login state are plain
 * ints rather than enums or booleans, so their meaning lives wholly in the values callers store.
 */
package com.zentavex.study.model;

import java.io.Serializable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户；也存在本地数据库（UserDao 按 uid 列查找）
 */
@DatabaseTable(tableName = "user")
public class User extends Base implements Serializable {

	private static final long serialVersionUID = 1L;

	// 用户id
	@DatabaseField(columnName = "uid")
	private int uid;
	// 用户名
	@DatabaseField
	private String username;
	// 密码
	@DatabaseField
	private String password;
	// 昵称
	@DatabaseField
	private String nick;
	// 头像
	@DatabaseField
	private String avatar;
	// 邀请码
	@DatabaseField
	private String invite_code;
	// 用户类型，9 为游客
	@DatabaseField
	private int userType;
	// 是否已登录
	@DatabaseField
	private int isLogined;
	// 所在省份
	@DatabaseField
	private String province;
	// 所在城市
	@DatabaseField
	private String city;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Returned exactly as it was set and stored; nothing in this class hashes or masks it.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public void setInvite_code(String invite_code) {
		this.invite_code = invite_code;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	/**
	 * An int flag, not a boolean, so the column keeps whatever number callers put in, and only the
	 * callers give it meaning.
	 */
	public int getIsLogined() {
		return isLogined;
	}

	public void setIsLogined(int isLogined) {
		this.isLogined = isLogined;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
