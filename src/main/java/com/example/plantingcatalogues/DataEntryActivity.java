/*
 * Runs a screen for entering planting data. It shows a list of entries for one year, fetched from
 * a server, and a manual entry panel with two forms: a planting plan and a past harvest. onCreate
 * calls init to bind every view and listener, then searchData fetches JSON on a worker thread.
 * showResponseResult fills parallel arrays and signals the handler, and runnableUi turns those
 * arrays into maps for DataEntryAdapter. Both forms share one picked picture. onActivityResult
 * sets photo and Pathstr, and each submit method sends a GET request, writes a scaled PNG to the
 * cache directory and uploads it through FileTool.
 */
package com.example.plantingcatalogues;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.example.digitalfarm.PictureManagementActivity;
import com.example.firstdesign.R;
import com.example.plantingcatalogues.adapter.DataEntryAdapter;
import com.example.plantingcatalogues.utils.LeftPopupWindow3;
import com.example.utils.FileTool;
import com.example.utils.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

/**
 * Acts as the single click listener for every button, and onClick routes them by view id.
 */
public class DataEntryActivity extends Activity implements View.OnClickListener{
	//场景切换按钮
	private ImageButton showSliding;
	private ImageButton btnExtra;
	/**
	 * Ordinal of a SlideLocation value, passed to LeftPopupWindow3 both when it is built and when
	 * it is opened.
	 */
	private int from=0;
	LeftPopupWindow3 leftslide;
	
	/**
	 * Request code passed to requestPermissions in verifyStoragePermissions; no result handler for
	 * it appears in this class.
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 100;
	private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE };
	
	private ImageButton searchEntry;
	private ListView dataEntryListview;
	private LinearLayout plantManMadeDataEntry;
	private LinearLayout plantPlanDataLayout;
	private LinearLayout plantHistoryDataLayout;
	
	private Button planDataSelectpicture;
	private ImageView editPlanImage;
	private Button plan_data_submit;
	private Button plan_data_cancel;	
	
	private Button historyDataPicture;
	private ImageView editHistoryImage;
	private Button history_data_submit;
	private Button history_data_cancel;
	
	private Spinner dataEntry;
	
	private Button manMade;
	private Button planData;
	private Button historyData;
	
	/**
	 * Year used as the query parameter by searchData; init seeds it and the year spinner
	 * overwrites it with the first four characters of the chosen item.
	 */
	private String selecteddataEntry;
	
	private EditText plan_data_cropbreed;
	private EditText plan_data_area;
	private EditText plan_data_personname;
	private EditText plan_data_personphone;
	private EditText plan_data_place_details;
	private EditText planDataPlantime;
	private EditText planDataHarvesttime;
	
	/**
	 * Stays null until a date is picked, and planDataSubmit uses that null to detect a missing
	 * plan planting date.
	 */
	private String planPtimeStr;
	private String planHtimeStr;
	
	/**
	 * Filled only by the spinner selection listeners in init and appended to the submit URL as
	 * stored, without Uri.encode.
	 */
	private String plan_data_cropnameStr;
	private String plan_data_typeStr;
	private String plan_data_personcategoryStr;
	private String plan_data_placeStr;
	
	private EditText history_data_cropbreed;
	private EditText history_data_area;
	private EditText history_data_personname;
	private EditText history_data_personphone;
	private EditText history_data_place_details;
	private EditText historyDataPlantime;
	private EditText historyDataHarvesttime;
	
	private EditText history_data_full_production_capacity;
	private EditText history_data_quantity_of_sale;
	private EditText history_data_purchase_money;
	
	private String historyPtimeStr;
	private String historyHtimeStr;
	
	private String history_data_cropnameStr;
	private String history_data_typeStr;
	private String history_data_personcategoryStr;
	private String history_data_placeStr;
	
	private Spinner plan_data_cropname;
	private Spinner plan_data_type;
	private Spinner plan_data_personcategory;
	private Spinner plan_data_place;
	
	private Spinner history_data_cropname;
	private Spinner history_data_type;
	private Spinner history_data_personcategory;
	private Spinner history_data_place;
	
	/**
	 * jsonArray and the string arrays below are rebuilt together in showResponseResult with the
	 * same length, so index i refers to the same entry in each.
	 */
	private JSONArray jsonArray;
	private String[] dataentryNameStr;
	private String[] entryPersonnameStr;
	private String[] entryPersonphoneStr;
	private String[] entryAreaStr;
	private String[] entryYearStr;
	/**
	 * Static, so it stays reachable without an instance; entryId[i] is the "rid" value for list
	 * row i.
	 */
	public static String[] entryId;
	
