/*
 * ProgressDialog whose factory makes it non-cancelable, so a back press leaves it open until the
 * code dismisses it.
 */
package com.example.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog {

	public MyProgressDialog(Context context) {
		super(context);
	}

	public static MyProgressDialog createProgressDialog(Context context) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setCancelable(false);
		return dialog;
	}
}
