/*
 * Drives the sign-in screen under Robolectric against the servers from TestSupport. Each test
 * types a user name, password and captcha code, clicks login, then waits for a toast, a fresh
 * captcha image or the screen finishing. setUp resets the static DemoApp and HttpUtilForZZ fields
 * that a successful sign-in writes, grants the permissions sign-in checks, and waits for the first
 * captcha image, so every test starts signed out with a captcha ready. signIn always clears the
 * captcha image first, which lets later waits tell a reloaded captcha from the old one.
 */
package com.example.intelligentagriculture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.example.TestSupport;
import com.example.bean.SysOrgsBean;
import com.example.digitalfarm.utils.DemoApp;
import com.example.intelligentagriculture.R;
import com.example.standin.StandInServers;
import com.example.utils.Constants;
import com.example.utils.HttpUtilForZZ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * Every permission sign-in checks. setUp grants them all, and one test denies them all and
	 * checks that the screen requests exactly this many.
	 */
	private static final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.RECORD_AUDIO };
	private StandInServers servers;
	private LoginActivity activity;
	private ImageView captcha;

	@Before
	public void setUp() throws Exception {
		servers = TestSupport.servers();
		// These statics keep their values from one test to the next, so each test first clears
		// what a successful sign-in sets. USERINFO0 being null is what the failure tests later
		// assert.
		DemoApp.USERINFO0 = null;
		DemoApp.TOKEN_HX = "";
		HttpUtilForZZ.passwordold = null;
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
		activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		captcha = (ImageView) activity.findViewById(R.id.validCodeimage);
		// The captcha image arrives asynchronously, so setup waits until the view holds a drawable
		// before any sign-in reads servers.lastCaptchaCode().
		TestSupport.waitFor(() -> captcha.getDrawable() != null);
	}

	/**
	 * Fills the three fields and clicks login without waiting, so each caller waits for the toast
	 * or state change it expects.
	 */
	private void signIn(String user, String password, String code) {
		((EditText) activity.findViewById(R.id.loginusername)).setText(user);
		((EditText) activity.findViewById(R.id.loginpassword)).setText(password);
		((EditText) activity.findViewById(R.id.validCode)).setText(code);
		// Clearing the image here means a later wait for a non-null drawable passes only once the
		// screen has loaded a new captcha after this click.
		captcha.setImageDrawable(null);
		activity.findViewById(R.id.login).performClick();
	}

	private void waitForToast(String text) throws InterruptedException {
		TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void signsInFetchesOrganisationsAndProfileThenOpensTheMenu() throws Exception {
		signIn("zhangsan", "nongye123", servers.lastCaptchaCode());
		// Waits until the screen is finishing and the stored user carries an org ID, so every
		// field asserted below has been written before any assertion runs.
		TestSupport.waitFor(() -> activity.isFinishing() && DemoApp.USERINFO0 != null && DemoApp.USERINFO0.getOrgId() != null);

		assertEquals(CircleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("73e1f042061e41fc8501e72ad12edd70", DemoApp.USERINFO0.getOrgId());
		// deptIds maps an organisation name to its ID. Here the one organisation's ID equals the
		// user's org ID.
		assertEquals("73e1f042061e41fc8501e72ad12edd70", DemoApp.deptIds.get("示例农场"));
		assertFalse(DemoApp.TOKEN_HX.isEmpty());
		assertEquals("zhangsan", DemoApp.USERNAME);
		assertEquals("13800000001", DemoApp.USERTEL);
		assertEquals("北京市大兴区", DemoApp.ADDRESS);
		assertEquals("男", DemoApp.SEX);
		assertEquals("njgl_admin", DemoApp.PERMISSION);
		assertTrue(DemoApp.ISLOGIN);
		// The sign-in is also persisted: the user JSON, the permission string and the login flag
		// are read back from the shared preferences file.
		SharedPreferences sp = activity.getSharedPreferences(Constants.SHARED_PREFERENCE_NAME, 0);
		assertTrue(sp.getString("USER_INFO", "").contains("\"telPhone\":\"13800000001\""));
		assertEquals("njgl_admin", sp.getString("permission", null));
		assertTrue(sp.getBoolean("ISLOGIN", false));

		// Once signed in, forget password opens its screen, while the last test shows the same
		// click only toasts when nobody has signed in.
		activity.findViewById(R.id.text_forget_password).performClick();
		assertEquals(ForgetpswActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappingTheCaptchaOrAWrongCodeOrPasswordShowsANewCaptcha() throws Exception {
		// Tapping the image must load another captcha, and clearing it first makes the wait prove
		// that.
		captcha.setImageDrawable(null);
		captcha.performClick();
		TestSupport.waitFor(() -> captcha.getDrawable() != null);
		String code = servers.lastCaptchaCode();
		// Picks a code that cannot match: 0001 if the server's code is 0000, otherwise 0000.
		signIn("zhangsan", "nongye123", code.equals("0000") ? "0001" : "0000");
		waitForToast("验证码错误！");
		// A wrong code also replaces the captcha, so the next sign-in must read the new code.
		TestSupport.waitFor(() -> captcha.getDrawable() != null);

		signIn("zhangsan", "wrong", servers.lastCaptchaCode());
		waitForToast("用户或密码错误！");
		TestSupport.waitFor(() -> captcha.getDrawable() != null);
		// A wrong password leaves the user unset and keeps the screen open.
		assertNull(DemoApp.USERINFO0);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void emptyFieldsToastAndSendNothing() {
		// The checks run in the order user name, password, code, and each empty field toasts at
		// once, so no wait is needed.
		signIn("", "nongye123", "1234");
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		signIn("zhangsan", "", "1234");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		signIn("zhangsan", "nongye123", "");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// None of the three clicks opened any dialog, so the progress dialog never showed.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void refusedServiceLoginToasts() throws Exception {
		signIn("wangwu", "wangwu789", servers.lastCaptchaCode());
		waitForToast("登录失败! 请检查账户密码");
		// ISLOGIN and USERNAME are not reset in setUp, so this rejects only the case where this
		// user ended up signed in.
		assertFalse(DemoApp.ISLOGIN && "wangwu".equals(DemoApp.USERNAME));
	}

	@Test
	public void aSignInAnswerThatDoesNotMapFailsAndClosesTheProgressDialog() throws Exception {
		signIn("zhaoliu", "zhaoliu000", servers.lastCaptchaCode());
		waitForToast("登录失败! 请检查账户密码");
		// On this failure path the progress dialog from the click must be dismissed, and the
		// screen stays open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void organisationsWithoutALongIdStillOpenTheMenu() {
		// Calls the screen's organisation handler directly. Even an empty list must still start
		// CircleActivity.
		activity.AddSysOrgId(new java.util.ArrayList<SysOrgsBean>());
		assertEquals(CircleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		SysOrgsBean headquarters = new SysOrgsBean();
		headquarters.setId("1");
		headquarters.setName("农场总部");
		// A single organisation with the short ID 1 also leads to CircleActivity.
		activity.AddSysOrgId(java.util.Collections.singletonList(headquarters));
		assertEquals(CircleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refusedPermissionsToastAndSignInWaits() {
		// Denies what setUp granted, so the click must request permissions instead of signing in.
		shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(PERMISSIONS);
		signIn("zhangsan", "nongye123", servers.lastCaptchaCode());
		assertEquals(PERMISSIONS.length, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
		int[] denied = new int[PERMISSIONS.length];
		java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
		// Simulates the user refusing every permission. 10000 is the request code handed back to
		// the screen.
		activity.onRequestPermissionsResult(10000, PERMISSIONS, denied);
		assertEquals("请先开启权限，再登录", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void registerOpensAndForgetPasswordNeedsASignIn() {
		activity.findViewById(R.id.text_register).performClick();
		Intent register = shadowOf(activity).getNextStartedActivity();
		assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
		// Without a sign-in, forget password only toasts and starts nothing.
		activity.findViewById(R.id.text_forget_password).performClick();
		assertEquals("请登录系统，在个人中心中修改", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
