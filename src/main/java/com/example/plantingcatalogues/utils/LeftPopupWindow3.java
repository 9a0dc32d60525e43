/*
 * Builds a popup list of the three planting screens and shows it against one edge of the
 * activity's window. The constructor creates the list and the window; initPopupWindow then sizes
 * the popup and shows it, taking the edge from GRAVITIES by index. Choosing an entry dismisses the
 * popup and, unless the entry names the current screen, starts that screen and finishes this one.
 */
package com.example.plantingcatalogues.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.plantingcatalogues.DataEditionActivity;
import com.example.plantingcatalogues.DataEntryActivity;
import com.example.plantingcatalogues.DataQueryStatisticsActivity;

/**
 * 种植目录的场景切换：从 from 一侧（SlideLocation 的序号：左、右、上、下）弹出三个界面的列表，打开所选的界面
 */
public class LeftPopupWindow3 {
	/**
	 * Parallel to SCREENS: the label at index i opens the class at the same index.
	 */
	private static final String[] NAMES = { "数据录入", "数据编辑", "数据查询统计" };
	private static final Class<?>[] SCREENS = { DataEntryActivity.class, DataEditionActivity.class,
			DataQueryStatisticsActivity.class };
	/**
	 * Indexed by from: 0 left, 1 right, 2 top, 3 bottom; any other value throws
	 * ArrayIndexOutOfBoundsException in initPopupWindow.
	 */
	private static final int[] GRAVITIES = { Gravity.LEFT, Gravity.RIGHT, Gravity.TOP, Gravity.BOTTOM };
	private Activity mActivity;
	private PopupWindow mPopupWindow;

	public LeftPopupWindow3(Activity activity, int from) {
		mActivity = activity;
		LinearLayout list = new LinearLayout(activity);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < NAMES.length; i++) {
			final Class<?> screen = SCREENS[i];
			TextView item = new TextView(activity);
			item.setText(NAMES[i]);
			item.setTextColor(Color.DKGRAY);
			item.setTextSize(18);
			item.setPadding(40, 30, 40, 30);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPopupWindow.dismiss();
					// Picking the screen that is already open only closes the popup, so no
					// duplicate is started.
					if (screen != mActivity.getClass()) {
						mActivity.startActivity(new Intent(mActivity, screen));
						mActivity.finish();
					}
				}
			});
			list.addView(item);
		}
		mPopupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOutsideTouchable(true);
	}

	public void initPopupWindow(int from) {
		// Indices 0 and 1 are side edges, so the popup spans the full height and wraps its width;
		// 2 and 3 span the full width instead.
		boolean side = from < 2;
		mPopupWindow.setWidth(side ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setHeight(side ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), GRAVITIES[from], 0, 0);
	}
}
