/*
 * Static fields shared by every screen after sign-in. They last as long as the process and start
 * out null or false, except TOKEN_HX, which starts as an empty string.
 */
package com.example.digitalfarm.utils;

import com.example.bean.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 登录后各模块共用的数据
 */
public class DemoApp {
	public static String code;
	public static String msg;
	public static UserInfo USERINFO0;
	public static String TOKEN_HX = "";
	public static Map<String, String> deptIds;
	public static List<String> deptNames;
	public static Map<String, String> userIds;
	public static boolean ISLOGIN;
	public static String PERMISSION;
	public static String USERINFO;
	public static String USERNAME;
	public static String USERTEL;
	public static String ADDRESS;
	public static String SEX;
}
