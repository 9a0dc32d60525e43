// Stand-in for MPAndroidChart's PieChart, which no registry here serves: only the members
// DataQueryStatisticsActivity uses. It draws the slices of the data set it is given, each
// labelled with the x value at its entry's x index, the hole, the centre text, the description
// and the legend; animateXY redraws at once, without animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

public class PieChart extends View {
	private PieData mData;
	private Legend mLegend = new Legend();
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mHoleColor = Color.WHITE;
	private float mHoleRadius = 50f;
	private float mTransparentCircleRadius = 55f;
	private String mDescription = "";
	private float mDescriptionTextSize = 12f;
	private String mCenterText = "";
	private float mCenterTextSize = 12f;
	private boolean mDrawCenterText = true;
	private boolean mDrawHole = true;
	private float mRotationAngle = 270f;
	private boolean mUsePercentValues;

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHoleColor(int color) {
		mHoleColor = color;
	}

	public void setHoleRadius(float percent) {
		mHoleRadius = percent;
	}

	public void setTransparentCircleRadius(float percent) {
		mTransparentCircleRadius = percent;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public void setDrawCenterText(boolean enabled) {
		mDrawCenterText = enabled;
	}

	public void setDrawHoleEnabled(boolean enabled) {
		mDrawHole = enabled;
	}

	public void setRotationAngle(float angle) {
		mRotationAngle = angle;
	}

	public void setCenterTextSize(float size) {
		mCenterTextSize = size;
	}

	public void setDescriptionTextSize(float size) {
		mDescriptionTextSize = size;
	}

	/** the chart is not turned by touch in this stand-in */
	public void setRotationEnabled(boolean enabled) {
	}

	public void setUsePercentValues(boolean enabled) {
		mUsePercentValues = enabled;
	}

	public void setCenterText(String text) {
		mCenterText = text;
	}

	public void setData(PieData data) {
		mData = data;
		invalidate();
	}

	public Legend getLegend() {
		return mLegend;
	}

	public void animateXY(int durationX, int durationY) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		float radius = size / 2f;
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		if (mData != null) {
			PieDataSet set = mData.getDataSet();
			List<Entry> entries = set.getEntries();
			float total = 0f;
			for (Entry entry : entries) {
				total += entry.getVal();
			}
			float angle = mRotationAngle;
			float legendY = mDescriptionTextSize;
			for (int i = 0; i < entries.size(); i++) {
				Entry entry = entries.get(i);
				String label = mData.getXVals().get(entry.getXIndex());
				float sweep = total > 0 ? entry.getVal() / total * 360f : 0f;
				mPaint.setColor(set.getColor(i));
				canvas.drawArc(oval, angle + set.getSliceSpace() / 2, sweep - set.getSliceSpace(), true, mPaint);
				double middle = Math.toRadians(angle + sweep / 2);
				String value = mUsePercentValues ? Math.round(entry.getVal() / total * 100) + "%" : String.valueOf(entry.getVal());
				mPaint.setColor(Color.BLACK);
				mPaint.setTextSize(mCenterTextSize * 0.6f);
				canvas.drawText(label + " " + value, cx + (float) Math.cos(middle) * radius * 0.75f,
						cy + (float) Math.sin(middle) * radius * 0.75f, mPaint);
				// Every position other than LEFT_OF_CHART, BELOW_CHART_LEFT included, puts the
				// legend at the right here, whereas MPAndroidChart lays out BELOW_CHART_LEFT under
				// the chart on the left.
				float legendX = mLegend.getPosition() == Legend.LegendPosition.LEFT_OF_CHART ? 0f : getWidth() - size / 4;
				mPaint.setColor(set.getColor(i));
				canvas.drawRect(legendX, legendY - mCenterTextSize * 0.6f, legendX + mCenterTextSize * 0.6f, legendY, mPaint);
				mPaint.setColor(Color.BLACK);
				canvas.drawText(label, legendX + mCenterTextSize * 0.6f + mLegend.getXEntrySpace(), legendY, mPaint);
				legendY += mCenterTextSize * 0.6f + mLegend.getYEntrySpace();
				angle += sweep;
			}
		}
		if (mDrawHole) {
			mPaint.setColor(Color.argb(100, 255, 255, 255));
			canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
			mPaint.setColor(mHoleColor);
			canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
		}
		mPaint.setColor(Color.BLACK);
		mPaint.setTextAlign(Paint.Align.CENTER);
		if (mDrawCenterText) {
			mPaint.setTextSize(mCenterTextSize);
			canvas.drawText(mCenterText, cx, cy, mPaint);
		}
		mPaint.setTextSize(mDescriptionTextSize);
		mPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(mDescription, getWidth(), getHeight() - mDescriptionTextSize, mPaint);
		mPaint.setTextAlign(Paint.Align.LEFT);
	}
}
