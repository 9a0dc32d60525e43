/*
 * Home of the planting catalogue: three buttons each open one of the entry, edit and
 * query-statistics screens, and this screen finishes after any tap.
 */
package com.example.plantingcatalogues;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.firstdesign.R;

/**
 * 种植目录首页：数据录入、数据编辑、数据查询统计
 */
public class PlantingMainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planting_main);
		// The activity itself handles all three clicks and tells them apart by view id in onClick.
		findViewById(R.id.planting_data_entry).setOnClickListener(this);
		findViewById(R.id.planting_data_edition).setOnClickListener(this);
		findViewById(R.id.planting_data_statistics).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.planting_data_entry:
			startActivity(new Intent(this, DataEntryActivity.class));
			break;
		case R.id.planting_data_edition:
			startActivity(new Intent(this, DataEditionActivity.class));
			break;
		case R.id.planting_data_statistics:
			startActivity(new Intent(this, DataQueryStatisticsActivity.class));
			break;
		// An unmatched id starts nothing but still falls through to the finish below.
		default:
			break;
		}
		// 三个界面返回时会重新打开首页
		finish();
	}
}
