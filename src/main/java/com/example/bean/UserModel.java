/*
 * Plain bean of a user's profile: login name, phone, address and gender. Each is a string with a
 * getter and setter, and each stays null until it is set.
 */
package com.example.bean;

/**
 * 用户服务登录返回的个人资料
 */
public class UserModel {
	private String loginName;
	private String telPhone;
	private String address;
	private String gender;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public void setTelPhone(String telPhone) {
		this.telPhone = telPhone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
}
