/*
 * Plain bean holding the user name and password as two string properties, each null until its
 * setter is called.
 */
package com.example.bean;

/**
 * 用户服务登录的参数，密码为 MD5
 */
public class loginUser {
	private String userName;
	private String passWord;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
