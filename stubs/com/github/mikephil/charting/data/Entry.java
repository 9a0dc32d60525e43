// Stand-in for MPAndroidChart's Entry, which no registry here serves: only the members
// DataQueryStatisticsActivity uses.
package com.github.mikephil.charting.data;

/** one value, and the index of its label in the chart's x values */
public class Entry {
	private float mVal;
	private int mXIndex;

	public Entry(float val, int xIndex) {
		mVal = val;
		mXIndex = xIndex;
	}

	public float getVal() {
		return mVal;
	}

	public int getXIndex() {
		return mXIndex;
	}
}
