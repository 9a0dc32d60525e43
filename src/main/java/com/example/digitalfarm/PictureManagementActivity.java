/*
 * Activity whose only code is a static helper that resizes a bitmap to a given width and height.
 */
package com.example.digitalfarm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;

public class PictureManagementActivity extends Activity {

	/**
	 * 把图片缩放到给定的宽高
	 */
	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// The float casts keep the ratios: scaling 200x100 to 100x100 gives factors 0.5 and 1.0,
		// where integer division would make the first 0.
		matrix.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
