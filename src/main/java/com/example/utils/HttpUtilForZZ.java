/*
 * Runs each request on its own thread with Apache HttpClient and hands the result to the handler
 * as a message. Its what is 0 for the verification image bitmap, 1 for the login body, or the
 * caller's code. The cookie saved while fetching the image must be passed back into
 * sendHttpPostToLogin, and the token from a successful login into sendHttpPostNoParams. An
 * IOException is only printed, so the handler then receives no message at all.
 */
package com.example.utils;

import android.graphics.BitmapFactory;
import android.os.Handler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * 与 BJTZ 服务器通信：验证码（消息 0，Bitmap）、登录（消息 1）和带令牌的查询（消息 what），结果交给 handler
 */
public class HttpUtilForZZ {
	/** 登录成功后服务器给的令牌 */
	public String TOKEN_HX;
	/** 取验证码时服务器给的会话 cookie */
	public String SET_COOKIE;
	/** 最近一次登录成功的密码 */
	public static String passwordold;
	private Handler handler;

	public HttpUtilForZZ(Handler handler) {
		this.handler = handler;
	}

	public void sendHttpUrlGetShowImage(final String url) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpResponse response = new DefaultHttpClient().execute(new HttpGet(url));
					Header cookie = response.getFirstHeader("Set-Cookie");
					if (cookie != null) {
						// Keeps only the part before the first semicolon, the name=value pair, and
						// drops attributes such as path.
						SET_COOKIE = cookie.getValue().split(";")[0];
					}
					// The message object is null if the body cannot be decoded as an image.
					handler.obtainMessage(0, BitmapFactory.decodeStream(response.getEntity().getContent())).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void sendHttpPostToLogin(final String url, final String cookie, final String user,
			final String password, final String validCode) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpResponse response = post(url, "Cookie", cookie, "userName", user, "passWord", password, "validCode", validCode);
					Header token = response.getFirstHeader("token");
					// The token header marks a successful login; the body is still sent as message
					// 1 either way.
					if (token != null) {
						TOKEN_HX = token.getValue();
						passwordold = password;
					}
					handler.obtainMessage(1, EntityUtils.toString(response.getEntity(), "UTF-8")).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	public void sendHttpPostNoParams(final String url, final String token, final int what) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpResponse response = post(url, "token", token);
					handler.obtainMessage(what, EntityUtils.toString(response.getEntity(), "UTF-8")).sendToTarget();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 一个请求头，然后成对的表单参数
	 */
	private HttpResponse post(String url, String header, String value, String... form) throws IOException {
		HttpPost post = new HttpPost(url);
		// A null value skips the header, so a missing cookie or token still sends the request.
		if (value != null) {
			post.setHeader(header, value);
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// The form must hold name and value pairs; an odd count throws
		// ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < form.length; i += 2) {
			pairs.add(new BasicNameValuePair(form[i], form[i + 1]));
		}
		post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		return new DefaultHttpClient().execute(post);
	}
}
