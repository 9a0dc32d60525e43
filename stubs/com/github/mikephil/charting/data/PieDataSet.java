// Stand-in for MPAndroidChart's PieDataSet, which no registry here serves: only the members
// DataQueryStatisticsActivity uses.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** the slices' values and colours */
public class PieDataSet {
	private List<Entry> mEntries;
	private List<Integer> mColors = new ArrayList<Integer>();
	private float mSliceSpace;

	/**
	 * The label is dropped here, whereas MPAndroidChart's data set keeps it and returns it from
	 * getLabel.
	 */
	public PieDataSet(List<Entry> entries, String label) {
		mEntries = entries;
	}

	public void setSliceSpace(float degrees) {
		mSliceSpace = degrees;
	}

	public void setColors(List<Integer> colors) {
		mColors = colors;
	}

	/** slices are not selected in this stand-in, so the shift is not used */
	public void setSelectionShift(float shift) {
	}

	public List<Entry> getEntries() {
		return mEntries;
	}

	public float getSliceSpace() {
		return mSliceSpace;
	}

	/** colour of slice i; the colours repeat when there are more slices */
	public int getColor(int i) {
		return mColors.isEmpty() ? 0xFF888888 : mColors.get(i % mColors.size());
	}
}
