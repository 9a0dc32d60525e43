/*
 * Three-column list adapter; the column order follows the key order passed to MapListAdapter.
 */
package com.example.plantingcatalogues.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 统计列表：种植地、作物、面积
 */
public class DataStatAdapter extends MapListAdapter {

	public DataStatAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list, "statAddr", "statName", "statNum");
	}
}
