/*
 * Shows a circular menu of four entries and routes each tap to a module screen. The first entry
 * opens directly. The other three need a logged-in user, meaning DemoApp.USERINFO0 and
 * DemoApp.TOKEN_HX were both filled by LoginActivity's success handler. Without a logged-in user,
 * a tap opens LoginActivity, shows a re-login toast and closes this screen.
 */
package com.example.intelligentagriculture.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.digitalfarm.DigitalMainActivity;
import com.example.digitalfarm.utils.DemoApp;
import com.example.farmmachineryhousekeeper.FarmMainActivity;
import com.example.intelligentagriculture.R;
import com.example.intelligentagriculture.view.CircleMenuLayout;
import com.example.personalcenter.PersonalMainActivity;
import com.example.plantingcatalogues.PlantingMainActivity;

public class CircleActivity extends Activity{
	private CircleMenuLayout mCircleMenuLayout;
	/**
	 * itemClick matches these labels by exact text, so renaming one here without changing its
	 * comparison makes that entry do nothing when tapped.
	 */
	private String[] mItemTexts = new String[]
			{ "数字农场", "农机管家", "种植目录","个人中心" };
	/**
	 * Icons pair with mItemTexts by index, so both arrays must keep the same length and order.
	 */
	private int[] mItemImgs = new int[]
			{ R.drawable.homepage1, R.drawable.homepage2,R.drawable.homepage4,R.drawable.homepage6};
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mCircleMenuLayout = (CircleMenuLayout) findViewById(R.id.id_menulayout);
		mCircleMenuLayout.setMenuItemIconsAndTexts(mItemImgs, mItemTexts);
		mCircleMenuLayout.setOnMenuItemClickListener(new CircleMenuLayout.OnMenuItemClickListener()
		{
			@Override
			public void itemClick(View view, int pos)
			{
				// pos indexes mItemTexts, so the layout must only report positions 0 to 3.
				if(mItemTexts[pos].equals("数字农场"))
				{
					Intent in = new Intent(CircleActivity.this,DigitalMainActivity.class);
					startActivity(in);
				}
				else if(mItemTexts[pos].equals("农机管家")){
					// Both values are set together by LoginActivity when the server answers code
					// "1", so this check passes only after that reply.
					if(DemoApp.USERINFO0!=null&&!DemoApp.TOKEN_HX.equals(""))
					{
						Intent in = new Intent(CircleActivity.this, FarmMainActivity.class);
						startActivity(in);
					}
					else
					{
						startActivity(new Intent(CircleActivity.this,LoginActivity.class));
						Toast.makeText(CircleActivity.this,"请重新登录",Toast.LENGTH_SHORT).show();
						// This screen is finished rather than kept, because after a new login
						// LoginActivity's AddSysOrgId starts a fresh CircleActivity.
						CircleActivity.this.finish();
					}
				}
				else if(mItemTexts[pos].equals("种植目录")){
					if(DemoApp.USERINFO0!=null&&!DemoApp.TOKEN_HX.equals(""))
					{
						Intent in = new Intent(CircleActivity.this, PlantingMainActivity.class);
						startActivity(in);
					}else
					{
						startActivity(new Intent(CircleActivity.this,LoginActivity.class));
						Toast.makeText(CircleActivity.this,"请重新登录",Toast.LENGTH_SHORT).show();
						CircleActivity.this.finish();
					}
				}
				else if(mItemTexts[pos]. equals("个人中心")){
					if(DemoApp.USERINFO0!=null&&!DemoApp.TOKEN_HX.equals(""))
					{
						Intent in = new Intent(CircleActivity.this, PersonalMainActivity.class);
						startActivity(in);
					}else
					{
						startActivity(new Intent(CircleActivity.this,LoginActivity.class));
						Toast.makeText(CircleActivity.this,"请重新登录",Toast.LENGTH_SHORT).show();
						CircleActivity.this.finish();
					}
				}
			}

			@Override
			public void itemCenterClick(View view)
			{
				Toast.makeText(CircleActivity.this, "欢迎使用智慧农业APP",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	//按返回键，关闭当前页面
	@Override
	public void onBackPressed(){
        // Back only finishes this screen; the double-press exit rule lives in LoginActivity.
        finish();
	}
}
