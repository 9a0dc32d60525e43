/*
 * Shows the activity's title, taken from its label, as the whole screen; subclasses with no code
 * of their own inherit this.
 */
package com.example.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 只显示名称（清单中的标题）的界面
 */
public class TitleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		name.setText(getTitle());
		setContentView(name);
	}
}
