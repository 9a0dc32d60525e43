/*
 * Checks that the personal screen builds its four profile lines by prefixing the static DemoApp
 * fields with a label, and that the about entry starts AboutActivity.
 */
package com.example.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.example.digitalfarm.utils.DemoApp;
import com.example.firstdesign.R;
import com.example.personalcenter.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalMainActivityTest {

	@Test
	public void showsTheSignedInProfileAndOpensAbout() {
		// Set before the activity is built, because the labels are expected to be filled during
		// setup() with no later refresh.
		DemoApp.USERNAME = "zhangsan";
		DemoApp.USERTEL = "13800000001";
		DemoApp.ADDRESS = "北京市大兴区";
		DemoApp.SEX = "男";
		Activity activity = Robolectric.buildActivity(PersonalMainActivity.class).setup().get();
		// Each line is a label followed directly by the value, e.g. 用户名： then the user name.
		assertEquals("用户名：zhangsan", ((TextView) activity.findViewById(R.id.personal_name)).getText().toString());
		assertEquals("电话：13800000001", ((TextView) activity.findViewById(R.id.personal_tel)).getText().toString());
		assertEquals("地址：北京市大兴区", ((TextView) activity.findViewById(R.id.personal_address)).getText().toString());
		assertEquals("性别：男", ((TextView) activity.findViewById(R.id.personal_sex)).getText().toString());
		activity.findViewById(R.id.personal_about).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
