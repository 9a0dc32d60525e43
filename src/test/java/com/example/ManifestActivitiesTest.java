/*
 * Robolectric test that creates, starts and resumes every activity the manifest declares. It fails
 * with the class name if an activity has no decor view or throws while opening.
 */
package com.example;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ManifestActivitiesTest {

	@Test
	public void everyActivityOfTheManifestOpens() throws Exception {
		// Started before any activity so that screens which contact the network find the servers
		// at the loopback address.
		TestSupport.servers();
		Context context = RuntimeEnvironment.getApplication();
		ActivityInfo[] activities = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
		for (ActivityInfo info : activities) {
			Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
			assertNotNull(info.name, activity.getWindow().getDecorView());
		}
	}
}
