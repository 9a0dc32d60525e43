/*
 * Base activity that gives subclasses a preferences wrapper, created in onCreate, and an
 * asynchronous form POST. A subclass registers an IHttpCallBackListener with setDataCallback and
 * then calls sendHttpRequest. The request runs on a new thread, and its outcome comes back on the
 * main thread through mainHandler. Only one callback is held, so every request from the same
 * activity reports to whichever listener is set when its reply arrives.
 */
package com.example.intelligentagriculture;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.utils.Constants;
import com.example.utils.HttpParam;
import com.example.utils.IHttpCallBackListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 各界面的基类：偏好存储 sp，以及把表单参数 POST 到服务器、把结果交给回调的 sendHttpRequest
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	/**
	 * Null until onCreate runs, so subclasses can use it only after calling super.onCreate.
	 */
	protected Preferences sp;
	private IHttpCallBackListener dataCallback;
	/**
	 * Bound to the main looper, so the callbacks run on the UI thread whichever thread posts them.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = new Preferences(this);
	}

	public void setDataCallback(IHttpCallBackListener dataCallback) {
		this.dataCallback = dataCallback;
	}

	/**
	 * 子类处理完自己的按钮后调用；基类没有自己的按钮
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * 在子线程中 POST 参数，返回内容在主线程交给 onDataFinish，失败交给 onDataError
	 */
	public void sendHttpRequest(final String url, final HttpParam params) {
		new Thread() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				try {
					HttpPost post = new HttpPost(url);
					List<NameValuePair> pairs = new ArrayList<NameValuePair>();
					// HttpParam is a LinkedHashMap, so the fields are sent in the order they were
					// put.
					for (Map.Entry<String, String> param : params.entrySet()) {
						pairs.add(new BasicNameValuePair(param.getKey(), param.getValue()));
					}
					post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
					HttpResponse response = new DefaultHttpClient().execute(post);
					// Only status 200 yields a body; any other status sends the status line text
					// to onDataError instead.
					if (response.getStatusLine().getStatusCode() == 200) {
						body = EntityUtils.toString(response.getEntity(), "UTF-8");
					} else {
						error = response.getStatusLine().toString();
					}
				} catch (IOException e) {
					error = e.toString();
				}
				// Copied into final locals so the main-thread Runnable can read them; a null body
				// always routes to onDataError.
				final String result = body;
				final String errorMsg = error;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// The listener is read on the main thread when the result is delivered; if
						// none is set, the result is dropped.
						if (dataCallback == null) {
							return;
						}
						if (result != null) {
							dataCallback.onDataFinish(result);
						} else {
							dataCallback.onDataError(errorMsg);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * 名为 Constants.SHARED_PREFERENCE_NAME 的偏好
	 */
	public static class Preferences {
		private SharedPreferences preferences;

		public Preferences(Context context) {
			preferences = context.getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		}

		public void save(String key, String value) {
			preferences.edit().putString(key, value).apply();
		}

		public void save(String key, boolean value) {
			preferences.edit().putBoolean(key, value).apply();
		}
	}
}
