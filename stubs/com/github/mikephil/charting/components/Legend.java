// Stand-in for MPAndroidChart's Legend, which no registry here serves: only the members
// DataQueryStatisticsActivity uses.
package com.github.mikephil.charting.components;

public class Legend {
	/**
	 * Only three positions exist here; MPAndroidChart's LegendPosition also has BELOW_CHART_RIGHT,
	 * BELOW_CHART_CENTER and others.
	 */
	public enum LegendPosition {
		RIGHT_OF_CHART, LEFT_OF_CHART, BELOW_CHART_LEFT
	}

	private LegendPosition mPosition = LegendPosition.RIGHT_OF_CHART;
	private float mXEntrySpace = 6f;
	private float mYEntrySpace = 0f;

	public void setPosition(LegendPosition position) {
		mPosition = position;
	}

	public void setXEntrySpace(float space) {
		mXEntrySpace = space;
	}

	public void setYEntrySpace(float space) {
		mYEntrySpace = space;
	}

	public LegendPosition getPosition() {
		return mPosition;
	}

	public float getXEntrySpace() {
		return mXEntrySpace;
	}

	public float getYEntrySpace() {
		return mYEntrySpace;
	}
}
