/*
 * List adapter for edit rows; the nine keys, in order, name the columns that MapListAdapter reads
 * from each row's map.
 */
package com.example.plantingcatalogues.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 数据编辑列表
 */
public class DataEditAdapter extends MapListAdapter {

	public DataEditAdapter(Context context, List<Map<String, Object>> list) {
		super(context, list, "editCropname", "editCropbreed", "editPlanttype", "editPlantarea", "editPlantplace",
				"editPlantpersonname", "editPlanttime", "editHarvesttime", "editPersonphone");
	}
}
