/*
 * Shows planting statistics that the user filters by year, plant type, origin place and crop, as a
 * list and a pie chart. Pressing the stat button starts a worker thread that queries an HTTP
 * endpoint and parses the JSON array reply into three parallel string arrays. The worker then
 * sends message 0 to a main-thread Handler, whose runnable builds the list adapter and redraws the
 * chart. jsonArray and the three static arrays are written by the worker and read by the UI code,
 * which indexes all of them up to jsonArray.length(), so they must be filled before the message
 * goes out.
 */
package com.example.plantingcatalogues;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.example.firstdesign.R;
import com.example.plantingcatalogues.adapter.DataStatAdapter;
import com.example.plantingcatalogues.utils.LeftPopupWindow3;
import com.example.utils.Constants;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataQueryStatisticsActivity extends Activity implements View.OnClickListener {

	private ImageButton showSliding;
	private ImageButton btnExtra;
	LeftPopupWindow3 leftslide;
	/**
	 * Ordinal of SlideLocation passed to LeftPopupWindow3; it is 0 (LEFT) both when the window is
	 * built and when it is opened.
	 */
	private int from = 0;
	private Spinner yearStat;
	private Spinner planttypeStat;
	private Spinner placeStat;
	private Spinner cropStat;
	private ListView dataStatListview;
	/**
	 * Last parsed reply; its length is the row count for the three arrays below and for every loop
	 * that reads them.
	 */
	private JSONArray jsonArray;
	/**
	 * Parallel arrays in which index i is reply row i; an entry is "" where the server sent null.
	 */
	public static String[] statAddrStr;
	public static String[] statNameStr;
	public static String[] statNumStr;
	/**
	 * Current filter values; for type, place and crop, "" means the first spinner entry, no
	 * filter.
	 */
	private String selectedyearStat;
	private String selectedplanttypeStat;
	private String selectedplaceStat;
	private String selectedcropStat;
	private Button statAll;
	private LinearLayout LinearLayout1;
	private LinearLayout LinearLayout2;
	private LinearLayout LinearLayout3;
	public PieChart mChart;
	
	/**
	 * Built as a field initializer, so it binds to the main thread's looper; message 0 comes from
	 * the worker thread and is answered by posting runnableUi back onto the main thread, and other
	 * codes are ignored.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				handler.post(runnableUi);
				break;
			}
		}
	};
	
	/**
	 * getDataStat also redraws the pie chart, so one run refreshes both views from the same
	 * arrays.
	 */
	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			// Refresh the statistics list and the pie chart
			List<Map<String, Object>> list = getDataStat();
			dataStatListview.setAdapter(new DataStatAdapter(
					DataQueryStatisticsActivity.this, list));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planting_dataquerystatistics);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_sliding:
			from = SlideLocation.LEFT.ordinal();
			leftslide.initPopupWindow(from);
			break;
		case R.id.btn_extra:
			// Returns to the main planting screen and finishes, so this activity leaves the back
			// stack; onBackPressed does the same.
			Intent intent = new Intent(DataQueryStatisticsActivity.this, PlantingMainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.statall:
			// Uses whatever filter values the spinners last set.
			showChart();
			break;
		default:
			break;
		}
	}
	
	public enum SlideLocation {
		LEFT, RIGHT, TOP, BOTTOM
	}

	private void init() {
		showSliding = (ImageButton) findViewById(R.id.show_sliding);
		showSliding.setOnClickListener(this);
		btnExtra = (ImageButton) findViewById(R.id.btn_extra);
		btnExtra.setOnClickListener(this);
		// from is still 0 here, the LEFT ordinal.
		leftslide = new LeftPopupWindow3(this, from);
		dataStatListview = (ListView) findViewById(R.id.data_stat_listview);
		mChart = (PieChart) findViewById(R.id.pie_chart);
		// Year selection
		selectedyearStat = "2017";
		yearStat = (Spinner)findViewById(R.id.yearstat);
		yearStat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedyearStat = (String)yearStat.getSelectedItem();
				// Keeps the first four characters, which showChart parses as an integer, so every
				// year item must begin with a four-digit year.
				selectedyearStat = selectedyearStat.substring(0, 4);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Plant type selection; the first entry means no filter
		planttypeStat = (Spinner)findViewById(R.id.planttypestat);
		planttypeStat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The first entry sends an empty parameter value, e.g. "&growTyle=".
				if(position == 0){
					selectedplanttypeStat = "";
				}else{
					selectedplanttypeStat = (String)planttypeStat.getSelectedItem();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Origin place selection; the first entry means no filter
		placeStat = (Spinner)findViewById(R.id.placestat);
		placeStat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(position == 0){
					selectedplaceStat = "";
				}else{
					selectedplaceStat = (String)placeStat.getSelectedItem();
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// Crop selection; the first entry means no filter
		cropStat = (Spinner)findViewById(R.id.cropstat);
		cropStat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if(position == 0){
					selectedcropStat = "";
				}else{
					selectedcropStat = (String)cropStat.getSelectedItem();
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		statAll = (Button) findViewById(R.id.statall);
		statAll.setOnClickListener(this);
		
	}
	
	/**
	 * Builds one map per row under the keys statAddr, statName and statNum, then redraws the chart
	 * from the same arrays before returning the list.
	 */
	private List<Map<String, Object>> getDataStat() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(int i=0;i<(jsonArray.length());i++){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("statAddr", statAddrStr[i]);
			map.put("statName", statNameStr[i]);
			map.put("statNum", statNumStr[i]);
			list.add(map);
		}
		PieData mPieData = getPieData(4, 100);
		showPieChart(mChart, mPieData);
		return list;
	}

	/**
	 * Description and center text switch on whether the reply had any rows, so an empty reply
	 * still shows a chart with the no-data text.
	 */
	private void showPieChart(PieChart pieChart, PieData pieData) {
		pieChart.setHoleColor(Color.TRANSPARENT);
		// Hole and transparent circle radii are percentages of the chart radius in MPAndroidChart.
		pieChart.setHoleRadius(30);
		pieChart.setTransparentCircleRadius(44);
		if (jsonArray.length() > 0) {
			pieChart.setDescription("\u9762\u79ef\u7edf\u8ba1\u56fe");
		} else {
			pieChart.setDescription("");
		}
		pieChart.setDrawCenterText(true);
		pieChart.setDrawHoleEnabled(true);
		pieChart.setRotationAngle(90);
		pieChart.setCenterTextSize(20);
		pieChart.setDescriptionTextSize(20);
		pieChart.setRotationEnabled(true);
		// Slices show raw area values rather than percentages.
		pieChart.setUsePercentValues(false);
		if (jsonArray.length() > 0) {
			pieChart.setCenterText("\u9762\u79ef\u7edf\u8ba1");
		} else {
			pieChart.setCenterText("\u6682\u65e0\u6570\u636e");
		}
		pieChart.setData(pieData);

		Legend mLegend = pieChart.getLegend();
		mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
		mLegend.setXEntrySpace(7f);
		mLegend.setYEntrySpace(5f);

		pieChart.animateXY(1000, 1000);
	}
	/**
	 * Labels come from statNameStr and values from statNumStr, both in row order; e.g. names
	 * {"A","B"} with areas {"12.5",""} give entries (12.5, 0) and (0, 1).
	 */
	private PieData getPieData(int count, float range) {
		ArrayList<String> xValues = new ArrayList<String>(); // slice labels
		for (int i = 0; i < jsonArray.length(); i++) {
			xValues.add(statNameStr[i]);
		}
		ArrayList<Entry> yValues = new ArrayList<Entry>(); // slice values
		// Value i - 1 pairs with label i - 1, so slices and labels share one order. A row without
		// an area ("") is a slice of 0.
		for (int i = 1; i < (jsonArray.length() + 1); i++) {
			yValues.add(new Entry(statNumStr[i - 1].isEmpty() ? 0f : Float.parseFloat(statNumStr[i - 1]), i - 1));
		}
		PieDataSet pieDataSet = new PieDataSet(yValues, "");
		pieDataSet.setSliceSpace(0f);
		// Seven colors; MPAndroidChart reuses them in turn when there are more than seven slices.
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(212, 105, 205));
		colors.add(Color.rgb(114, 188, 223));
		colors.add(Color.rgb(62, 105, 205));
		colors.add(Color.rgb(114, 88, 223));
		colors.add(Color.rgb(212, 105, 105));
		colors.add(Color.rgb(114, 138, 223));
		colors.add(Color.rgb(88, 105, 105));
		pieDataSet.setColors(colors);
		// Converts 5 dp to pixels, because densityDpi / 160 is the density scale; at 480 dpi that
		// is 3, giving a 15 px shift for a selected slice.
		float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
		pieDataSet.setSelectionShift(px);
		return new PieData(xValues, pieDataSet);
	}
	
	/**
	 * Runs the request on a new thread because Android forbids network calls on the main thread;
	 * results reach the UI only through handler.
	 */
	public void showChart(){
		Thread t = new Thread() {
			@Override
			public void run() {
				int year = Integer.valueOf(selectedyearStat);
				String flagSearch = "";
				// A year before 2019 sends flagSearch=1, any later year 0; e.g. "2017" gives "1".
				if(year<2019){
					flagSearch = "1";
				}else{
					flagSearch = "0";
				}
				String URL = "http://" + Constants.IP + ":8083/ZZML/dataStatistic/queryStatisticData";
				// Filter values are appended as they stand, so an unselected filter becomes an
				// empty parameter.
				String url = URL + "?year=" + selectedyearStat + "&flagSearch=" + flagSearch + "&originPlace=" + selectedplaceStat + "&growTyle=" + selectedplanttypeStat + "&plantName=" + selectedcropStat;
				HttpGet get = new HttpGet(url);
	            HttpClient client = new DefaultHttpClient();
	            HttpResponse response = null;
	            try {
	                // On IOException response stays null, and showResponseResult returns without
	                // touching the arrays, so the list and chart keep their previous contents.
	                response = client.execute(get);
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	            showResponseResult(response);
	            // Shutdown comes after showResponseResult because that method still reads the
	            // entity's stream.
	            client.getConnectionManager().shutdown();
				}

        };
        t.start();
	}
	/**
	 * Joins the body lines into one string with the line breaks dropped, parses it as a JSON
	 * array, and fills the three arrays row by row.
	 */
	private void showResponseResult(HttpResponse response) {
        if (response == null) {
            return;
        }

        HttpEntity httpEntity = response.getEntity();
        try {
        	InputStream inputStream = httpEntity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String str = "";
            String result = "";
            while ((str = reader.readLine()) != null) {
                result += str;
            }
            // Each element must carry plantName, originPlace and area; a missing key makes
            // getString throw, the catch below swallows it, and no message is sent.
            jsonArray = new JSONArray(result);

            statAddrStr = new String[jsonArray.length()];
            statNameStr = new String[jsonArray.length()];
            statNumStr = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                final String plantName = data.getString("plantName");
                final String originPlace = data.getString("originPlace");
                final String area = data.getString("area");
                // org.json's getString returns the text "null" for a JSON null, which is why this
                // compares against that string.
                if (originPlace != null && !originPlace.equals("null")) {
                	statAddrStr[i] = originPlace;
                } else {
                	statAddrStr[i] = "";
                }
                if (plantName != null && !plantName.equals("null")) {
                	statNameStr[i] = plantName;
                } else {
                	statNameStr[i] = "";
                }
                if (area != null && !area.equals("null")) {
                	statNumStr[i] = area;
                } else {
                	statNumStr[i] = "";
                }

            }
            // Sent only after all three arrays are filled for every row, so the UI side never
            // reads a half-built row.
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(DataQueryStatisticsActivity.this, PlantingMainActivity.class);
		startActivity(intent);
		finish();
	}

}
