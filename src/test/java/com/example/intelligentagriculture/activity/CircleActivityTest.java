/*
 * Robolectric tests for CircleActivity's menu: the layout geometry, which screen each item opens
 * with and without a signed-in user, and the centre button and back behaviour. The signed-in state
 * is DemoApp.USERINFO0 plus TOKEN_HX. These are static fields, so setUp resets them to stop one
 * test's state leaking into the next.
 */
package com.example.intelligentagriculture.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.bean.UserInfo;
import com.example.digitalfarm.DigitalMainActivity;
import com.example.digitalfarm.utils.DemoApp;
import com.example.farmmachineryhousekeeper.FarmMainActivity;
import com.example.intelligentagriculture.R;
import com.example.personalcenter.PersonalMainActivity;
import com.example.plantingcatalogues.PlantingMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {
	private static final String[] TEXTS = { "数字农场", "农机管家", "种植目录", "个人中心" };

	@Before
	public void setUp() {
		// Clearing both fields puts each test in the signed-out state unless the test sets them
		// itself.
		DemoApp.USERINFO0 = null;
		DemoApp.TOKEN_HX = "";
	}

	private CircleActivity open() {
		return Robolectric.buildActivity(CircleActivity.class).setup().get();
	}

	private String tap(CircleActivity activity, int pos) {
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.id_menulayout);
		// Child 0 is the centre view, so ring item pos is child pos + 1; the started intent is
		// then read off and consumed.
		menu.getChildAt(pos + 1).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void itemsWithIconAndTextStandOnACircleClockwiseFromTheTop() {
		ViewGroup menu = (ViewGroup) open().findViewById(R.id.id_menulayout);
		// The smaller side wins, giving a 400 square with 100-pixel children.
		menu.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		menu.layout(0, 0, 400, 400);
		assertEquals(TEXTS.length + 1, menu.getChildCount());
		// With the centre at 200 and a radius of 150, the angles from the top give (200, 50),
		// (350, 200), (200, 350) and (50, 200).
		int[][] centres = { { 200, 50 }, { 350, 200 }, { 200, 350 }, { 50, 200 } };
		for (int i = 0; i < TEXTS.length; i++) {
			ViewGroup item = (ViewGroup) menu.getChildAt(i + 1);
			assertNotNull(((ImageView) item.getChildAt(0)).getDrawable());
			assertEquals(TEXTS[i], ((TextView) item.getChildAt(1)).getText().toString());
			assertEquals(centres[i][0], (item.getLeft() + item.getRight()) / 2);
			assertEquals(centres[i][1], (item.getTop() + item.getBottom()) / 2);
		}
		View centre = menu.getChildAt(0);
		assertEquals(200, (centre.getLeft() + centre.getRight()) / 2);
		assertEquals(200, (centre.getTop() + centre.getBottom()) / 2);
	}

	@Test
	public void modulesOpenForASignedInUser() {
		DemoApp.USERINFO0 = new UserInfo();
		DemoApp.TOKEN_HX = "token";
		CircleActivity activity = open();
		assertEquals(DigitalMainActivity.class.getName(), tap(activity, 0));
		assertEquals(FarmMainActivity.class.getName(), tap(activity, 1));
		assertEquals(PlantingMainActivity.class.getName(), tap(activity, 2));
		assertEquals(PersonalMainActivity.class.getName(), tap(activity, 3));
		// Opening the modules leaves the circle screen running.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withoutASignInModulesSendBackToLogin() {
		CircleActivity activity = open();
		// Item 0 opens without sign-in; the loop checks that each of the other three sends the
		// user to login with a toast.
		assertEquals(DigitalMainActivity.class.getName(), tap(activity, 0));
		for (int pos = 1; pos < TEXTS.length; pos++) {
			// A fresh activity is opened on each pass, since the previous one is finishing.
			activity = open();
			assertEquals(LoginActivity.class.getName(), tap(activity, pos));
			assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void centreWelcomesAndBackCloses() {
		CircleActivity activity = open();
		((ViewGroup) activity.findViewById(R.id.id_menulayout)).getChildAt(0).performClick();
		// The tap above hit child 0, the centre view, which must show the welcome toast.
		assertEquals("欢迎使用智慧农业APP", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
