/*
 * Callback contract for PermissionHelper; the request code must stay the same on every call so
 * that replies can be matched to the request.
 */
package com.example.intelligentagriculture.utils;

/**
 * 请求权限的界面实现它，交给 PermissionHelper
 */
public interface PermissionInterface {
	int getPermissionsRequestCode();

	String[] getPermissions();

	void requestPermissionsSuccess();

	void requestPermissionsFail();
}
