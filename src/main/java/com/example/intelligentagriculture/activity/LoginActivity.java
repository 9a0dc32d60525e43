/*
 * Runs a chained login in which every network result arrives as a Message on one shared handler.
 * On start it fetches a captcha image. Login checks the three fields, asks for runtime permissions
 * and, once granted, posts credentials, cookie and captcha through HttpUtilForZZ. A code "1" reply
 * stores the user and token in DemoApp, requests the organisation list and starts a second login
 * whose reply reaches onDataFinish. onDataFinish triggers an authorization GET on a worker thread;
 * its success saves the permission string and closes this screen. The organisation reply fills
 * DemoApp's dept maps and opens CircleActivity.
 */
package com.example.intelligentagriculture.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.util.AbJsonUtil;
import com.ab.util.AbMd5;
import com.example.bean.SysOrgsBean;
import com.example.bean.UserInfo;
import com.example.bean.UserModel;
import com.example.bean.loginUser;
import com.example.digitalfarm.utils.DemoApp;
import com.example.intelligentagriculture.BaseActivity;
import com.example.intelligentagriculture.R;
import com.example.intelligentagriculture.utils.PermissionHelper;
import com.example.intelligentagriculture.utils.PermissionInterface;
import com.example.utils.BaseTools;
import com.example.utils.HttpParam;
import com.example.utils.HttpUtilForZZ;
import com.example.utils.IHttpCallBackListener;
import com.example.utils.JsonUtil;
import com.example.utils.MyProgressDialog;
import com.example.utils.Constants;
import com.fasterxml.jackson.databind.JsonMappingException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, IHttpCallBackListener, PermissionInterface {
	private EditText Loginusername, Loginpassword, validCode;
	private ImageView Login, validCodeimage;
	//三种消息的常量
	private final int LOGINFAIL = 3;
	/**
	 * Message codes 0 and 1 are handled as the captcha image and the login reply, so these
	 * constants must not reuse 0 or 1.
	 */
	private final int LOGINSUCCESS = 4;
	private final int GETPERMISSION = 5;
	private TextView tv_register,tv_forget_password;
	/**
	 * Time of the last warning back press; starting at 0 makes the first press always warn.
	 */
	private Long firstTime = 0L;
	/**
	 * Passed to sendHttpPostNoParams as the what value, so the organisation reply lands in the
	 * FINDSYSORGS case.
	 */
	private final static int FINDSYSORGS = 2;
	private String message;
	protected MyProgressDialog myProgressDialog;

	private String TOKEN_HX;
	/**
	 * Cookie snapshot taken from myHttpUtil when Login is tapped, then sent with the login post in
	 * requestPermissionsSuccess.
	 */
	private String SET_COOKIE;

	// 使用Handler实现UI线程的刷新
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 显示验证码
				case 0:
					Bitmap response = (Bitmap) msg.obj;
					validCodeimage.setImageBitmap(response);
					break;
				case 1:
					String response1 = (String) msg.obj;
					try {
						JSONObject responseObject = new JSONObject(response1);
						// Only code "1" continues the chain; codes 2 to 5 and anything else stop
						// here with a new captcha.
						if (responseObject.getString("code").equals("1")) {
							// 登录成功
							DemoApp.code = responseObject.getString("code");
							String data = responseObject.getString("data");
							JSONObject dataObject = new JSONObject(data);
							String userInfo = dataObject.getString("userInfo");
							DemoApp.msg = responseObject.getString("msg");
							DemoApp.USERINFO0 = JsonUtil.JsonToObject(userInfo, UserInfo.class);
							// CircleActivity checks this token together with USERINFO0, so both
							// are set in the same branch.
							DemoApp.TOKEN_HX = myHttpUtil.TOKEN_HX;
							myProgressDialog.dismiss();
							Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
							//获取农场组织结构
							myHttpUtil.sendHttpPostNoParams("http://" + Constants.IP + ":6099/BJTZ/rest/login/findSysOrgs", DemoApp.TOKEN_HX, FINDSYSORGS);

							//登录接口
							//判断是否登录应用
							String name = Loginusername.getText().toString();
							String psw = Loginpassword.getText().toString();

							// The fields are re-read and a second login goes to the 8082 service
							// via sendHttpRequest; onDataFinish, registered through
							// setDataCallback, is expected to receive its reply.
							if (verify(name, psw)) {
								login(name,psw);

							}

						} else if (responseObject.getString("code").equals("2") || responseObject.getString("code").equals("3")
								|| responseObject.getString("code").equals("4")) {
							// Each failure reloads the captcha image, so the next attempt must use
							// the new code.
							myProgressDialog.dismiss();
							// 显示验证码
							myHttpUtil.sendHttpUrlGetShowImage("http://" + Constants.IP + ":6099/BJTZ/rest/login/validCode?");
							Toast.makeText(LoginActivity.this, "用户或密码错误！", Toast.LENGTH_SHORT).show();
						} else if (responseObject.getString("code").equals("5")) {
							myProgressDialog.dismiss();
							// 显示新验证码
							myHttpUtil.sendHttpUrlGetShowImage("http://" + Constants.IP + ":6099/BJTZ/rest/login/validCode?");
							Toast.makeText(LoginActivity.this, "验证码错误！", Toast.LENGTH_SHORT).show();
						} else {
							// 显示新验证码
							myHttpUtil.sendHttpUrlGetShowImage("http://" + Constants.IP + ":6099/BJTZ/rest/login/validCode?");
							myProgressDialog.dismiss();
						}
					} catch (JSONException e) {
						// All parse and mapping failures close the dialog and post LOGINFAIL,
						// which shows the generic failure toast.
						e.printStackTrace();
						myProgressDialog.dismiss();
						handler.sendEmptyMessage(LOGINFAIL);
					} catch (JsonMappingException e) {
						myProgressDialog.dismiss();
						handler.sendEmptyMessage(LOGINFAIL);
					} catch (IOException e) {
						myProgressDialog.dismiss();
						handler.sendEmptyMessage(LOGINFAIL);
					}
					break;

				case FINDSYSORGS:
					String response_orgs = (String) msg.obj;
					List<SysOrgsBean> sysorgsInfolist = new ArrayList<SysOrgsBean>();
					try {
						//data处理
						JSONObject orgsObject = new JSONObject(response_orgs);
						response_orgs = orgsObject.getString("data");
						// The "data" field is mapped as a SysOrgsBean list. If parsing throws, the
						// error is only printed and AddSysOrgId is skipped, so CircleActivity is
						// not opened from this path.
						sysorgsInfolist =  (List<SysOrgsBean>) JsonUtil.JsonToObject(response_orgs, List.class, SysOrgsBean.class);
                        AddSysOrgId(sysorgsInfolist);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				case LOGINFAIL:
					Toast.makeText(getBaseContext(),"登录失败! 请检查账户密码", Toast.LENGTH_SHORT).show();
					break;

				case LOGINSUCCESS:
					if( verifyUser())
					{
                        // The permission string is kept in DemoApp for this run and saved with the
                        // login flag through sp so it survives restarts.
                        DemoApp.ISLOGIN = true;
                        DemoApp.PERMISSION = mPermission;
                        sp.save("permission",mPermission);
                        sp.save("ISLOGIN", true);
						LoginActivity.this.finish();
					}

					break;
				case GETPERMISSION:
					// doGet blocks on the network, so it runs off the UI thread and reports back
					// only by posting LOGINSUCCESS or LOGINFAIL to this handler.
					new Thread() {
						@Override
						public void run() {
							doGet(Loginusername.getText().toString(), "NJGL");
						}

					}.start();
					break;
			}
		}
	};

	/**
	 * Field initializers run in order, so this must stay below handler; declared earlier, it would
	 * be built with a null handler.
	 */
	private HttpUtilForZZ myHttpUtil = new HttpUtilForZZ(handler);
    /**
     * Written by doGet on the worker thread before it posts LOGINSUCCESS, then read by the handler
     * on the main thread.
     */
    private String mPermission; //存用户权限
    private PermissionHelper mPermissionHelper;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		setDataCallback(this);

		// AddSysOrgId writes into these collections, so they are recreated here before any
		// organisation reply can arrive.
		DemoApp.deptIds = new HashMap<String, String>();
		DemoApp.deptNames = new ArrayList<>();
		DemoApp.userIds = new HashMap<String, String>();

		// 初始化控件
		initial();
		// 初始化listener
		initial_listener();

		//初始化进度框
		initProgressDialog();
	}

	/**
	 * 初始化页面控件
	 */
	public void initial() {

		// Resets the token the util holds, which the success branch later copies into DemoApp.
		myHttpUtil.TOKEN_HX = null;

		validCodeimage = (ImageView) this.findViewById(R.id.validCodeimage);
		validCode = (EditText) this.findViewById(R.id.validCode);
		Login = (ImageView) this.findViewById(R.id.login);
		Loginpassword = (EditText) this.findViewById(R.id.loginpassword);
		Loginusername = (EditText) this.findViewById(R.id.loginusername);

		// 显示验证码
		myHttpUtil.sendHttpUrlGetShowImage("http://" + Constants.IP + ":6099/BJTZ/rest/login/validCode?");

		//设置注册按钮
		tv_register = (TextView) findViewById(R.id.text_register);
		tv_register.setOnClickListener(this);

		//设置忘记密码按钮
		tv_forget_password = (TextView) findViewById(R.id.text_forget_password);
		tv_forget_password.setOnClickListener(this);
	}

	/**
	 * Method:初始化Listener Description:
	 */
	public void initial_listener() {
		validCodeimage.setOnClickListener(this);
		Login.setOnClickListener(this);
	}

	/**
	 * Method:onClick Description:
	 */
	@Override
	public void onClick(View v) {
		// 判断网络连接
		if (BaseTools.isNetworkConnected(this)) {
			// Taps are ignored when there is no network connection.
			super.onClick(v);

			switch (v.getId()) {
				// 注册新用户
				case R.id.text_register:
					startActivity(new Intent(getBaseContext(), RegisterActivity.class));
					break;

				//忘记密码
				case R.id.text_forget_password:
					// The password-recovery screen opens only when HttpUtilForZZ.passwordold has
					// been set.
					if (HttpUtilForZZ.passwordold == null) {
						Toast.makeText(this, "请登录系统，在个人中心中修改", Toast.LENGTH_SHORT).show();
					} else {
						startActivity(new Intent(getBaseContext(), ForgetpswActivity.class));
					}
					break;

				case R.id.login:
					SET_COOKIE = myHttpUtil.SET_COOKIE;
					if (Loginusername.getText().toString().equals("")
							|| Loginusername.getText().toString() == null) {
						Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
					} else if (Loginpassword.getText().toString().equals("")
							|| Loginpassword.getText().toString() == null) {
						Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
					} else if (validCode.getText().toString().equals("")
							|| validCode.getText().toString() == null) {
						Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
					} else {
                        // Login is sent only from requestPermissionsSuccess; a denial routes to
                        // requestPermissionsFail and nothing is posted.
                        mPermissionHelper = new PermissionHelper(this,this);
                        mPermissionHelper.requestPermissions();
					}
					break;

				case R.id.validCodeimage:
					// 显示新验证码
					myHttpUtil.sendHttpUrlGetShowImage("http://" + Constants.IP + ":6099/BJTZ/rest/login/validCode?");
					break;
				default:
					break;
			}
		}
	}

	// 创建提示框，提示用户登陆
	private void initProgressDialog() {
		myProgressDialog = MyProgressDialog.createProgressDialog(this);
		myProgressDialog.setMessage("登录中，请稍后...");
	}

	/**
	 * Keeps organisations whose id is longer than 2 characters; an id "01" is skipped and "0101"
	 * is kept. The user's orgId comes from the first entry if its id is longer than 3 characters,
	 * else from the second entry if there is one. For ids ["12","abcd"], orgId becomes "abcd".
	 * USERINFO0 must already be set, which the code "1" branch does before requesting this list.
	 * CircleActivity is started even when the list is null.
	 */
	public void AddSysOrgId(List<SysOrgsBean> sysorgsInfolist) {
		if (sysorgsInfolist != null) {
			for (int i = 0; i < sysorgsInfolist.size(); i++) {
				if (sysorgsInfolist.get(i).getId().length() > 2) {
					DemoApp.deptIds.put(sysorgsInfolist.get(i).getName(), sysorgsInfolist.get(i).getId());
					DemoApp.deptNames.add(sysorgsInfolist.get(i).getName());
				}
			}

			// These fixed name-to-id entries are added on every reply, whatever the server
			// returned.
			DemoApp.userIds.put("于府投资有限公司","612a75b263e04176af2fc4cc44699846");
			DemoApp.userIds.put("神舟绿棚农业科技有限公司","f28be48aef2240f0ae570fb52af3751a");
			DemoApp.userIds.put("航天淇州农业示范园","2f58ad7e3f2b42839bf18d8e93d98e57");

			if (!sysorgsInfolist.isEmpty() && sysorgsInfolist.get(0).getId().length() > 3) {
				DemoApp.USERINFO0.setOrgId(sysorgsInfolist.get(0).getId());
			} else if (sysorgsInfolist.size() > 1) {
				DemoApp.USERINFO0.setOrgId(sysorgsInfolist.get(1).getId());
			}

		}
		Intent intent = new Intent(LoginActivity.this, CircleActivity.class);
		startActivity(intent);
	}

    private void login(String userName,String passWord) {
        HttpParam params = new HttpParam();
        loginUser user = new loginUser();
        user.setUserName(userName);
        // The password is sent MD5-hashed inside the loginUser JSON parameter.
        user.setPassWord(AbMd5.MD5(passWord));
        params.put("loginUser", AbJsonUtil.toJson(user));

		sendHttpRequest("http://" + Constants.IP + ":8082/service/login",params);


    }
    private boolean verify(String userName,String passWord) {

        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(passWord)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * The LOGINSUCCESS case only saves state when this returns true.
     */
    private boolean verifyUser(){

	    return true;
    }

	/**
	 * Only an HTTP 200 sets result and mPermission and posts LOGINSUCCESS. Any other status or an
	 * exception leaves result null, which posts LOGINFAIL. The connection manager is shut down on
	 * both paths. The worker thread ignores the returned value.
	 */
	private String doGet(String logdinname, String systemcode) {
		String result = null;
		String URL = "http://" + Constants.IP + ":8082/service/Authorization";
		// The login name is URL-encoded because it comes straight from user input.
		String url = URL + "?logdinname=" + Uri.encode(logdinname) + "&systemcode=" + systemcode;
		//创建httpget
		HttpGet httpRequest = new HttpGet(url);

		HttpClient httpClient = new DefaultHttpClient();

		try {
			//执行httpclient，httpCliet会根据请求的方式，来调用HttpGet或HttpPost
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			//判断是否成功的响应
			if (httpResponse.getStatusLine().getStatusCode() == 200) {

				result = EntityUtils.toString(httpResponse.getEntity());

				mPermission = result;
				handler.sendEmptyMessage(LOGINSUCCESS);
			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		httpClient.getConnectionManager().shutdown();
		if (result == null) {
			handler.sendEmptyMessage(LOGINFAIL);
		}

		return result;
	}

	@Override
	public void onDataFinish(String response) {
		// A body of exactly "1" is treated as failure; anything else is parsed as user JSON.
		if (response.equals("1")) {
			handler.sendEmptyMessage(LOGINFAIL);
		} else {
			//登录成功
			handler.sendEmptyMessage(GETPERMISSION);

			DemoApp.USERINFO = response;
			try {

				UserModel userinfo = JsonUtil.JsonToObject(response, UserModel.class);
				DemoApp.USERNAME = userinfo.getLoginName();
				DemoApp.USERTEL = userinfo.getTelPhone();
				DemoApp.ADDRESS = userinfo.getAddress();
				DemoApp.SEX = userinfo.getGender();
			} catch (JsonMappingException e) {
			} catch (IOException e) {
			}
			sp.save("USER_INFO", response);
		}
	}

	@Override
	public void onDataError(String errorMsg) {
		handler.sendEmptyMessage(LOGINFAIL);
	}

	@Override
	public void onBackPressed() {
		long secondTime = System.currentTimeMillis();
		// Exits only if the second press comes within 2000 ms. A press 1500 ms after the warning
		// exits; one after 2500 ms warns again and restarts the window.
		if (secondTime - firstTime > 2000) {
			Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			firstTime = secondTime;
		} else {
			super.onBackPressed();
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper consumes its own request code; other codes fall through to the default
        // handling.
        if (!mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        // 发送http，登陆用户
        myHttpUtil.sendHttpPostToLogin("http://" + Constants.IP + ":6099/BJTZ/rest/login/login", SET_COOKIE,
                Loginusername.getText().toString(), Loginpassword.getText().toString(),validCode.getText().toString() );
        // The dialog is dismissed by the login reply handling in case 1 of the handler.
        myProgressDialog.show();

    }

    @Override
    public void requestPermissionsFail() {
        Toast.makeText(this, "请先开启权限，再登录", Toast.LENGTH_LONG).show();
    }
}
