/*
 * BaseActivity calls one of these on the main thread for each request.
 */
package com.example.utils;

/**
 * BaseActivity.sendHttpRequest 的结果回调
 */
public interface IHttpCallBackListener {
	void onDataFinish(String response);

	void onDataError(String errorMsg);
}
