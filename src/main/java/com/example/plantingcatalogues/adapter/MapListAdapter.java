/*
 * BaseAdapter over a list of maps that draws each row as equal-width text columns, one per key
 * given to the constructor.
 */
package com.example.plantingcatalogues.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 一行一个 Map，依次显示给定键的值
 */
public class MapListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> mList;
	private String[] mKeys;

	public MapListAdapter(Context context, List<Map<String, Object>> list, String... keys) {
		mContext = context;
		mList = list;
		mKeys = keys;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already has one TextView per key from this adapter, so only a new row
		// needs its columns built.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			row = new LinearLayout(mContext);
			row.setPadding(8, 16, 8, 16);
			for (int i = 0; i < mKeys.length; i++) {
				// Width 0 with weight 1 splits the row evenly among the columns.
				row.addView(new TextView(mContext), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			}
		}
		for (int i = 0; i < mKeys.length; i++) {
			// A missing key or a null value shows as an empty string rather than as null.
			Object value = mList.get(position).get(mKeys[i]);
			((TextView) row.getChildAt(i)).setText(value == null ? "" : value.toString());
		}
		return row;
	}
}
