/*
 * Custom ViewGroup that lays out a centre view and a ring of icon-and-label items inside a square.
 * The constructor adds the centre view as child 0, and setMenuItemIconsAndTexts appends one item
 * per label after it. onMeasure sizes every child to a quarter of the square, and onLayout places
 * them. Clicks go to the single registered listener: itemCenterClick for the centre, and itemClick
 * with the item's index for the ring.
 */
package com.example.intelligentagriculture.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 圆形菜单：菜单项（图标和文字）排在圆周上，中心一个按钮
 */
public class CircleMenuLayout extends ViewGroup {
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private View mCenterView;

	public CircleMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCenterView = new View(context);
		mCenterView.setBackgroundColor(Color.rgb(139, 195, 74));
		mCenterView.setContentDescription("智慧农业");
		mCenterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnMenuItemClickListener != null) {
					mOnMenuItemClickListener.itemCenterClick(v);
				}
			}
		});
		// Added first so it is always child 0; onLayout and the ring indices depend on that.
		addView(mCenterView);
	}

	public interface OnMenuItemClickListener {
		void itemClick(View view, int pos);

		void itemCenterClick(View view);
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setMenuItemIconsAndTexts(int[] imgs, String[] texts) {
		// Loops over texts, so imgs needs at least as many entries; calling this again appends
		// more items rather than replacing the old ones.
		for (int i = 0; i < texts.length; i++) {
			final int pos = i;
			LinearLayout item = new LinearLayout(getContext());
			item.setOrientation(LinearLayout.VERTICAL);
			item.setGravity(Gravity.CENTER);
			ImageView icon = new ImageView(getContext());
			icon.setImageResource(imgs[i]);
			item.addView(icon);
			TextView text = new TextView(getContext());
			text.setText(texts[i]);
			text.setGravity(Gravity.CENTER);
			item.addView(text);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnMenuItemClickListener != null) {
						mOnMenuItemClickListener.itemClick(v, pos);
					}
				}
			});
			addView(item);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the smaller side so the layout is square: 400 by 600 gives 400, and each child is
		// 100.
		int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		setMeasuredDimension(size, size);
		int childSpec = MeasureSpec.makeMeasureSpec(size / 4, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childSpec, childSpec);
		}
	}

	/**
	 * 中心按钮居中，其余菜单项从正上方起顺时针等分圆周
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int size = r - l;
		int child = size / 4;
		int centre = size / 2;
		mCenterView.layout(centre - child / 2, centre - child / 2, centre + child / 2, centre + child / 2);
		int items = getChildCount() - 1;
		// Keeps each item inside the square: with size 400 and child 100 the radius is 150, so an
		// item's outer edge reaches exactly 400.
		double radius = (size - child) / 2.0;
		for (int i = 0; i < items; i++) {
			// Starts at -90 degrees, which is the top, and steps clockwise because screen y grows
			// downward; four items land at the top, right, bottom and left.
			double angle = Math.toRadians(-90 + 360.0 * i / items);
			int x = (int) Math.round(centre + radius * Math.cos(angle)) - child / 2;
			int y = (int) Math.round(centre + radius * Math.sin(angle)) - child / 2;
			getChildAt(i + 1).layout(x, y, x + child, y + child);
		}
	}
}
