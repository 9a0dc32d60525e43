/*
 * Robolectric test that starts the servers, opens whichever activity the manifest marks as
 * launcher, and prints its title and view tree. print walks the tree depth first and indents each
 * level by two spaces. It writes the text and hint of every TextView subclass, and the content
 * description and image state of every ImageView.
 */
package com.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start (README): the stand-in servers, then the manifest's launcher activity, printed. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestSupport.servers();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The condition is already true, so this runs exactly one idle pass of the main looper,
		// delivering the work posted during setup.
		TestSupport.waitFor(() -> true);
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// Buttons and EditTexts are TextView subclasses, so they print here too; a null hint
		// prints as empty.
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			System.out.println(indent + view.getClass().getSimpleName() + " text=\"" + text.getText() + "\" hint=\"" + (text.getHint() == null ? "" : text.getHint()) + "\"");
		} else if (view instanceof ImageView) {
			System.out.println(indent + view.getClass().getSimpleName() + " \"" + view.getContentDescription() + "\" "
					+ (((ImageView) view).getDrawable() == null ? "no image" : "showing an image"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
