// Stand-in for MPAndroidChart's PieData, which no registry here serves: only the members
// DataQueryStatisticsActivity uses.
package com.github.mikephil.charting.data;

import java.util.List;

/** the labels (x values) and the data set of a pie chart */
public class PieData {
	private List<String> mXVals;
	private PieDataSet mDataSet;

	public PieData(List<String> xVals, PieDataSet dataSet) {
		mXVals = xVals;
		mDataSet = dataSet;
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public PieDataSet getDataSet() {
		return mDataSet;
	}
}
