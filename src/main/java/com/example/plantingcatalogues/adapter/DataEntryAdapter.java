/*
 * List adapter for entry rows, showing five keys of each map as columns in the order given.
 */
package com.example.plantingcatalogues.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 数据录入列表
 */
public class DataEntryAdapter extends MapListAdapter {

	public DataEntryAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list, "dataentryName", "entryPersonname", "entryPersonphone", "entryArea", "entryYear");
	}
}
