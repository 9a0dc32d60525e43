/*
 * Exercises the about screen. Two buttons swap the service agreement or the privacy text into a
 * shared title and content view, and back or the extra button closes the screen. The call button
 * either dials a fixed number or, without CALL_PHONE, asks for four phone permissions. setUp
 * builds a fresh activity for each test, so no state carries over.
 */
package com.example.personalcenter.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.example.firstdesign.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	private AboutActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
	}

	/**
	 * Reads the text of a TextView by its ID, and throws if the view is of another type.
	 */
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void agreementShowsItsTextAndItsBackButtonCloses() {
		activity.findViewById(R.id.btn_yhtk).performClick();
		assertEquals("服务协议", text(R.id.user_title));
		assertTrue(text(R.id.user_content).startsWith("欢迎阅读《APP用户服务协议》"));
		// btn_extra closes the screen both here, with the agreement shown, and on the plain about
		// page in the last test.
		activity.findViewById(R.id.btn_extra).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void privacyShowsItsTextAndBackCloses() {
		activity.findViewById(R.id.btn_ysxy).performClick();
		assertEquals("隐私条款", text(R.id.user_title));
		assertTrue(text(R.id.user_content).contains("本软件尊重并保护所有使用服务用户的个人隐私权"));
		// The system back key closes the screen as well.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void callsWhenCallPhoneIsGranted() {
		// Granting only CALL_PHONE is enough for the click to start ACTION_CALL at once.
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		activity.findViewById(R.id.call).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:15000000000", call.getDataString());
	}

	@Test
	public void asksForThePermissionsInsteadOfCalling() {
		// Nothing is granted, so the click must request permissions with code 100 instead of
		// calling.
		activity.findViewById(R.id.call).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(100, request.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.CALL_PHONE, Manifest.permission.PROCESS_OUTGOING_CALLS }, request.requestedPermissions);
		// Drains every started intent and fails if any is a call, so a call placed alongside the
		// permission request would be caught.
		for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
			assertNotEquals(Intent.ACTION_CALL, started.getAction());
		}
	}

	@Test
	public void backButtonOfTheAboutPageCloses() {
		activity.findViewById(R.id.btn_extra).performClick();
		assertTrue(activity.isFinishing());
	}
}
