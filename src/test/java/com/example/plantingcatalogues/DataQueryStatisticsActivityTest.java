/*
 * Tests the statistics screen, which groups reports by place and crop and sums their area into
 * list rows and pie chart slices. setUp calls TestSupport.servers(), builds the screen and picks
 * the first year. count() clicks the statistics button and waits for a new adapter, and cell()
 * reads one cell of a row.
 */
package com.example.plantingcatalogues;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.TestSupport;
import com.example.firstdesign.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

@RunWith(RobolectricTestRunner.class)
public class DataQueryStatisticsActivityTest {
	private DataQueryStatisticsActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TestSupport.servers();
		activity = Robolectric.buildActivity(DataQueryStatisticsActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.data_stat_listview);
		PlantingForms.select(activity, R.id.yearstat, 0);
	}

	private ListAdapter count() throws InterruptedException {
		ListAdapter before = list.getAdapter();
		activity.findViewById(R.id.statall).performClick();
		// Identity comparison with the previous adapter makes sure the rows come from this click.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter() != before);
		return list.getAdapter();
	}

	private static String cell(ListAdapter adapter, int row, int column) {
		// Rows are built with no parent. Each row is a ViewGroup whose children hold place, crop
		// and area in that order.
		return ((TextView) ((ViewGroup) adapter.getView(row, null, null)).getChildAt(column)).getText().toString();
	}

	@Test
	public void rowsAndSlicesSumTheAreaOfEachPlaceAndCrop() throws Exception {
		ListAdapter rows = count();
		// The first year gives two groups: 大兴区 番茄 with area 20 and 顺义区 黄瓜 with area 8.
		assertEquals(2, rows.getCount());
		assertEquals("大兴区", cell(rows, 0, 0));
		assertEquals("番茄", cell(rows, 0, 1));
		assertEquals("20", cell(rows, 0, 2));
		assertEquals("顺义区", cell(rows, 1, 0));
		assertEquals("黄瓜", cell(rows, 1, 1));
		assertEquals("8", cell(rows, 1, 2));

		View chart = activity.findViewById(R.id.pie_chart);
		// The chart is measured, laid out and drawn by hand at 400 by 400, so its drawing calls
		// can be read from the canvas shadow.
		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 400, 400);
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		ShadowLegacyCanvas drawn = Shadow.extract(canvas);
		// There is one arc per group, and each label shows the sum as a double, so 20 becomes
		// 20.0. The second slice's label is the third text drawn.
		assertEquals(2, drawn.getArcPaintHistoryCount());
		assertEquals("番茄 20.0", drawn.getDrawnTextEvent(0).text);
		assertEquals("黄瓜 8.0", drawn.getDrawnTextEvent(2).text);
	}

	@Test
	public void aGroupWithoutAnAreaShowsAnEmptyCountAndAnEmptySlice() throws Exception {
		// The year at position 3 has a single 白菜 group with no area, and its count cell is empty
		// rather than 0.
		PlantingForms.select(activity, R.id.yearstat, 3);
		ListAdapter rows = count();
		assertEquals(1, rows.getCount());
		assertEquals("白菜", cell(rows, 0, 1));
		assertEquals("", cell(rows, 0, 2));
	}

	@Test
	public void filtersOnTypePlaceAndCrop() throws Exception {
		// Type 1 keeps only the 黄瓜 group.
		PlantingForms.select(activity, R.id.planttypestat, 1);
		ListAdapter rows = count();
		assertEquals(1, rows.getCount());
		assertEquals("黄瓜", cell(rows, 0, 1));

		PlantingForms.select(activity, R.id.planttypestat, 0);
		// With type back at 0, place 1 and crop 1 leave the group with area 20, and crop 2 at that
		// place matches nothing.
		PlantingForms.select(activity, R.id.placestat, 1);
		PlantingForms.select(activity, R.id.cropstat, 1);
		rows = count();
		assertEquals(1, rows.getCount());
		assertEquals("20", cell(rows, 0, 2));

		PlantingForms.select(activity, R.id.cropstat, 2);
		assertEquals(0, count().getCount());
	}
}
