/*
 * Helpers that drive the planting screens as a user would. They type text, choose spinner entries,
 * pick dates through the real DatePickerDialog, and answer the picture chooser from Gallery, a
 * content provider that serves one temporary PNG. Before each click, pickPicture writes a new file
 * into the static Gallery.picture and registers the provider, so the screen gets the latest file
 * whether it reads the path or the stream. noThreadOf and showsNoRecycledPicture are conditions
 * the tests wait on or assert.
 */
package com.example.plantingcatalogues;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.example.TestSupport;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Fills the report forms of the planting screens as a user does, the gallery included. */
public class PlantingForms {

	/** the gallery: one picture, a real PNG file, with its path in the DATA column */
	public static class Gallery extends ContentProvider {
		/**
		 * Written by pickPicture and replaced on every pick. query and openFile read it, so it
		 * must be set before the screen resolves a URI.
		 */
		static File picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Ignores the URI and every query argument and always returns one row holding the
			// file's absolute path in the DATA column.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { picture.getAbsolutePath() });
			return cursor;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the same file read-only, for code that reads the stream instead of the path.
			return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void select(Activity activity, int id, int position) throws InterruptedException {
		Spinner spinner = (Spinner) activity.findViewById(id);
		spinner.setSelection(position);
		// The condition is already true. The call is kept for whatever pending work waitFor
		// handles, so the spinner's selection listener can run before the caller goes on.
		TestSupport.waitFor(() -> true);
	}

	/** touches the date field and sets the date in the picker that opens */
	public static void pickDate(Activity activity, int id, int year, int month, int day) throws InterruptedException {
		// The date fields open their picker on touch, so a bare ACTION_DOWN at time 0 and position
		// 0,0 is sent instead of a click.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Takes the latest dialog to be the picker that the touch opened. The month is zero-based,
		// so 8 means September.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits until the picker is dismissed, so the chosen date is in the field before the next
		// step.
		TestSupport.waitFor(() -> !picker.isShowing());
	}

	/** whether no thread of the screen's own code is left running */
	public static boolean noThreadOf(Class<?> screen) {
		// Scans every live thread's stack. A frame from a nested or anonymous class of the screen,
		// whose name starts with the screen's name and a $, means its work is still running.
		// Frames of the outer class itself do not count.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(screen.getName() + "$")) {
					return false;
				}
			}
		}
		return true;
	}

	/** whether the image view shows no picture, or one that is still usable */
	public static boolean showsNoRecycledPicture(Activity activity, int id) {
		Drawable shown = ((ImageView) activity.findViewById(id)).getDrawable();
		// A missing drawable counts as fine. Otherwise the drawable must be a BitmapDrawable, or
		// the cast throws.
		return shown == null || !((BitmapDrawable) shown).getBitmap().isRecycled();
	}

	/** taps the picture button and answers the chooser with a fresh picture from the gallery */
	public static File pickPicture(Activity activity, int buttonId) throws Exception {
		// Each call writes a new 80 by 60 RGB temp file, so separate picks produce separate files.
		Gallery.picture = File.createTempFile("picture", ".png");
		ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", Gallery.picture);
		// Registers Gallery under gallery.test, the authority of the URI handed back below.
		Robolectric.setupContentProvider(Gallery.class, "gallery.test");
		activity.findViewById(buttonId).performClick();
		// Takes the intent the button started for a result and answers it with RESULT_OK and a
		// content URI under that authority.
		Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery.test/images/1")));
		// Returns the file, so callers can later check that its bytes are unchanged.
		return Gallery.picture;
	}
}
