/*
 * Requests the permissions named by a PermissionInterface and reports a single success or failure
 * back to it. requestPermissions asks the system only for permissions not yet granted, and
 * succeeds at once if none are missing. The activity must pass its onRequestPermissionsResult
 * arguments to requestPermissionsResult, which checks the request code and decides the outcome.
 */
package com.example.intelligentagriculture.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请界面所需的全部权限，都已授予时回调 requestPermissionsSuccess，否则 requestPermissionsFail
 */
public class PermissionHelper {
	private Activity mActivity;
	private PermissionInterface mPermissionInterface;

	public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
		mActivity = activity;
		mPermissionInterface = permissionInterface;
	}

	public void requestPermissions() {
		List<String> denied = new ArrayList<String>();
		for (String permission : mPermissionInterface.getPermissions()) {
			if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		if (denied.isEmpty()) {
			mPermissionInterface.requestPermissionsSuccess();
		} else {
			ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[denied.size()]),
					mPermissionInterface.getPermissionsRequestCode());
		}
	}

	/**
	 * @return 是否是本帮助类发出的请求
	 */
	public boolean requestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != mPermissionInterface.getPermissionsRequestCode()) {
			return false;
		}
		// Starts false for an empty result array, so that case reports failure; one denial, as in
		// [granted, denied], also makes it false.
		boolean granted = grantResults.length > 0;
		for (int result : grantResults) {
			granted &= result == PackageManager.PERMISSION_GRANTED;
		}
		if (granted) {
			mPermissionInterface.requestPermissionsSuccess();
		} else {
			mPermissionInterface.requestPermissionsFail();
		}
		return true;
	}
}
