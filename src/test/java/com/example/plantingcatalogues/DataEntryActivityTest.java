/*
 * Tests the data entry screen: its list of the chosen year's reports, and its manual plan and
 * history forms. Each form checks its fields one at a time, then submits a report to the server
 * and uploads the picked picture over FTP. submitted() is shared with DataEditionActivityTest and
 * looks up a stored report by variety once the success toast has shown. PlantingForms drives the
 * spinners, date pickers and picture chooser, and every test builds a fresh activity with storage
 * access granted.
 */
package com.example.plantingcatalogues;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.TestSupport;
import com.example.firstdesign.R;
import com.example.standin.StandInServers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataEntryActivityTest {
	private StandInServers servers;
	private DataEntryActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		servers = TestSupport.servers();
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity = Robolectric.buildActivity(DataEntryActivity.class).setup().get();
		// Unlike the edit screen's setUp, this one does not wait for the list, so the list test
		// waits for its rows itself.
		list = (ListView) activity.findViewById(R.id.data_entry_listview);
	}

	/** the stored report whose variety is the given one, once the screen has said 提交成功 */
	static Map<String, String> submitted(StandInServers servers, String plantType) throws InterruptedException {
		// The report is looked up only after the success toast, so the search does not run while
		// the submission is still in flight.
		TestSupport.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		for (Map<String, String> report : servers.reports()) {
			// Returns the first report with that variety, so each test submits a variety no other
			// report uses.
			if (report.get("plantType").equals(plantType)) {
				return report;
			}
		}
		throw new AssertionError("not stored: " + plantType);
	}

	@Test
	public void listsTheReportsOfTheChosenYear() throws Exception {
		// The starting year yields three reports. The first row shows crop, place and plant date
		// in cells 0, 3 and 4.
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		assertEquals("番茄", ((TextView) row.getChildAt(0)).getText().toString());
		assertEquals("大兴区", ((TextView) row.getChildAt(3)).getText().toString());
		assertEquals("2017-3-15", ((TextView) row.getChildAt(4)).getText().toString());

		// Choosing another year and searching again empties the list.
		PlantingForms.select(activity, R.id.dataentry, 1);
		activity.findViewById(R.id.search_entry).performClick();
		TestSupport.waitFor(() -> list.getAdapter().getCount() == 0);
	}

	@Test
	public void planEntryReachesTheServerWithItsPictureOnFtp() throws Exception {
		// Manual entry hides the list and opens the plan form.
		activity.findViewById(R.id.man_made_btn).performClick();
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.plant_plan_data_layout).getVisibility());
		// Spinner positions become stored strings: crop 2 is stored as 辣椒, type 1 as 设施, person
		// category 1 as 合作社 and place 2 as 通州区, as the assertions below expect.
		PlantingForms.select(activity, R.id.plan_data_cropname, 2);
		PlantingForms.type(activity, R.id.plan_data_cropbreed, "朝天椒");
		PlantingForms.type(activity, R.id.plan_data_area, "3.5");
		PlantingForms.select(activity, R.id.plan_data_type, 1);
		PlantingForms.select(activity, R.id.plan_data_personcategory, 1);
		PlantingForms.type(activity, R.id.plan_data_personname, "周八");
		PlantingForms.type(activity, R.id.plan_data_personphone, "13700000008");
		PlantingForms.select(activity, R.id.plan_data_place, 2);
		PlantingForms.type(activity, R.id.plan_data_place_details, "宋庄镇 8号&东");
		// Months are zero-based, so 2026, 2, 1 is stored as 2026-3-1 and 2026, 6, 10 as 2026-7-10.
		PlantingForms.pickDate(activity, R.id.plan_data_plantime, 2026, 2, 1);
		PlantingForms.pickDate(activity, R.id.plan_data_harvesttime, 2026, 6, 10);
		File picture = PlantingForms.pickPicture(activity, R.id.plan_data_selectpicture);
		byte[] picked = Files.readAllBytes(picture.toPath());
		activity.findViewById(R.id.plan_data_submit).performClick();

		Map<String, String> report = submitted(servers, "朝天椒");
		// The plan form stores flagReport 0, while the history test below expects 1.
		assertEquals("0", report.get("flagReport"));
		assertEquals("辣椒", report.get("plantName"));
		assertEquals("3.5", report.get("area"));
		assertEquals("设施", report.get("growType"));
		assertEquals("合作社", report.get("farmerType"));
		assertEquals("周八", report.get("farmerName"));
		assertEquals("通州区", report.get("originPlace"));
		assertEquals("宋庄镇 8号&东", report.get("detailAddress"));
		assertEquals("2026-3-1", report.get("colonizeTime"));
		assertEquals("2026-7-10", report.get("harvestTime"));
		assertTrue(servers.ftpFile("plant/" + report.get("reportNum") + ".png").length() > 0);
		// The picked file is byte-for-byte the same after its upload.
		assertArrayEquals(picked, Files.readAllBytes(picture.toPath()));
	}

	@Test
	public void historyEntryReachesTheServerWithItsPictureOnFtp() throws Exception {
		activity.findViewById(R.id.man_made_btn).performClick();
		// Inside manual entry, the history button swaps the plan layout for the history layout.
		activity.findViewById(R.id.history_data).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.plant_plan_data_layout).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.plant_history_data_layout).getVisibility());
		// On this form, crop 1 is stored as 黄瓜 and the untouched type as 露地, and with no place
		// chosen the stored place is 大兴区.
		PlantingForms.select(activity, R.id.history_data_cropname, 1);
		PlantingForms.type(activity, R.id.history_data_cropbreed, "中农16");
		PlantingForms.type(activity, R.id.history_data_area, "6");
		PlantingForms.type(activity, R.id.history_data_personname, "吴九");
		PlantingForms.type(activity, R.id.history_data_personphone, "13700000009");
		PlantingForms.type(activity, R.id.history_data_place_details, "北务镇");
		// Month 3 is April in the picker, so the stored plant time is 2025-4-5.
		PlantingForms.pickDate(activity, R.id.history_data_plantime, 2025, 3, 5);
		PlantingForms.pickDate(activity, R.id.history_data_harvesttime, 2025, 6, 20);
		// Yield, sales and price are stored exactly as typed.
		PlantingForms.type(activity, R.id.history_data_full_production_capacity, "18000");
		PlantingForms.type(activity, R.id.history_data_quantity_of_sale, "17000");
		PlantingForms.type(activity, R.id.history_data_purchase_money, "2.8");
		PlantingForms.pickPicture(activity, R.id.history_data_picture);
		activity.findViewById(R.id.history_data_submit).performClick();

		Map<String, String> report = submitted(servers, "中农16");
		assertEquals("1", report.get("flagReport"));
		assertEquals("黄瓜", report.get("plantName"));
		assertEquals("露地", report.get("growType"));
		assertEquals("大兴区", report.get("originPlace"));
		assertEquals("2025-4-5", report.get("colonizeTime"));
		assertEquals("18000", report.get("totalYield"));
		assertEquals("17000", report.get("totalSales"));
		assertEquals("2.8", report.get("price"));
		assertTrue(servers.ftpFile("plant/" + report.get("reportNum") + ".png").length() > 0);
	}

	@Test
	public void eachMissingFieldToastsInTurnAndNothingIsSent() throws Exception {
		// Counts the stored reports first, so the end can prove that none of the rejected submits
		// reached the server.
		int stored = servers.reports().size();
		activity.findViewById(R.id.man_made_btn).performClick();
		// The two arrays pair up: each submit must toast the first field still empty, and typing 1
		// into it lets the next submit reach the following check.
		String[] expected = { "请填写种植作物品种", "请填写种植面积", "请填写种植户姓名", "请填写联系方式", "请填写详细地址" };
		int[] fields = { R.id.plan_data_cropbreed, R.id.plan_data_area, R.id.plan_data_personname,
				R.id.plan_data_personphone, R.id.plan_data_place_details };
		for (int i = 0; i < fields.length; i++) {
			activity.findViewById(R.id.plan_data_submit).performClick();
			String toast = expected[i];
			TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
			PlantingForms.type(activity, fields[i], "1");
		}
		activity.findViewById(R.id.plan_data_submit).performClick();
		// After the text fields come the dates, plant time before harvest time, and then the
		// picture.
		TestSupport.waitFor(() -> "请选择计划定植时间".equals(ShadowToast.getTextOfLatestToast()));
		PlantingForms.pickDate(activity, R.id.plan_data_plantime, 2026, 2, 1);
		activity.findViewById(R.id.plan_data_submit).performClick();
		TestSupport.waitFor(() -> "请选择计划收获时间".equals(ShadowToast.getTextOfLatestToast()));
		PlantingForms.pickDate(activity, R.id.plan_data_harvesttime, 2026, 6, 1);
		activity.findViewById(R.id.plan_data_submit).performClick();
		TestSupport.waitFor(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
		// Waits until no thread runs the screen's nested classes before the pictures are picked.
		TestSupport.waitFor(() -> PlantingForms.noThreadOf(DataEntryActivity.class));

		// a picture picked for the history form is not the plan form's
		PlantingForms.pickPicture(activity, R.id.plan_data_selectpicture);
		// Switches to the history form and picks its own picture, then checks that the plan image
		// view still shows no recycled bitmap.
		activity.findViewById(R.id.history_data).performClick();
		PlantingForms.pickPicture(activity, R.id.history_data_picture);
		assertTrue(PlantingForms.showsNoRecycledPicture(activity, R.id.edit_plan_image));
		activity.findViewById(R.id.plan_data).performClick();
		// Clears the earlier 请选择图片 toast. Without the reset, the wait below would pass at once.
		ShadowToast.reset();
		activity.findViewById(R.id.plan_data_submit).performClick();
		TestSupport.waitFor(() -> "请选择图片".equals(ShadowToast.getTextOfLatestToast()));
		// The report count is unchanged, so every rejected submit sent nothing.
		assertEquals(stored, servers.reports().size());
	}
}
