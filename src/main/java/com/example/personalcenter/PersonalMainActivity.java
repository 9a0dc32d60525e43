/*
 * Shows the profile held in DemoApp's static fields and opens AboutActivity from the about entry.
 * The values are read once in onCreate, so later changes to DemoApp show only when the screen is
 * created again.
 */
package com.example.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.digitalfarm.utils.DemoApp;
import com.example.firstdesign.R;
import com.example.personalcenter.activity.AboutActivity;

/**
 * 个人中心：登录时保存的个人资料，以及关于
 */
public class PersonalMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each label below is built by string concatenation, so a DemoApp field that was never set
		// shows as the word null.
		setContentView(R.layout.personal_main);
		((TextView) findViewById(R.id.personal_name)).setText("用户名：" + DemoApp.USERNAME);
		((TextView) findViewById(R.id.personal_tel)).setText("电话：" + DemoApp.USERTEL);
		((TextView) findViewById(R.id.personal_address)).setText("地址：" + DemoApp.ADDRESS);
		((TextView) findViewById(R.id.personal_sex)).setText("性别：" + DemoApp.SEX);
		findViewById(R.id.personal_about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PersonalMainActivity.this, AboutActivity.class));
			}
		});
	}
}
