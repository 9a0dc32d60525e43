/*
 * Lets the user search crop report records held on a server and add new planting-plan or
 * harvest-history records with a picture. onCreate builds the views in init and then calls
 * searchData. searchData fetches JSON on a background thread, showResponseResult copies it into
 * the static parallel arrays, and a message to handler posts runnableUi, which builds row maps
 * with getDataEdit and sets a DataEditAdapter on the list. Spinner listeners and date pickers
 * cache the chosen values in fields that the submit methods read on worker threads.
 * onActivityResult stores the picked image in photo and Pathstr, which the submit methods scale,
 * write to the cache directory and upload under the name the server returns.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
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
import com.example.plantingcatalogues.adapter.DataEditAdapter;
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

public class DataEditionActivity extends Activity implements OnClickListener {
	/**
	 * Request code for picking the plan form's picture; onActivityResult shows that result in
	 * editPlanAddImage.
	 */
	private static final int CHOOSE_PICTURE0 = 0;
	/**
	 * Request code for the history form's picture; onActivityResult shows that result in
	 * editHistoryAddImage.
	 */
	private static final int CHOOSE_PICTURE1 = 1;
	/**
	 * Side popup opened from the show_sliding button with the direction in from; onActivityResult
	 * replaces it with a new instance on every result.
	 */
	LeftPopupWindow3 leftslide;
	private EditText cropnameEdit;
	private Spinner yearEdit, placeEdit;
	/**
	 * Year filter sent by searchData, which parses it as an int, so it must hold digits only; init
	 * sets it to "2017" before any spinner selection arrives.
	 */
	private String selectedyearEdit;
	/**
	 * Place filter appended to the search URL without encoding; an empty string stands for spinner
	 * position 0.
	 */
	private String selectedplaceEdit;
	private ImageButton searchEdit;
	private Button editAdd, planDataAdd, historyDataAdd,
			planDataSelectpictureAdd, historyDataPictureAdd,
			plan_data_cancel_add, history_data_cancel_add;
	private ImageView editPlanAddImage,editHistoryAddImage;
	private ListView dataEditListview;
	private LinearLayout plantDataEditAdd;

	/**
	 * Last parsed search response; its length bounds the loop in getDataEdit, so it must come from
	 * the same response that filled the arrays below.
	 */
	private JSONArray jsonArray;

	/**
	 * Parallel arrays: index i in every one of them describes record i of jsonArray.
	 * showResponseResult reallocates all of them together on each search, and being public static
	 * they can be read without an instance of this activity.
	 */
	public static String[] editCropnameStr;
	public static String[] editCropbreedStr;
	public static String[] editPlanttypeStr;
	public static String[] editPlantareaStr;
	public static String[] editPlantplaceStr;
	public static String[] editPlantpersonnameStr;
	public static String[] editPlanttimeStr;
	public static String[] editHarvesttimeStr;
	public static String[] editPersonphoneStr;
	/**
	 * Picture names per record; empty when the server sends null, the text "null" or an empty
	 * string.
	 */
	public static String[] editpictureInput;
	/**
	 * Report numbers stored exactly as received, with no "null" substitution, unlike the text
	 * fields.
	 */
	public static String[] editId;
	public static String[] editFlagReport;
	public static String[] editFarmerTypeStr;
	public static String[] editPlaceDetailsStr;
	public static String[] editFullProductionCapacityStr;// 总产量
	public static String[] editQuantityOfSaleStr;// 销售量
	public static String[] editPurchaseMoneyStr;// 收购价格
	private ImageButton showSliding, btnExtra;
	/**
	 * Ordinal of SlideLocation passed to LeftPopupWindow3; 0 (LEFT) until the slide button is
	 * pressed.
	 */
	private int from = 0; // 主界面默认从哪一个方向进入

	private Button plan_data_submit_add;
	private LinearLayout plantPlanDataLayoutAdd, plantHistoryDataLayoutAdd;
	private EditText plan_data_cropbreed_add, plan_data_area_add,
			plan_data_personname_add, plan_data_personphone_add,
			plan_data_place_details_add;
	private Spinner plan_data_cropname_add, plan_data_type_add,
			plan_data_personcategory_add, plan_data_place_add;
	/**
	 * Plan-form spinner values, stored only by their item listeners, so they stay null until a
	 * listener has fired.
	 */
	private String plan_data_cropname_addStr, plan_data_type_addStr,
			plan_data_personcategory_addStr, plan_data_place_addStr;

	private EditText planDataPlantimeAdd, planDataHarvesttimeAdd;
	/**
	 * Plan dates in "yyyy-M-d" form, set only by the date pickers; planDataSubmitAdd treats null
	 * as "not chosen".
	 */
	private String planPtimeAddStr, planHtimeAddStr;

	/**
	 * Result text shown after a submit; both submit threads write it.
	 */
	private String msg;
	private Button history_data_submit_add;
	private Spinner history_data_cropname_add, history_data_type_add,
			history_data_personcategory_add, history_data_place_add;
	/**
	 * History-form spinner values, stored only by their item listeners and appended to the history
	 * submit URL unencoded.
	 */
	private String history_data_cropname_addStr, history_data_type_addStr,
			history_data_personcategory_addStr, history_data_place_addStr;
	private EditText history_data_cropbreed_add, history_data_area_add,
			history_data_personname_add, history_data_personphone_add,
			history_data_place_details_add,
			history_data_full_production_capacity_add,
			history_data_quantity_of_sale_add, history_data_purchase_money_add;
	private EditText historyDataPlantimeAdd, historyDataHarvesttimeAdd;
	/**
	 * History dates set only by their date pickers; null makes historyDataSubmitAdd stop with a
	 * prompt.
	 */
	private String historyPtimeAddStr, historyHtimeAddStr;
	/**
	 * Both storage permissions, requested together by verifyStoragePermissions.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE };
	/**
	 * 请求权限码
	 */
	private static final int REQUEST_EXTERNAL_STORAGE = 100;
	private Uri imageUri;
	/**
	 * One bitmap shared by both forms. Each new pick recycles the previous one, and the submit
	 * methods scale it, write it out and then set it to null.
	 */
	private Bitmap photo;
	/**
	 * File URI string of the picked image; the submit methods drop its first seven characters to
	 * get a path and take the last path segment as the cache file name.
	 */
	private String Pathstr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.planting_dataedition);
		// init must run first: searchData reads cropnameEdit and selectedyearEdit, which init sets
		// up.
		init();
		searchData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_extra:
			// Opens the main planting screen and finishes this one, the same as onBackPressed.
			this.startActivity(new Intent(DataEditionActivity.this,
					PlantingMainActivity.class));
			this.finish();
			break;
		case R.id.show_sliding:
			// Records the LEFT direction before the popup is opened with it.
			from = SlideLocation.LEFT.ordinal();
			leftslide.initPopupWindow(from);
			break;

		case R.id.plan_data_add:
			// Count 0 highlights the plan button and shows the plan form; 1 does the same for the
			// history form.
			SwitchData(planDataAdd, historyDataAdd, 0);
			break;
		case R.id.history_data_add:
			SwitchData(planDataAdd, historyDataAdd, 1);
			break;
		case R.id.history_data_picture_add:
			// Opens a chooser over the external image store; the request code decides which form's
			// ImageView receives the picked image.
			Intent historyPicker = Intent.createChooser(
		            new Intent(Intent.ACTION_PICK,
		            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片");
			startActivityForResult(historyPicker, CHOOSE_PICTURE1);
			break;
		case R.id.history_data_submit_add:
			historyDataSubmitAdd();
			break;
		case R.id.history_data_cancel_add:
			// Hides the whole add panel; typed fields, dates and photo are kept.
			plantDataEditAdd.setVisibility(View.GONE);
			break;
		case R.id.plan_data_selectpicture_add:
			Intent planPicker = Intent.createChooser(
		            new Intent(Intent.ACTION_PICK,
		            MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "请选择图片");
			startActivityForResult(planPicker, CHOOSE_PICTURE0);
			break;
		case R.id.plan_data_submit_add:
			planDataSubmitAdd();
			break;
		case R.id.plan_data_cancel_add:
			plantDataEditAdd.setVisibility(View.GONE);
			break;
		case R.id.search_edit:
			// Shows the list again, hides the add panel and reruns the query with the current
			// filters.
			dataEditListview.setVisibility(View.VISIBLE);
			plantDataEditAdd.setVisibility(View.GONE);
			searchData();
			break;
		case R.id.edit_add:
			dataEditListview.setVisibility(View.GONE);
			// Shows the add panel in place of the list; which form is visible inside it is left to
			// SwitchData.
			plantDataEditAdd.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	// 初始化控件
	private void init() {
		showSliding = (ImageButton) findViewById(R.id.show_sliding);
		showSliding.setOnClickListener(this);
		btnExtra = (ImageButton) findViewById(R.id.btn_extra);
		btnExtra.setOnClickListener(this);
		// The popup is built here with from still 0.
		leftslide =new LeftPopupWindow3(this, from);
		
		searchEdit = (ImageButton) findViewById(R.id.search_edit);
		searchEdit.setOnClickListener(this);
		editAdd = (Button) findViewById(R.id.edit_add);
		editAdd.setOnClickListener(this);
		planDataAdd = (Button) findViewById(R.id.plan_data_add);
		planDataAdd.setOnClickListener(this);
		historyDataAdd = (Button) findViewById(R.id.history_data_add);
		historyDataAdd.setOnClickListener(this);
		planDataSelectpictureAdd = (Button) findViewById(R.id.plan_data_selectpicture_add);
		planDataSelectpictureAdd.setOnClickListener(this);
		
		historyDataPictureAdd = (Button) findViewById(R.id.history_data_picture_add);
		historyDataPictureAdd.setOnClickListener(this);
		
		plan_data_cancel_add = (Button) findViewById(R.id.plan_data_cancel_add);
		plan_data_cancel_add.setOnClickListener(this);
		history_data_cancel_add = (Button) findViewById(R.id.history_data_cancel_add);
		history_data_cancel_add.setOnClickListener(this);

		editPlanAddImage = (ImageView) findViewById(R.id.edit_plan_add_image);
		editHistoryAddImage = (ImageView) findViewById(R.id.edit_history_add_image);

		// Default year used until the spinner reports a selection.
		selectedyearEdit = "2017";
		selectedplaceEdit = "";
		yearEdit = (Spinner) findViewById(R.id.yearedit);
		yearEdit.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				selectedyearEdit = (String) yearEdit.getSelectedItem();
				// Keeps the first four characters, so an item such as "2018年" becomes "2018"; a
				// shorter item would throw.
				selectedyearEdit = selectedyearEdit.substring(0, 4);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		cropnameEdit = (EditText) findViewById(R.id.cropnameedit);
		placeEdit = (Spinner) findViewById(R.id.placeedit);
		placeEdit.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 maps to an empty string, so no place is sent in the query.
				if (position == 0)
					selectedplaceEdit = "";
				else
					selectedplaceEdit = (String) placeEdit.getSelectedItem();
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		dataEditListview = (ListView) findViewById(R.id.data_edit_listview);

		plantDataEditAdd = (LinearLayout) findViewById(R.id.plant_data_edit_add);

		plantPlanDataLayoutAdd = (LinearLayout) findViewById(R.id.plant_plan_data_layout_add);
		plan_data_submit_add = (Button) findViewById(R.id.plan_data_submit_add);
		plan_data_submit_add.setOnClickListener(this);
		plantHistoryDataLayoutAdd = (LinearLayout) findViewById(R.id.plant_history_data_layout_add);
		history_data_submit_add = (Button) findViewById(R.id.history_data_submit_add);
		history_data_submit_add.setOnClickListener(this);
		// plan
		plan_data_cropname_add = (Spinner) findViewById(R.id.plan_data_cropname_add);
		// The four plan spinners each cache their selected item as a String in the matching field
		// on every selection.
		plan_data_cropname_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						plan_data_cropname_addStr = (String) plan_data_cropname_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		plan_data_type_add = (Spinner) findViewById(R.id.plan_data_type_add);
		plan_data_type_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						plan_data_type_addStr = (String) plan_data_type_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		plan_data_personcategory_add = (Spinner) findViewById(R.id.plan_data_personcategory_add);
		plan_data_personcategory_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						plan_data_personcategory_addStr = (String) plan_data_personcategory_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		plan_data_place_add = (Spinner) findViewById(R.id.plan_data_place_add);
		plan_data_place_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						plan_data_place_addStr = (String) plan_data_place_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		plan_data_cropbreed_add = (EditText) findViewById(R.id.plan_data_cropbreed_add);
		plan_data_area_add = (EditText) findViewById(R.id.plan_data_area_add);
		plan_data_personname_add = (EditText) findViewById(R.id.plan_data_personname_add);
		plan_data_personphone_add = (EditText) findViewById(R.id.plan_data_personphone_add);
		plan_data_place_details_add = (EditText) findViewById(R.id.plan_data_place_details_add);
		// history
		history_data_cropname_add = (Spinner) findViewById(R.id.history_data_cropname_add);
		// The history spinners follow the same pattern as the plan spinners above, feeding the
		// history submit.
		history_data_cropname_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						history_data_cropname_addStr = (String) history_data_cropname_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		history_data_type_add = (Spinner) findViewById(R.id.history_data_type_add);
		history_data_type_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						history_data_type_addStr = (String) history_data_type_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		history_data_personcategory_add = (Spinner) findViewById(R.id.history_data_personcategory_add);
		history_data_personcategory_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						history_data_personcategory_addStr = (String) history_data_personcategory_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		history_data_place_add = (Spinner) findViewById(R.id.history_data_place_add);
		history_data_place_add
				.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						history_data_place_addStr = (String) history_data_place_add
								.getSelectedItem();
					}
					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
		history_data_cropbreed_add = (EditText) findViewById(R.id.history_data_cropbreed_add);
		history_data_area_add = (EditText) findViewById(R.id.history_data_area_add);
		history_data_personname_add = (EditText) findViewById(R.id.history_data_personname_add);
		history_data_personphone_add = (EditText) findViewById(R.id.history_data_personphone_add);
		history_data_place_details_add = (EditText) findViewById(R.id.history_data_place_details_add);
		history_data_full_production_capacity_add = (EditText) findViewById(R.id.history_data_full_production_capacity_add);
		history_data_quantity_of_sale_add = (EditText) findViewById(R.id.history_data_quantity_of_sale_add);
		history_data_purchase_money_add = (EditText) findViewById(R.id.history_data_purchase_money_add);
		// 时间
		planDataPlantimeAdd = (EditText) findViewById(R.id.plan_data_plantime_add);
		// On the first touch the field opens a date picker seeded with today's date; returning
		// true consumes the event so the field's own touch handling does not run. Other actions
		// return false.
		planDataPlantimeAdd.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Calendar calendar = Calendar.getInstance();
					DatePickerDialog picker = new DatePickerDialog(
							DataEditionActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									// DatePicker months are zero-based, hence the +1; no zero
									// padding is added, so 5 March 2019 becomes "2019-3-5".
									planDataPlantimeAdd.setText(year + "-"
											+ (monthOfYear + 1) + "-"
											+ dayOfMonth);
									// Caching the text here is the only way planPtimeAddStr gets
									// set.
									planPtimeAddStr = planDataPlantimeAdd
											.getText().toString();
								}
							}, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					picker.setTitle("设置日期");
					picker.show();
					return true;
				}
				return false;
			}
		});
		// Same picker pattern, filling the plan harvest date.
		planDataHarvesttimeAdd = (EditText) findViewById(R.id.plan_data_harvesttime_add);
		planDataHarvesttimeAdd.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Calendar calendar = Calendar.getInstance();
					DatePickerDialog picker = new DatePickerDialog(
							DataEditionActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									planDataHarvesttimeAdd.setText(year + "-"
											+ (monthOfYear + 1) + "-"
											+ dayOfMonth);
									planHtimeAddStr = planDataHarvesttimeAdd
											.getText().toString();
								}
							}, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					picker.setTitle("设置日期");
					picker.show();
					return true;
				}
				return false;
			}
		});
		// 时间
		historyDataPlantimeAdd = (EditText) findViewById(R.id.history_data_plantime_add);
		// Same picker pattern for the history form's planting date.
		historyDataPlantimeAdd.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Calendar calendar = Calendar.getInstance();
					DatePickerDialog picker = new DatePickerDialog(
							DataEditionActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									historyDataPlantimeAdd.setText(year + "-"
											+ (monthOfYear + 1) + "-"
											+ dayOfMonth);
									historyPtimeAddStr = historyDataPlantimeAdd
											.getText().toString();
								}
							}, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					picker.setTitle("设置日期");
					picker.show();
					return true;
				}
				return false;
			}
		});
		// Same picker pattern for the history form's harvest date.
		historyDataHarvesttimeAdd = (EditText) findViewById(R.id.history_data_harvesttime_add);
		historyDataHarvesttimeAdd.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Calendar calendar = Calendar.getInstance();
					DatePickerDialog picker = new DatePickerDialog(
							DataEditionActivity.this,
							new DatePickerDialog.OnDateSetListener() {
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									historyDataHarvesttimeAdd.setText(year + "-"
											+ (monthOfYear + 1) + "-"
											+ dayOfMonth);
									historyHtimeAddStr = historyDataHarvesttimeAdd
											.getText().toString();
								}
							}, calendar.get(Calendar.YEAR),
							calendar.get(Calendar.MONTH), calendar
									.get(Calendar.DAY_OF_MONTH));
					picker.setTitle("设置日期");
					picker.show();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * Builds one map per record from the first nine parallel arrays, keyed by the names
	 * DataEditAdapter receives. It must run only after showResponseResult has filled those arrays
	 * from jsonArray.
	 */
	private List<Map<String, Object>> getDataEdit() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < jsonArray.length(); i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("editCropname", editCropnameStr[i]);
			map.put("editCropbreed", editCropbreedStr[i]);
			map.put("editPlanttype", editPlanttypeStr[i]);
			map.put("editPlantarea", editPlantareaStr[i]);
			map.put("editPlantplace", editPlantplaceStr[i]);
			map.put("editPlantpersonname", editPlantpersonnameStr[i]);
			map.put("editPlanttime", editPlanttimeStr[i]);
			map.put("editHarvesttime", editHarvesttimeStr[i]);
			map.put("editPersonphone", editPersonphoneStr[i]);
			list.add(map);
		}
		return list;
	}

	/**
	 * Makes one of the two buttons look pressed and shows the matching form layout; any count
	 * other than 0 or 1 changes nothing.
	 */
	public void SwitchData(Button btn1, Button btn2, int count) {
		switch (count) {
		case 0:
			btn1.setBackground(getResources().getDrawable(
					R.drawable.btn_environment_selector_press));
			btn2.setBackground(getResources().getDrawable(
					R.drawable.btn_environment_selector_on));
			btn1.setTextColor(getResources().getColor(R.color.white));
			btn2.setTextColor(getResources().getColor(R.color.grayblack));
			// Exactly one of the two form layouts is visible after either case.
			plantPlanDataLayoutAdd.setVisibility(View.VISIBLE);
			plantHistoryDataLayoutAdd.setVisibility(View.GONE);
			break;
		case 1:
			btn1.setBackground(getResources().getDrawable(
					R.drawable.btn_environment_selector_on));
			btn2.setBackground(getResources().getDrawable(
					R.drawable.btn_environment_selector_press));
			btn1.setTextColor(getResources().getColor(R.color.grayblack));
			btn2.setTextColor(getResources().getColor(R.color.white));
			plantPlanDataLayoutAdd.setVisibility(View.GONE);
			plantHistoryDataLayoutAdd.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for every result, including cancelled ones, replacing the popup with one built from
		// the current from.
		leftslide = new LeftPopupWindow3(this, from);
		showSliding = (ImageButton) findViewById(R.id.show_sliding);
		// Only successful picks are handled, so a cancelled pick leaves photo and both ImageViews
		// as they were.
		if (resultCode == Activity.RESULT_OK) {// 获取相册中的图片
			Uri uri;
			switch (requestCode) {
			case CHOOSE_PICTURE0:
				uri = data.getData();
				if (uri != null) {
					// When the URI text from index 10 onward starts with the given gallery package
					// prefix, handling stops and no image is taken.
					String string = uri.toString();
					if (string.substring(10, string.length()).startsWith(
							"com.sec.android.gallery3d")) {
						return;
					}
				}
				// Asks the media store for the DATA column of the picked item and reads the first
				// row to get a file path, stored as a file URI in Pathstr.
				String[] proj0 = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor0 = managedQuery(uri, proj0, null,
						null, null);
				int actual_image_column_index0 = actualimagecursor0
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor0.moveToFirst();
				String img_path0 = actualimagecursor0
						.getString(actual_image_column_index0);
				Pathstr = Uri.fromFile(new File(img_path0)).toString();
				try {
					// The previous bitmap is recycled before loading the new one, because photo is
					// shared by both forms.
					if (photo != null)
						photo.recycle();
					photo = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), uri);
					editPlanAddImage.setImageBitmap(photo);
					// Clearing the other form's image ties photo to one form; each submit checks
					// its own ImageView's drawable.
					editHistoryAddImage.setImageDrawable(null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;
			case CHOOSE_PICTURE1:
				// Same steps as the plan case, but the image goes to the history form and the plan
				// image is cleared.
				uri = data.getData();
				if (uri != null) {
					String string = uri.toString();
					if (string.substring(10, string.length()).startsWith(
							"com.sec.android.gallery3d")) {
						return;
					}
				}
				String[] proj1 = { MediaStore.Images.Media.DATA };
				Cursor actualimagecursor1 = managedQuery(uri, proj1, null,
						null, null);
				int actual_image_column_index = actualimagecursor1
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				actualimagecursor1.moveToFirst();
				String img_path1 = actualimagecursor1
						.getString(actual_image_column_index);
				Pathstr = Uri.fromFile(new File(img_path1)).toString();
				try {
					if (photo != null)
						photo.recycle();
					photo = MediaStore.Images.Media.getBitmap(
							this.getContentResolver(), uri);
					editHistoryAddImage.setImageBitmap(photo);
					editPlanAddImage.setImageDrawable(null);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				break;

			}}
	}

	public void searchData() {
		// The request runs off the main thread; showResponseResult and the handler bring the
		// result back to the list.
		new Thread() {
			public void run() {
				// Years before 2019 send flagSearch=1, others 0; for example "2018" gives 1 and
				// "2019" gives 0.
				String flagSearch="0";// 所选年份早于2019年时为1
				if(Integer.valueOf(selectedyearEdit)<2019){
					flagSearch="1";
				}
				String URL = "http://" + Constants.IP + ":8083/ZZML/dataEdit/queryReportData";
				// Only the crop name is URL-encoded; year and place are appended as they are.
				String url = URL + "?year=" + selectedyearEdit + "&flagSearch="+flagSearch+"&plantType="
						+ Uri.encode(cropnameEdit.getText().toString()) + "&originPlace="
						+ selectedplaceEdit;
				HttpGet httpGet = new HttpGet(url);
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = null;
				try {
					response = httpClient.execute(httpGet);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Called even when the request failed; showResponseResult returns at once for a
				// null response.
				showResponseResult(response);
				httpClient.getConnectionManager().shutdown();
			}
		}.start();
	}

	/**
	 * Reads the whole body, joining lines without separators, parses it as a JSON array and
	 * refills every parallel array. Any exception, such as bad JSON or a missing key, is caught
	 * and printed, and no UI update is sent.
	 */
	private void showResponseResult(HttpResponse response) {
		if (null == response) {
			return;
		}
		HttpEntity httpEntity = response.getEntity();
		try {
			InputStream inputStream = httpEntity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					inputStream));
			String result = "";
			String line = "";
			while (null != (line = reader.readLine())) {
				result += line;
			}
			// All arrays are sized from this one array, keeping their indices aligned.
			jsonArray = new JSONArray(result);
			editCropnameStr = new String[jsonArray.length()];
			editCropbreedStr = new String[jsonArray.length()];
			editPlanttypeStr = new String[jsonArray.length()];
			editPlantareaStr = new String[jsonArray.length()];
			editPlantplaceStr = new String[jsonArray.length()];
			editPlantpersonnameStr = new String[jsonArray.length()];
			editPlanttimeStr = new String[jsonArray.length()];
			editHarvesttimeStr = new String[jsonArray.length()];
			editPersonphoneStr = new String[jsonArray.length()];
			editId = new String[jsonArray.length()];
			editPlaceDetailsStr = new String[jsonArray.length()];
			editFullProductionCapacityStr = new String[jsonArray.length()];
			editQuantityOfSaleStr = new String[jsonArray.length()];
			editPurchaseMoneyStr = new String[jsonArray.length()];
			editFlagReport=new String[jsonArray.length()];
			editFarmerTypeStr=new String[jsonArray.length()];
			editpictureInput=new String[jsonArray.length()];
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				// getString turns a JSON null into the text "null", which the checks below replace
				// with an empty string.
				String plantName = jsonObject.getString("plantName");// 作物名称
				String plantType = jsonObject.getString("plantType");// 作物品种
				String growType = jsonObject.getString("growType");// 种植类型
				String area = jsonObject.getString("area");// 面积
				String originPlace = jsonObject.getString("originPlace");// 种植地
				String farmerName = jsonObject.getString("farmerName");// 种植户姓名
				String colonizeTime = jsonObject.getString("colonizeTime");// 定植日期
				String harvestTime = jsonObject.getString("harvestTime");// 收获日期
				String telephoneNum = jsonObject.getString("telephoneNum");// 联系方式
				String id = jsonObject.getString("reportNum");// id
				String detailAddress = jsonObject.getString("detailAddress");//详细地址
				String totalYield = jsonObject.getString("totalYield");//总产量
				String totalSales = jsonObject.getString("totalSales");//销售量
				String price = jsonObject.getString("price");//收购价
				String flagReport = jsonObject.getString("flagReport");//数据标识
				String farmerType = jsonObject.getString("farmerType");//农户类型
				String pictureInput = jsonObject.getString("pictureInput");//图片
				if (plantName != null && !plantName.equals("null"))
					editCropnameStr[i] = plantName;
				else
					editCropnameStr[i] = "";
				if (plantType != null && !plantType.equals("null"))
					editCropbreedStr[i] = plantType;
				else
					editCropbreedStr[i] = "";
				if (growType != null && !growType.equals("null"))
					editPlanttypeStr[i] = growType;
				else
					editPlanttypeStr[i] = "";
				if (area != null && !area.equals("null"))
					editPlantareaStr[i] = area;
				else
					editPlantareaStr[i] = "";
				if (originPlace != null && !originPlace.equals("null"))
					editPlantplaceStr[i] = originPlace;
				else
					editPlantplaceStr[i] = "";
				if (farmerName != null && !farmerName.equals("null"))
					editPlantpersonnameStr[i] = farmerName;
				else
					editPlantpersonnameStr[i] = "";
				if (colonizeTime != null && !colonizeTime.equals("null"))
					editPlanttimeStr[i] = colonizeTime;
				else
					editPlanttimeStr[i] = "";
				if (harvestTime != null && !harvestTime.equals("null"))
					editHarvesttimeStr[i] = harvestTime;
				else
					editHarvesttimeStr[i] = "";
				if (telephoneNum != null && !telephoneNum.equals("null"))
					editPersonphoneStr[i] = telephoneNum;
				else
					editPersonphoneStr[i] = "";
				if (detailAddress != null && !detailAddress.equals("null"))
					editPlaceDetailsStr[i] = detailAddress;
				else
					editPlaceDetailsStr[i] = "";
				if (totalYield != null && !totalYield.equals("null"))
					editFullProductionCapacityStr[i] = totalYield;
				else
					editFullProductionCapacityStr[i] = "";
				if (totalSales != null && !totalSales.equals("null"))
					editQuantityOfSaleStr[i] = totalSales;
				else
					editQuantityOfSaleStr[i] = "";
				if (price != null && !price.equals("null"))
					editPurchaseMoneyStr[i] = price;
				else
					editPurchaseMoneyStr[i] = "";
				if (farmerType != null && !farmerType.equals("null"))
					editFarmerTypeStr[i] = farmerType;
				else
					editFarmerTypeStr[i] = "";
				// The picture name is also blanked when empty.
				if (pictureInput != null && !pictureInput.equals("null")&&!pictureInput.equals(""))
					editpictureInput[i] = pictureInput;
				else
					editpictureInput[i] = "";
				// Id and flag are copied without the "null" check the other fields get.
				editId[i] = id;
				editFlagReport[i] = flagReport;
			}
			Message message = new Message();
			message.what = 0;
			// The list can only be changed on the UI thread, so the worker thread hands off
			// through handler.
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created with the activity, so it runs on the main thread; what 0 posts runnableUi to the
	 * same handler, and other codes are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				handler.post(runnableUi);
				break;
			default:
				break;
			}
		}
	};
	// 构建Runnable对象，在runnable中更新界面
	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			// 更新界面
			List<Map<String, Object>> list = getDataEdit();
			dataEditListview.setAdapter(new DataEditAdapter(
					DataEditionActivity.this, list));
		}
	};

	/**
	 * Checks the plan form on a worker thread, stopping at the first failure with a toast: breed,
	 * area, name, phone, address, planting date, harvest date, picture. Then it sends the record,
	 * and on success scales, caches and uploads the picture.
	 */
	public void planDataSubmitAdd() {
		new Thread() {
			public void run() {
				if (plan_data_cropbreed_add.getText().toString().equals("")
						|| plan_data_cropbreed_add.getText().toString()
								.equals("null")
						|| plan_data_cropbreed_add.getText().toString() == null) {
					showToast("请填写种植作物品种");
					return;
				} else if (plan_data_area_add.getText().toString()
						.equals("")
						|| plan_data_area_add.getText().toString()
								.equals("null")
						|| plan_data_area_add.getText().toString() == null) {
					showToast("请填写种植面积");
					return;
				} else if (plan_data_personname_add.getText().toString()
						.equals("")
						|| plan_data_personname_add.getText().toString()
								.equals("null")
						|| plan_data_personname_add.getText().toString() == null) {
					showToast("请填写种植户姓名");
					return;
				} else if (plan_data_personphone_add.getText().toString()
						.equals("")
						|| plan_data_personphone_add.getText().toString()
								.equals("null")
						|| plan_data_personphone_add.getText().toString() == null) {
					showToast("请填写联系方式");
					return;
				} else if (plan_data_place_details_add.getText().toString()
						.equals("")
						|| plan_data_place_details_add.getText().toString()
								.equals("null")
						|| plan_data_place_details_add.getText().toString() == null) {
					showToast("请填写详细地址");
					return;
				} else if (planPtimeAddStr == null) {
					showToast("请选择计划定植时间");
					return;
				} else if (planHtimeAddStr == null) {
					showToast("请选择计划收获时间");
					return;
				} else if (photo==null || editPlanAddImage.getDrawable()==null) {
					showToast("请选择图片");
					return;
				}
				String URL = "http://" + Constants.IP + ":8083/ZZML/dataEntry/addManualReport";
				// flagReport=0 marks a plan record; typed text is URL-encoded, while spinner
				// values and dates are appended as they are.
				String url = URL + "?flagReport=0" + "&plantName_plan="
						+ plan_data_cropname_addStr + "&plantType_plan="
						+ Uri.encode(plan_data_cropbreed_add.getText().toString())
						+ "&Area_plan="
						+ Uri.encode(plan_data_area_add.getText().toString())
						+ "&growType_plan=" + plan_data_type_addStr
						+ "&farmerType_plan="
						+ plan_data_personcategory_addStr + "&farmerName_plan="
						+ Uri.encode(plan_data_personname_add.getText().toString())
						+ "&telephoneNum_plan="
						+ Uri.encode(plan_data_personphone_add.getText().toString())
						+ "&originPlace_plan=" + plan_data_place_addStr
						+ "&detailAddress_plan="
						+ Uri.encode(plan_data_place_details_add.getText().toString())
						+ "&colonizeTime_plan=" + planPtimeAddStr
						+ "&harvestTime_plan=" + planHtimeAddStr;
				HttpGet httpGet = new HttpGet(url);
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = null;
				try {
					response = httpClient.execute(httpGet);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// When the request fails the thread ends with no message to the user.
				if (null == response) {
					return;
				}
				HttpEntity httpEntity = response.getEntity();
				try {
					InputStream inputStream = httpEntity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream));
					String result = "";
					String line = "";
					while (null != (line = reader.readLine())) {
						result += line;
					}
					JSONObject jsonObject = new JSONObject(result);
					// The server reply carries responseID, where "1" means accepted, and
					// responseInfo, used as the uploaded picture's name.
					String responseInfo = jsonObject.getString("responseInfo");
					String responseID = jsonObject.getString("responseID");
					if (responseID.equals("1")) {
						msg = "提交成功";
						// Dropping seven characters removes the file URI prefix, and the last path
						// segment becomes the cache file name, so the original file is left
						// untouched.
						String imagePath=Pathstr.substring(7);
						String subfilename=imagePath.substring(imagePath.lastIndexOf("/")+1);//文件名
						String filepath= getCacheDir().getPath()+"/";//缩放后的图片存到缓存目录，原图不动
						// Replaces photo with a copy scaled by zoomBitmap to 704 by 576.
						photo = PictureManagementActivity.zoomBitmap(photo,704,576);
						File file=new File(filepath + subfilename);
						// A cached file with the same name is deleted before the new one is
						// written.
						if(file.exists()) file.delete();//如果文件存在先删除旧文件，再写入新的文件
						try {
							  verifyStoragePermissions(DataEditionActivity.this);//调用Android6.0以上动态获取读取SD卡权限的方法
							  FileOutputStream out = new FileOutputStream(file);//缩放后的图片写到缓存文件
								// Writes the scaled bitmap as PNG, which ignores the quality
								// value; the stream is flushed only when compress reports success.
								if(photo.compress(Bitmap.CompressFormat.PNG, 90, out))
									{
									out.flush();
					            	}
								out.close();
							}catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							if(imageUri != null)
							{
								refreshGallery();//使相册即时更新
							}
							String time1String; 
							try {
							//通过调用系统的SimpleDateFormat
							SimpleDateFormat time1 = new SimpleDateFormat("yyyyMMddHHmmss"); 
							SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd"); 
							//通过调用系统的Date
				            Date date=new Date();
				            time1String=time1.format(date);
				            String dateString = sDateFormat.format(date); 
				            verifyStoragePermissions(DataEditionActivity.this);//调用Android6.0以上动态获取读取SD卡权限的方法
							FileInputStream in = new FileInputStream(file); 
							//uploadFile方法用于执行向服务器上传文件的操作，参数对应服务地址IP，端口号，用户名，密码，上传路径，文件命名，输入流
							boolean flag = isPlainFileName(responseInfo) && FileTool.uploadFile(Constants.hostName,Constants.port,Constants.ftpUserName,Constants.ftpPassword, "/plant/" , responseInfo+".png", in); 
							System.out.println(flag);  
							} catch (FileNotFoundException e) {
									e.printStackTrace();
								}  
					}else
						msg = "提交失败";
					// The toast comes after the upload attempt. Clearing photo means another
					// submit needs a new pick, even though the ImageView still shows the old
					// image.
					showToast(msg);
					photo=null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Same flow as planDataSubmitAdd for the history form, with three more required fields (total
	 * yield, quantity sold, purchase price) checked after the dates and before the picture, and
	 * flagReport=1.
	 */
	public void historyDataSubmitAdd() {
		new Thread() {
			public void run() {
				if (history_data_cropbreed_add.getText().toString().equals("")
						|| history_data_cropbreed_add.getText().toString()
								.equals("null")
						|| history_data_cropbreed_add.getText().toString() == null) {
					showToast("请填写种植作物品种");
					return;
				} else if (history_data_area_add.getText().toString()
						.equals("")
						|| history_data_area_add.getText().toString()
								.equals("null")
						|| history_data_area_add.getText().toString() == null) {
					showToast("请填写种植面积");
					return;
				} else if (history_data_personname_add.getText().toString()
						.equals("")
						|| history_data_personname_add.getText().toString()
								.equals("null")
						|| history_data_personname_add.getText().toString() == null) {
					showToast("请填写种植户姓名");
					return;
				} else if (history_data_personphone_add.getText().toString()
						.equals("")
						|| history_data_personphone_add.getText().toString()
								.equals("null")
						|| history_data_personphone_add.getText().toString() == null) {
					showToast("请填写联系方式");
					return;
				} else if (history_data_place_details_add.getText().toString()
						.equals("")
						|| history_data_place_details_add.getText().toString()
								.equals("null")
						|| history_data_place_details_add.getText().toString() == null) {
					showToast("请填写详细地址");
					return;
				} else if (historyPtimeAddStr == null) {
					showToast("请选择定植时间");
					return;
				} else if (historyHtimeAddStr == null) {
					showToast("请选择收获时间");
					return;
				} else if (history_data_full_production_capacity_add.getText().toString().equals("")
						|| history_data_full_production_capacity_add.getText().toString().equals("null")
						|| history_data_full_production_capacity_add.getText().toString() == null) {
					showToast("请填写总产量");
					return;
				} else if (history_data_quantity_of_sale_add.getText().toString().equals("")
						|| history_data_quantity_of_sale_add.getText().toString().equals("null")
						|| history_data_quantity_of_sale_add.getText().toString() == null) {
					showToast("请填写销售量");
					return;
				} else if (history_data_purchase_money_add.getText().toString().equals("")
						|| history_data_purchase_money_add.getText().toString().equals("null")
						|| history_data_purchase_money_add.getText().toString() == null) {
					showToast("请填写收购价格");
					return;
				} 
				else if (photo==null || editHistoryAddImage.getDrawable()==null) {
					showToast("请选择图片");
					return;
				}
				String URL = "http://" + Constants.IP + ":8083/ZZML/dataEntry/addManualReport";
				// Uses the same endpoint as the plan submit but with "_history" parameter names;
				// yield, sales and price are URL-encoded like the other typed fields.
				String url = URL + "?flagReport=1"
						+ "&plantName_history=" + history_data_cropname_addStr
						+ "&plantType_history="
						+ Uri.encode(history_data_cropbreed_add.getText().toString())
						+ "&Area_history="
						+ Uri.encode(history_data_area_add.getText().toString())
						+ "&growType_history=" + history_data_type_addStr
						+ "&farmerType_history=" + history_data_personcategory_addStr
						+ "&farmerName_history="
						+ Uri.encode(history_data_personname_add.getText().toString())
						+ "&telephoneNum_history="
						+ Uri.encode(history_data_personphone_add.getText().toString())
						+ "&originPlace_history=" + history_data_place_addStr
						+ "&detailAddress_history="
						+ Uri.encode(history_data_place_details_add.getText().toString())
						+ "&colonizeTime_history=" + historyPtimeAddStr
						+ "&harvestTime_history=" + historyHtimeAddStr
						+ "&totalYield_history=" + Uri.encode(history_data_full_production_capacity_add.getText().toString())
						+ "&totalSales_history=" + Uri.encode(history_data_quantity_of_sale_add.getText().toString())
						+ "&price_history=" + Uri.encode(history_data_purchase_money_add.getText().toString());
				HttpGet httpGet = new HttpGet(url);
				HttpClient httpClient = new DefaultHttpClient();
				HttpResponse response = null;
				try {
					response = httpClient.execute(httpGet);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// A failed request ends the thread silently, as in the plan submit.
				if (null == response) {
					return;
				}
				HttpEntity httpEntity = response.getEntity();
				try {
					InputStream inputStream = httpEntity.getContent();
					BufferedReader reader = new BufferedReader(
							new InputStreamReader(inputStream));
					String result = "";
					String line = "";
					while (null != (line = reader.readLine())) {
						result += line;
					}
					JSONObject jsonObject = new JSONObject(result);
					String responseInfo = jsonObject.getString("responseInfo");
					String responseID = jsonObject.getString("responseID");
					// On "1" the picture goes through the same scale, cache and upload steps as in
					// planDataSubmitAdd.
					if (responseID.equals("1")) {
						msg = "提交成功";
						String imagePath=Pathstr.substring(7);
						String subfilename=imagePath.substring(imagePath.lastIndexOf("/")+1);//文件名
						String filepath= getCacheDir().getPath()+"/";//缩放后的图片存到缓存目录，原图不动
						photo = PictureManagementActivity.zoomBitmap(photo,704,576);
						File file=new File(filepath + subfilename);
						if(file.exists()) file.delete();//如果文件存在先删除旧文件，再写入新的文件
						try {
							  verifyStoragePermissions(DataEditionActivity.this);//调用Android6.0以上动态获取读取SD卡权限的方法
							  FileOutputStream out = new FileOutputStream(file);//缩放后的图片写到缓存文件
								if(photo.compress(Bitmap.CompressFormat.PNG, 90, out))
									{
									out.flush();
					            	}
								out.close();
							}catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							if(imageUri != null)
							{
								refreshGallery();//使相册即时更新
							}
							String time1String; 
							try {
							//通过调用系统的SimpleDateFormat
							SimpleDateFormat time1 = new SimpleDateFormat("yyyyMMddHHmmss"); 
							SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd"); 
							//通过调用系统的Date
				            Date date=new Date();
				            time1String=time1.format(date);
				            String dateString = sDateFormat.format(date); 
				            verifyStoragePermissions(DataEditionActivity.this);//调用Android6.0以上动态获取读取SD卡权限的方法
							FileInputStream in = new FileInputStream(file); 
							//uploadFile方法用于执行向服务器上传文件的操作，参数对应服务地址IP，端口号，用户名，密码，上传路径，文件命名，输入流
							boolean flag = isPlainFileName(responseInfo) && FileTool.uploadFile(Constants.hostName,Constants.port,Constants.ftpUserName,Constants.ftpPassword, "/plant/" , responseInfo+".png", in); 
							System.out.println(flag);  
							} catch (FileNotFoundException e) {
									e.printStackTrace();
								}  
					}else
						msg = "提交失败";
					// Shown for both outcomes; photo is cleared either way.
					showToast(msg);
					photo=null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	* 获取手机外部读存储权限
	* @param activity
	*/
	public static void verifyStoragePermissions(Activity activity) {
	// Check if we have write permission
	int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	// Checks only the write permission but requests both; requestPermissions returns at once, so
	// the caller goes on without waiting for the user's answer.
	if (permission != PackageManager.PERMISSION_GRANTED) {
	ActivityCompat.requestPermissions(activity,PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
	}
	} 
	//在界面线程中提示，子线程随即结束
	private void showToast(final String text) {
		// Posts the toast to the UI thread, so the worker threads in the submit methods can call
		// it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(DataEditionActivity.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * True only for a non-empty name with no forward or back slash that File.getName leaves
	 * unchanged; "123" passes, while "a/b", "" and null fail.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.length() > 0
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.equals(new File(name).getName());
	}
	private void refreshGallery()
	{
    	// Sends a media-scan broadcast for imageUri; callers invoke it only when imageUri is
    	// non-null.
    	Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    	intent.setData(imageUri);sendBroadcast(intent);
	}
	//侧滑菜单方向参数
	public enum SlideLocation {
		/**
		 * Direction codes for the side popup; from stores the ordinal, so LEFT is 0.
		 */
		LEFT, RIGHT, TOP, BOTTOM
	}
	@Override
	public void onBackPressed() {
		// Back opens the main planting screen and finishes this activity instead of simply
		// returning to the previous screen.
		this.startActivity(new Intent(DataEditionActivity.this,
				PlantingMainActivity.class));
		this.finish();
	}
}