	/**
	 * Holds the last picked picture and is shared by both forms; each successful submit response
	 * sets it to null, so the next submit needs a fresh pick.
	 */
	private Bitmap photo;
	private String Pathstr;
	private Uri imageUri;
	/**
	 * Set by a submit thread to the success or failure text before that text is shown.
	 */
	private String msg;
	/**
	 * Request codes for the picture chooser; 0 routes the result to the plan form preview and 1 to
	 * the history form preview.
	 */
	private static final int CHOOSE_PICTURE0 = 0;
	private static final int CHOOSE_PICTURE1 = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planting_dataentry);
		
		// init must run first, because searchData reads selecteddataEntry, which init sets to
		// "2017", and the later UI update needs dataEntryListview.
		init();
        searchData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.btn_extra:
			// Returns to PlantingMainActivity and finishes this screen, the same path
			// onBackPressed takes.
			Intent intent=new Intent(DataEntryActivity.this,PlantingMainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.show_sliding:
			// Always opens the popup from the left, using the LEFT ordinal, which is 0.
			from=SlideLocation.LEFT.ordinal();
			leftslide.initPopupWindow(from);
			break;
		case R.id.history_data_picture:
			//用户选择所要放置的图片
	        Intent intent0 = new Intent(Intent.ACTION_PICK,  
	                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
	        // The chooser result comes back to onActivityResult with CHOOSE_PICTURE1, so the image
	        // lands in the history preview.
	        startActivityForResult(Intent.createChooser(intent0, "请选择图片"),  
	                CHOOSE_PICTURE1);
			break;
		case R.id.history_data_submit:
			historyDataSubmit();
			break;
		case R.id.history_data_cancel:
			// Cancel only hides the manual entry panel; the typed values, dates and picked photo
			// stay in their fields.
			plantManMadeDataEntry.setVisibility(View.GONE);
			break;
		case R.id.plan_data:
			// Passing the buttons as (planData, historyData) means count 0 highlights the plan
			// button and count 1 highlights the history button.
			SwitchData(planData,historyData,0);
			break;
		case R.id.history_data:
			SwitchData(planData,historyData,1);
			break;
		case R.id.plan_data_selectpicture:
			  //用户选择所要放置的图片
	        Intent intent1 = new Intent(Intent.ACTION_PICK,  
	                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);  
	        startActivityForResult(Intent.createChooser(intent1, "请选择图片"),  
	                CHOOSE_PICTURE0);
	        break;
		case R.id.plan_data_submit:
			planDataSubmit();	
			break;
		case R.id.plan_data_cancel:
			plantManMadeDataEntry.setVisibility(View.GONE);
			break;
		case R.id.search_entry:
			//通过条件查找，响应按钮
			dataEntryListview.setVisibility(View.VISIBLE);
			plantManMadeDataEntry.setVisibility(View.GONE);
			
			// Re-queries using whatever year the spinner last set, replacing the list once the
			// response arrives.
			searchData();
			break;
		case R.id.man_made_btn:
			//选择录入方式
			dataEntryListview.setVisibility(View.GONE);
			// Hides the list and shows the manual entry panel, the reverse of the search button.
			plantManMadeDataEntry.setVisibility(View.VISIBLE);
			break;
		}
		
	}
	//设置按钮所要实现的相应内容
	private void init() {
		//滑屏上方设置和返回首页
		showSliding=(ImageButton) findViewById(R.id.show_sliding);
		// Every button registers this activity as its listener, so a button whose id is missing
		// from the switch in onClick does nothing.
		showSliding.setOnClickListener(this);
		btnExtra=(ImageButton) findViewById(R.id.btn_extra);
		btnExtra.setOnClickListener(this);
		
		// Built with from still at 0; onClick later passes the current value to initPopupWindow.
		leftslide=new LeftPopupWindow3(DataEntryActivity.this,from);
		
		//查找按钮
		searchEntry=(ImageButton) findViewById(R.id.search_entry);
		searchEntry.setOnClickListener(this);
		
		//人工录入按钮
		manMade=(Button) findViewById(R.id.man_made_btn);
		manMade.setOnClickListener(this);
		
		planData=(Button) findViewById(R.id.plan_data);
		planData.setOnClickListener(this);
		historyData=(Button) findViewById(R.id.history_data);
		historyData.setOnClickListener(this);
		
		planDataSelectpicture=(Button) findViewById(R.id.plan_data_selectpicture);
		planDataSelectpicture.setOnClickListener(this);
		historyDataPicture=(Button) findViewById(R.id.history_data_picture);
		historyDataPicture.setOnClickListener(this);
		
		editPlanImage=(ImageView) findViewById(R.id.edit_plan_image);
		editHistoryImage=(ImageView) findViewById(R.id.edit_history_image);
		//年度选择
		selecteddataEntry="2017";
		dataEntry=(Spinner) findViewById(R.id.dataentry);
		dataEntry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Keeps only the leading four characters, so an item text such as "2018 season"
				// becomes "2018"; an item shorter than four characters would throw
				// StringIndexOutOfBoundsException.
				selecteddataEntry=(String) dataEntry.getSelectedItem();
				selecteddataEntry=selecteddataEntry.substring(0, 4);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		//年度列表展示
		dataEntryListview=(ListView) findViewById(R.id.data_entry_listview);	
		/**计划定植**/
		plantManMadeDataEntry=(LinearLayout) findViewById(R.id.plant_man_made_data_entry);
		plantPlanDataLayout=(LinearLayout) findViewById(R.id.plant_plan_data_layout);
		
		plan_data_submit=(Button) findViewById(R.id.plan_data_submit);
		plan_data_submit.setOnClickListener(this);
		
		plan_data_cancel=(Button) findViewById(R.id.plan_data_cancel);
		plan_data_cancel.setOnClickListener(this);
		
		/**历史收获**/
		plantHistoryDataLayout=(LinearLayout) findViewById(R.id.plant_history_data_layout);
		
		history_data_submit=(Button) findViewById(R.id.history_data_submit);
		history_data_submit.setOnClickListener(this);
		
		history_data_cancel=(Button) findViewById(R.id.history_data_cancel);
		history_data_cancel.setOnClickListener(this);
		
		//下拉列表
		plan_data_cropname=(Spinner) findViewById(R.id.plan_data_cropname);
		// Each spinner listener copies the selected item into its String field; no field is set
		// until a selection event has fired.
		plan_data_cropname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				plan_data_cropnameStr=(String) plan_data_cropname.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		plan_data_type=(Spinner) findViewById(R.id.plan_data_type);
		plan_data_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				plan_data_typeStr=(String) plan_data_type.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		plan_data_personcategory=(Spinner) findViewById(R.id.plan_data_personcategory);
		plan_data_personcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				plan_data_personcategoryStr=(String) plan_data_personcategory.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		plan_data_place=(Spinner) findViewById(R.id.plan_data_place);
		plan_data_place.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				plan_data_placeStr=(String) plan_data_place.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		plan_data_cropbreed=(EditText) findViewById(R.id.plan_data_cropbreed);
		plan_data_area=(EditText) findViewById(R.id.plan_data_area);
		plan_data_personname=(EditText) findViewById(R.id.plan_data_personname);
		plan_data_personphone=(EditText) findViewById(R.id.plan_data_personphone);
		plan_data_place_details=(EditText) findViewById(R.id.plan_data_place_details);
		
		history_data_cropname=(Spinner) findViewById(R.id.history_data_cropname);
		history_data_cropname.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				history_data_cropnameStr=(String) history_data_cropname.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		history_data_type=(Spinner) findViewById(R.id.history_data_type);
		history_data_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				history_data_typeStr=(String) history_data_type.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		history_data_personcategory=(Spinner) findViewById(R.id.history_data_personcategory);
		history_data_personcategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				history_data_personcategoryStr=(String) history_data_personcategory.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		history_data_place=(Spinner) findViewById(R.id.history_data_place);
		history_data_place.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				history_data_placeStr=(String) history_data_place.getSelectedItem();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
		history_data_cropbreed=(EditText) findViewById(R.id.history_data_cropbreed);
		history_data_area=(EditText) findViewById(R.id.history_data_area);
		history_data_personname=(EditText) findViewById(R.id.history_data_personname);
		history_data_personphone=(EditText) findViewById(R.id.history_data_personphone);
		history_data_place_details=(EditText) findViewById(R.id.history_data_place_details);
		history_data_full_production_capacity=(EditText) findViewById(R.id.history_data_full_production_capacity);
		history_data_quantity_of_sale=(EditText) findViewById(R.id.history_data_quantity_of_sale);
		history_data_purchase_money=(EditText) findViewById(R.id.history_data_purchase_money);
		
		/**计划定植**/
		planDataPlantime=(EditText) findViewById(R.id.plan_data_plantime);
		// Opening a date picker on ACTION_DOWN and returning true consumes the touch, so the field
		// is filled only through the dialog; all other actions return false.
		planDataPlantime.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()== MotionEvent.ACTION_DOWN)
				{
					// The dialog opens on today's date each time, not on a date picked earlier.
					Calendar calendar=Calendar.getInstance();
					
					DatePickerDialog picker=new DatePickerDialog(DataEntryActivity.this, new DatePickerDialog.OnDateSetListener() {
						
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							// DatePicker months start at 0, so year 2018, monthOfYear 2, day 5
							// gives "2018-3-5", with no zero padding.
							planDataPlantime.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
							// The string field is only assigned here, so it stays null until the
							// user confirms a date.
							planPtimeStr=planDataPlantime.getText().toString();
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					
					picker.setTitle("设置日期");
					picker.show();
					return true;
				}
				return false;
			}
		});
		
		planDataHarvesttime=(EditText) findViewById(R.id.plan_data_harvesttime);
		// Same pattern as the plan planting date, but it fills planHtimeStr.
		planDataHarvesttime.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction()== MotionEvent.ACTION_DOWN)
				{
					Calendar calendar=Calendar.getInstance();
					
					DatePickerDialog picker=new DatePickerDialog(DataEntryActivity.this, new DatePickerDialog.OnDateSetListener() {
						
						@Override
						public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							planDataHarvesttime.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
							planHtimeStr=planDataHarvesttime.getText().toString();
						}
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
					
					picker.setTitle("设置日期");
					picker.show();
					return true;
				}
				return false;
			}
		});
		
		/**历史收获**/
				historyDataPlantime=(EditText) findViewById(R.id.history_data_plantime);
				// The history form's date fields repeat the plan form's picker logic and write
				// historyPtimeStr and historyHtimeStr.
				historyDataPlantime.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()== MotionEvent.ACTION_DOWN)
						{
							Calendar calendar=Calendar.getInstance();
							
							DatePickerDialog picker=new DatePickerDialog(DataEntryActivity.this, new DatePickerDialog.OnDateSetListener() {
								
								@Override
								public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
									historyDataPlantime.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
									historyPtimeStr=historyDataPlantime.getText().toString();
								}
							}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
							
							picker.setTitle("设置日期");
							picker.show();
							return true;
						}
						return false;
					}
				});
				
				historyDataHarvesttime=(EditText) findViewById(R.id.history_data_harvesttime);
				historyDataHarvesttime.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction()== MotionEvent.ACTION_DOWN)
						{
							Calendar calendar=Calendar.getInstance();
							
							DatePickerDialog picker=new DatePickerDialog(DataEntryActivity.this, new DatePickerDialog.OnDateSetListener() {
								
								@Override
								public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
									historyDataHarvesttime.setText(year+"-"+(monthOfYear+1)+"-"+dayOfMonth);
									historyHtimeStr=historyDataHarvesttime.getText().toString();
								}
							}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
							
							picker.setTitle("设置日期");
							picker.show();
							return true;
						}
						return false;
					}
				});
				
		
	}	
	
	//将数据集合辅助类化
	private List<Map<String, Object>> getDataEntry(){
		// Builds one map per JSON entry from the parallel arrays, with keys that DataEntryAdapter
		// reads; the loop length comes from jsonArray, so all arrays must have been sized from the
		// same response.
		List<Map<String, Object>> list=new ArrayList<Map<String,Object>>();
		
		// Called only from runnableUi, after showResponseResult has filled jsonArray; before the
		// first response jsonArray is null and this loop would throw.
		for(int i=0;i<jsonArray.length();i++){
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("dataentryName", dataentryNameStr[i]);
			map.put("entryPersonname", entryPersonnameStr[i]);
			map.put("entryPersonphone", entryPersonphoneStr[i]);
			map.put("entryArea", entryAreaStr[i]);
			map.put("entryYear", entryYearStr[i]);
			list.add(map);
		}
		return list;
	}
	
	//侧滑菜单位置
	public enum SlideLocation{
		/**
		 * Only LEFT is used in this class, and its ordinal is what gets passed to the popup.
		 */
		LEFT,RIGHT,TOP,BOTTOM;
	}
	
	/**
	 * count 0 gives btn1 the pressed background and white text and shows the plan layout; count 1
	 * does the reverse and shows the history layout; any other count changes nothing.
	 */
	public void SwitchData(Button btn1,Button btn2,int count){
		
		switch (count) {
		case 0:		
			btn1.setBackground(getResources().getDrawable(R.drawable.btn_environment_selector_press));
			btn2.setBackground(getResources().getDrawable(R.drawable.btn_environment_selector_on));
			btn1.setTextColor(getResources().getColor(R.color.white));
			btn2.setTextColor(getResources().getColor(R.color.grayblack));
			plantPlanDataLayout.setVisibility(View.VISIBLE);
			plantHistoryDataLayout.setVisibility(View.GONE);
			break;
			
		case 1:
			btn1.setBackground(getResources().getDrawable(R.drawable.btn_environment_selector_on));
			btn2.setBackground(getResources().getDrawable(R.drawable.btn_environment_selector_press));
			
			btn1.setTextColor(getResources().getColor(R.color.grayblack));
			btn2.setTextColor(getResources().getColor(R.color.white));
			plantPlanDataLayout.setVisibility(View.GONE);
			plantHistoryDataLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	            Intent data) {
	    // The popup and the slide button are rebuilt each time a result comes back, before the
	    // result code is checked.
	    leftslide=new LeftPopupWindow3(DataEntryActivity.this,from);
		showSliding=(ImageButton) findViewById(R.id.show_sliding);
	        // 结果码为成功时
	        if (resultCode == RESULT_OK) {
	            switch (requestCode) {
	            // 当选择从本地获取图片时
	            case CHOOSE_PICTURE0:
	                {
	                	String str;
	                    Uri originalUri = data.getData();//原始图片的url
	                    if(originalUri!=null){//为确认原图路径做判断，防止取文件路径时报空指针
	                        str = originalUri.toString();
	                        // Drops the first ten characters of the URI text, then stops handling
	                        // the result when the rest begins with the given package prefix.
	                        str = str.substring(10, str.length());
	                        if (str.startsWith("com.sec.android.gallery3d")) {
	                            return;
	                        }
	                    }
	                    //获取图片在设备上的地址
	                    String[] proj = { MediaStore.Images.Media.DATA };
	                    //为开启游标准备
	                    Cursor actualimagecursor = managedQuery(originalUri, proj,
	                            null, null, null);
	                    // The MediaStore DATA column gives the file path; the cursor is moved to
	                    // its first row before reading, and that path becomes Pathstr.
	                    int actual_image_column_index = actualimagecursor
	                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	                    actualimagecursor.moveToFirst();
	                    //开启游标并返回游标
	                    String img_path = actualimagecursor
	                            .getString(actual_image_column_index);
	                    Pathstr = Uri.fromFile(new File(img_path)).toString();
	                    try {
	                        // The earlier bitmap is recycled before it is replaced, because photo
	                        // holds the only reference this class keeps to it.
	                        if (photo != null) {  
	                            //回收旧图片
	                        	photo.recycle();  
	                        }
	                        //接受返回参数并且更新UI
	                        photo = MediaStore.Images.Media
	                                .getBitmap(getContentResolver(), originalUri);
	                        // Showing the image in the plan preview and clearing the history
	                        // preview means a history submit will fail its picture check until a
	                        // picture is picked for it.
	                        editPlanImage.setImageBitmap(photo);
	                        editHistoryImage.setImageDrawable(null);
	                    } catch (FileNotFoundException e) {
	                        e.printStackTrace();
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                    }
	                }
	                break;
	            // Mirror of CHOOSE_PICTURE0, but it fills the history preview and clears the plan
	            // preview.
	            case CHOOSE_PICTURE1:
	                {
	                	String str;
	                    Uri originalUri = data.getData();//原始图片的url
	                    if(originalUri!=null){//为确认原图路径做判断，防止取文件路径时报空指针
	                        str = originalUri.toString();
	                        str = str.substring(10, str.length());
	                        if (str.startsWith("com.sec.android.gallery3d")) {
	                            return;
	                        }
	                    }
	                    //获取图片在设备上的地址
	                    String[] proj = { MediaStore.Images.Media.DATA };
	                    //为开启游标准备
	                    Cursor actualimagecursor = managedQuery(originalUri, proj,
	                            null, null, null);
	                    int actual_image_column_index = actualimagecursor
	                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	                    actualimagecursor.moveToFirst();
	                    //开启游标并返回游标
	                    String img_path = actualimagecursor
	                            .getString(actual_image_column_index);
	                    Pathstr = Uri.fromFile(new File(img_path)).toString();
	                    try {
	                        if (photo != null) {  
	                            //回收旧图片
	                        	photo.recycle();  
	                        }
	                        //接受返回参数并且更新UI
	                        photo = MediaStore.Images.Media
	                                .getBitmap(getContentResolver(), originalUri);
	                        editHistoryImage.setImageBitmap(photo);
	                        editPlanImage.setImageDrawable(null);
	                    } catch (FileNotFoundException e) {
	                        e.printStackTrace();
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                    }
	                }
	                break;
	            default:
	                break;
	            }
	        }
	}
	
	//按条件查询数据
	public void searchData(){
		// The network request runs off the main thread, and results reach the UI only through the
		// handler.
		new Thread(){
			public void run(){ 
				String URL = "http://" + Constants.IP + ":8083/ZZML/dataEntry/querythematicTable";
				// The year is appended as given, for example "?year=2017" on the first load.
				String param_year ="?year="+selecteddataEntry;//把参数搞成动态可以传的变量
				String queryurl=URL+param_year;
				HttpGet get = new HttpGet(queryurl); // 创建HttpGet查询请求对象
				HttpClient client = new DefaultHttpClient(); // 创建 HttpClient客户端
				HttpResponse response = null;
				try{
					// On an IOException the response stays null, and showResponseResult then does
					// nothing, so the list keeps its previous content.
					response = client.execute(get);
				}catch (IOException e) {
					e.printStackTrace();
				}
				// The body is read inside showResponseResult before shutdown, which releases the
				// client's connections.
				showResponseResult(response);		
				client.getConnectionManager().shutdown();
			}
		}.start();
	}
	
	/**
	 * Created in a field initializer, so it is bound to the thread that constructs the activity,
	 * the main thread, and runnableUi therefore runs there.
	 */
	private Handler handler =new Handler(){   
        @Override   
        public void handleMessage(Message msg) {   
            switch(msg.what){
            case 0:   
                // Posts runnableUi back to the same handler, so the adapter is set on a later pass
                // of the main loop; only what 0 triggers it, and case 0 falls into default's
                // break.
                handler.post(runnableUi);
            default:
            	break;
            }
        }   
    };
    
    Runnable runnableUi=new Runnable(){   
        @Override   
        public void run() {   
        	//更新界面
    		List<Map<String, Object>> dataentryList = getDataEntry();
			// A new adapter replaces the old one on every search, so the list shows only the
			// latest response.
			dataEntryListview.setAdapter(new DataEntryAdapter(DataEntryActivity.this,dataentryList));
        }   
    };
    //显示返回结果，其余程序均在此完成。
    private void showResponseResult(HttpResponse response) { 
		// A null response, from a failed request, skips everything, and no UI message is sent.
		if(response !=null){
			HttpEntity httpEntity = response.getEntity();
			
			try{
				InputStream inputStream=httpEntity.getContent();
				BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
				String line="";
				String result="";
				// Joins the lines with no separator, which is enough for JSON text because line
				// breaks between tokens carry no meaning.
				while ((line=reader.readLine())!=null){
					result=result+line;
				}
				jsonArray =new JSONArray(result);//得到未包装的JSONArray对象
				
				dataentryNameStr=new String[jsonArray.length()];
				entryPersonnameStr=new String[jsonArray.length()];
				entryPersonphoneStr=new String[jsonArray.length()];
				entryAreaStr=new String[jsonArray.length()];
				entryYearStr=new String[jsonArray.length()];
				entryId=new String[jsonArray.length()];
				
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject jsonobj=jsonArray.getJSONObject(i);//读取JSON包装的JSONObject
					// getString throws if a key is absent, and the catch below then abandons the
					// whole response, so nothing is sent to the handler.
					String entryPlace = jsonobj.getString("rplace");//entryPlace是"rplace"键所对应的值
					String entryName=jsonobj.getString("rname");
					String entryTime=jsonobj.getString("rdate");
					String id=jsonobj.getString("rid");
					
					// A JSON null comes back from getString as the text "null", which is stored
					// here as an empty string, like a real null.
					if(entryName!=null && !entryName.equals("null")){
						dataentryNameStr[i] = entryName;
					}else{
						dataentryNameStr[i] = "";
					}
					
					if(entryPlace!=null && !entryPlace.equals("null")){
						entryAreaStr[i] = entryPlace;
					}else{
						entryAreaStr[i] = "";
					}
					
					if(entryTime!=null && !entryTime.equals("null")){
						entryYearStr[i] = entryTime;
					}else{
						entryYearStr[i] = "";
					}
					
					entryId[i]=id;
				}
				// Sent only after every array is filled, so runnableUi never sees a partly built
				// set.
				handler.sendEmptyMessage(0);//切换到画面更新线程
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	
	}
    
    //计划定植数据提交
    public void planDataSubmit(){
        // Validation, the request and the upload all run on this worker thread, and feedback
        // reaches the user only through showToast.
        new Thread(){
        	@Override
        	public void run(){
        		// Fields are checked in form order (variety, area, name, phone, address), and the
        		// first empty one, or one holding "null", shows its prompt and ends the submit.
        		if(plan_data_cropbreed.getText().toString().equals("") || plan_data_cropbreed.getText().toString().equals("null") || plan_data_cropbreed.getText().toString()==null){
        			showToast("请填写种植作物品种");
        		}else if(plan_data_area.getText().toString().equals("") || plan_data_area.getText().toString().equals("null") || plan_data_area.getText().toString()==null){
        			showToast("请填写种植面积");
        		}else if(plan_data_personname.getText().toString().equals("") || plan_data_personname.getText().toString().equals("null") || plan_data_personname.getText().toString()==null){
        			showToast("请填写种植户姓名");
        		}else if(plan_data_personphone.getText().toString().equals("") || plan_data_personphone.getText().toString().equals("null") || plan_data_personphone.getText().toString()==null){
        			showToast("请填写联系方式");
        		}else if(plan_data_place_details.getText().toString().equals("") || plan_data_place_details.getText().toString().equals("null") || plan_data_place_details.getText().toString()==null){
        			showToast("请填写详细地址");
        		}else {
        			// The dates and the picture are checked after the text fields, and a picture
        			// counts only if photo is set and the plan preview still shows an image.
        			if(planPtimeStr==null){
        	        	showToast("请选择计划定植时间");
        	        }else if(planHtimeStr==null){
        	        	showToast("请选择计划收获时间");
        	        }else if(photo==null || editPlanImage.getDrawable()==null){
        	        	showToast("请选择图片");
        	        }else{
        	        	String URL = "http://" + Constants.IP + ":8083/ZZML/dataEntry/addManualReport";//URL+参数
        				// flagReport=0 marks a plan report; typed text is passed through
        				// Uri.encode, while spinner values and dates are appended as stored.
        				String param_rep = "?flagReport=0&plantName_plan="+plan_data_cropnameStr+"&plantType_plan="+Uri.encode(plan_data_cropbreed.getText().toString())+
        						"&Area_plan="+Uri.encode(plan_data_area.getText().toString())+"&growType_plan="+plan_data_typeStr+"&farmerType_plan="+plan_data_personcategoryStr
        						+"&farmerName_plan="+Uri.encode(plan_data_personname.getText().toString())+"&telephoneNum_plan="+Uri.encode(plan_data_personphone.getText().toString())
        						+"&originPlace_plan="+plan_data_placeStr+"&detailAddress_plan="+Uri.encode(plan_data_place_details.getText().toString())+"&colonizeTime_plan="
        						+planPtimeStr+"&harvestTime_plan="+planHtimeStr;//把参数搞成动态可以传的变量
        				String queryurl=URL+param_rep;
        				HttpGet get = new HttpGet(queryurl); // 创建HttpGet查询请求对象
        				HttpClient client = new DefaultHttpClient(); // 创建 HttpClient客户端
        				HttpResponse response = null;
        				try{
        					response = client.execute(get);
        				}catch (IOException e) {
        					e.printStackTrace();
        				}
        				if(response !=null){
        					HttpEntity httpEntity = response.getEntity();
        					try{
        						InputStream inputStream=httpEntity.getContent();
        						BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
        						String line="";
        						String result="";
        						while ((line=reader.readLine())!=null){
        							result=result+line;
        						}
        						// The reply must be a JSON object with responseInfo and
        						// responseID; if it is not, the catch below drops it without a
        						// toast.
        						JSONObject obj = new JSONObject(result);
        						// Keeps only the text after the last slash or backslash of
        						// responseInfo, and that text becomes the uploaded file's base
        						// name.
        						String str=remoteFileName(obj.getString("responseInfo"));
        						String responseID=obj.getString("responseID");
        						// Only responseID "1" leads to writing and uploading the picture;
        						// any other value just shows the failure text.
        						if(responseID.equals("1")){
        							msg="提交成功";
        							String path=Pathstr.substring(7);
        							String fileName=path.substring(path.lastIndexOf("/")+1);
        							String cachePath = getCacheDir().getPath()+"/";//缩放后的图片存到缓存目录，原图不动
        							// photo is replaced by the result of zoomBitmap with 704 and
        							// 576, and that result is what gets compressed and uploaded.
        							photo = PictureManagementActivity.zoomBitmap(photo, 704, 576);
        							
        							// The cached copy reuses the picked file's name, so an earlier
        							// file with that name is deleted first and then rewritten.
        							File scaledFile = new File(cachePath+fileName);
        							if (scaledFile.exists()) {
        								scaledFile.delete();
        							}
        							
        							try {
        								// Only asks for the permission; the request returns at
        								// once, and the file write below goes ahead whether or not
        								// it is granted.
        								verifyStoragePermissions(DataEntryActivity.this);
        								FileOutputStream fos = new FileOutputStream(scaledFile);
        								// The stream is flushed only when compress reports
        								// success, but it is always closed.
        								if (photo.compress(Bitmap.CompressFormat.PNG, 90,
        										fos)) {
        									fos.flush();
        								}
        								fos.close();
        							} catch (FileNotFoundException e) {
        								e.printStackTrace();
        							} catch (IOException e) {
        								e.printStackTrace();
        							}
        							
        							// The gallery scan is broadcast only when imageUri is set.
        							if (imageUri != null) {
        								refreshGallery();
        	
        							}
        							
        							//上传到服务器
        							try {
        								SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        								SimpleDateFormat time2 = new SimpleDateFormat("yyyyMMdd");
        								time.format(new Date());
        								time2.format(new Date());
        								verifyStoragePermissions(DataEntryActivity.this);
        								InputStream fis = new FileInputStream(scaledFile); 
        								// The cached PNG is uploaded to the "/plant/" directory
        								// under the server-given name plus ".png", and the boolean
        								// result is only printed.
        								boolean success = FileTool.uploadFile(Constants.hostName,Constants.port,Constants.ftpUserName,Constants.ftpPassword,"/plant/", str+".png", fis); 
        								System.out.println(success); 
        							} catch (FileNotFoundException e) {  
        								e.printStackTrace();  
        							}
        						}else{
                					msg="提交失败";
                				}
        						// The toast is shown for both outcomes, and photo is cleared
        						// afterwards, so a second submit requires picking the picture
        						// again.
        						showToast(msg);
        						photo=null;
        					}catch(Exception e){
        						e.printStackTrace();
        					}
        				}
        	        	
        	        }
        		}
        	}
        }.start();
    }
    
  //历史收获数据提交
    public void historyDataSubmit(){
        // Same flow as planDataSubmit, but it reads the history form and also requires total
        // yield, sales quantity and price.
        new Thread(){
        	@Override
        	public void run(){
        		if(history_data_cropbreed.getText().toString().equals("") || history_data_cropbreed.getText().toString().equals("null") || history_data_cropbreed.getText().toString()==null){
        			showToast("请填写种植作物品种");
        		}else if(history_data_area.getText().toString().equals("") || history_data_area.getText().toString().equals("null") || history_data_area.getText().toString()==null){
        			showToast("请填写种植面积");
        		}else if(history_data_personname.getText().toString().equals("") || history_data_personname.getText().toString().equals("null") || history_data_personname.getText().toString()==null){
        			showToast("请填写种植户姓名");
        		}else if(history_data_personphone.getText().toString().equals("") || history_data_personphone.getText().toString().equals("null") || history_data_personphone.getText().toString()==null){
        			showToast("请填写联系方式");
        		}else if(history_data_place_details.getText().toString().equals("") || history_data_place_details.getText().toString().equals("null") || history_data_place_details.getText().toString()==null){
        			showToast("请填写详细地址");
        		}else {
        			// The history dates are checked first, then yield, sales and price in that
        			// order, and the picture last.
        			if(historyPtimeStr==null){
        	        	showToast("请选择定植时间");
        	        }else if(historyHtimeStr==null){
        	        	showToast("请选择收获时间");
        	        }else if(history_data_full_production_capacity.getText().toString().equals("") || history_data_full_production_capacity.getText().toString().equals("null") || 
        	        		history_data_full_production_capacity.getText().toString()==null){
        	        	showToast("请填写总产量");
        	        }else if(history_data_quantity_of_sale.getText().toString().equals("") || history_data_quantity_of_sale.getText().toString().equals("null") || 
        	        		history_data_quantity_of_sale.getText().toString()==null){
        	        	showToast("请填写销售量");
        	        }else if(history_data_purchase_money.getText().toString().equals("") || history_data_purchase_money.getText().toString().equals("null") || 
        	        		history_data_purchase_money.getText().toString()==null){
        	        	showToast("请填写收购价格");
        	        }else if(photo==null || editHistoryImage.getDrawable()==null){
        	        	showToast("请选择图片");
        	        }else{
        	        	String URL = "http://" + Constants.IP + ":8083/ZZML/dataEntry/addManualReport";//URL+参数
        				// flagReport=1 marks a history report, and every parameter name carries
        				// the _history suffix used by this form.
        				String param_rep = "?flagReport=1&plantName_history="+history_data_cropnameStr+"&plantType_history="+Uri.encode(history_data_cropbreed.getText().toString())+
        						"&Area_history="+Uri.encode(history_data_area.getText().toString())+"&growType_history="+history_data_typeStr+"&farmerType_history="
        						+history_data_personcategoryStr+"&farmerName_history="+Uri.encode(history_data_personname.getText().toString())+"&telephoneNum_history="
        						+Uri.encode(history_data_personphone.getText().toString())+"&originPlace_history="+history_data_placeStr+"&detailAddress_history="+
        						Uri.encode(history_data_place_details.getText().toString())+"&colonizeTime_history="+historyPtimeStr+"&harvestTime_history="
        						+historyHtimeStr+"&totalYield_history="+Uri.encode(history_data_full_production_capacity.getText().toString())+"&totalSales_history="+
        						Uri.encode(history_data_quantity_of_sale.getText().toString())+"&price_history="+Uri.encode(history_data_purchase_money.getText().toString());//把参数搞成动态可以传的变量
        				String queryurl=URL+param_rep;
        				HttpGet get = new HttpGet(queryurl); // 创建HttpGet查询请求对象
        				HttpClient client = new DefaultHttpClient(); // 创建 HttpClient客户端
        				HttpResponse response = null;
        				try{
        					response = client.execute(get);
        				}catch (IOException e) {
        					e.printStackTrace();
        				}
        				if(response !=null){
        					HttpEntity httpEntity = response.getEntity();
        					try{
        						InputStream inputStream=httpEntity.getContent();
        						BufferedReader reader=new BufferedReader(new InputStreamReader(inputStream));
        						String line="";
        						String result="";
        						while ((line=reader.readLine())!=null){
        							result=result+line;
        						}
        						JSONObject obj = new JSONObject(result);
        						String str=remoteFileName(obj.getString("responseInfo"));
        						String responseID=obj.getString("responseID");
        						// The success branch repeats the plan flow: scale, write to the
        						// cache, optionally scan, then upload as the server-given name
        						// plus ".png".
        						if(responseID.equals("1")){
        							msg="提交成功";
        							String path=Pathstr.substring(7);
        							String fileName=path.substring(path.lastIndexOf("/")+1);
        							String cachePath = getCacheDir().getPath()+"/";//缩放后的图片存到缓存目录，原图不动
        							photo = PictureManagementActivity.zoomBitmap(photo, 704, 576);
        							
        							File scaledFile = new File(cachePath+fileName);
        							if (scaledFile.exists()) {
        								scaledFile.delete();
        							}
        							
        							try {
        								verifyStoragePermissions(DataEntryActivity.this);
        								FileOutputStream fos = new FileOutputStream(scaledFile);
        								if (photo.compress(Bitmap.CompressFormat.PNG, 90,
        										fos)) {
        									fos.flush();
        								}
        								fos.close();
        							} catch (FileNotFoundException e) {
        								e.printStackTrace();
        							} catch (IOException e) {
        								e.printStackTrace();
        							}
        							
        							if (imageUri != null) {
        								refreshGallery();
        	
        							}
        							
        							//上传到服务器
        							try {
        								SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        								SimpleDateFormat time2 = new SimpleDateFormat("yyyyMMdd");
        								time.format(new Date());
        								time2.format(new Date());
        								verifyStoragePermissions(DataEntryActivity.this);
        								InputStream fis = new FileInputStream(scaledFile); 
        								boolean success = FileTool.uploadFile(Constants.hostName,Constants.port,Constants.ftpUserName,Constants.ftpPassword,"/plant/", str+".png", fis); 
        								System.out.println(success); 
        							} catch (FileNotFoundException e) {  
        								e.printStackTrace();  
        							}
        						}else{
                					msg="提交失败";
                				}
        						showToast(msg);
        						photo=null;
        					}catch(Exception e){
        						e.printStackTrace();
        					}
        				}
        	        	
        	        }
        		}
        	}
        }.start();
    }
    
    //在界面线程中提示，子线程随即结束
    private void showToast(final String text) {
    	// The submit threads call this, so the toast is posted to the UI thread, and the caller
    	// goes on without waiting for it.
    	runOnUiThread(new Runnable() {
    		@Override
    		public void run() {
    			Toast.makeText(DataEntryActivity.this, text, Toast.LENGTH_SHORT).show();
    		}
    	});
    }

    /**
     * Splits on either slash style: "a/b\\c" gives max(1, 3) = 3 and returns "c", while a name
     * with no separator gives -1 and comes back unchanged.
     */
    private static String remoteFileName(String name) {
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(cut + 1);
    }

    /**
     * Checks only the write permission; if it is missing, it requests both storage permissions and
     * returns without waiting for the user's answer.
     */
    public static void verifyStoragePermissions(Activity activity) {

            //检测是否有写的权限

            int permission = ActivityCompat.checkSelfPermission(activity,

                    Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (permission != PackageManager.PERMISSION_GRANTED) {

                // 没有写的权限，去申请写的权限，会弹出对话框

            	ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE,REQUEST_EXTERNAL_STORAGE);

            }

    }
  //更新图库
    private void refreshGallery(){
    	// Asks the media scanner to index whatever imageUri points to.
    	Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent2.setData(imageUri);
        sendBroadcast(intent2);
    }
    
    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: it starts PlantingMainActivity and then finishes
        // this screen, as the top bar's extra button does.
        this.startActivity(new Intent(DataEntryActivity.this,
                PlantingMainActivity.class));
        this.finish();
    }
	
}
