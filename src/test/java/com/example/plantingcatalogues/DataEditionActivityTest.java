/*
 * Tests the screen that searches and adds planting reports. setUp grants storage access and waits
 * for the first list. search() clicks the search button and waits for a new adapter. The add test
 * fills the add form, submits it, then checks both the report the server stored and the picture
 * left on FTP. Spinners are set through PlantingForms so their listeners run as they would for a
 * user's choice.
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
import android.widget.ListAdapter;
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
public class DataEditionActivityTest {
	private StandInServers servers;
	private DataEditionActivity activity;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		servers = TestSupport.servers();
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity = Robolectric.buildActivity(DataEditionActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.data_edit_listview);
		// The list is filled asynchronously, so tests start only after an adapter is set.
		TestSupport.waitFor(() -> list.getAdapter() != null);
	}

	/**
	 * Returns the adapter installed by the next search. Comparing by identity with the previous
	 * one keeps an old result from passing as the new one, which relies on every search installing
	 * a new adapter.
	 */
	private ListAdapter search() throws InterruptedException {
		ListAdapter before = list.getAdapter();
		activity.findViewById(R.id.search_edit).performClick();
		TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter() != before);
		return list.getAdapter();
	}

	@Test
	public void searchListsTheReportsMatchingYearVarietyAndPlace() throws Exception {
		PlantingForms.select(activity, R.id.yearedit, 0);
		PlantingForms.select(activity, R.id.placeedit, 0);
		// With the first year and first place entries, three reports match.
		assertEquals(3, search().getCount());

		// The crop field matches a substring: 粉 finds the variety 粉冠, and place 1 narrows it to
		// one row whose nine cells are checked in column order.
		PlantingForms.type(activity, R.id.cropnameedit, "粉");
		PlantingForms.select(activity, R.id.placeedit, 1);
		ListAdapter found = search();
		assertEquals(1, found.getCount());
		ViewGroup row = (ViewGroup) found.getView(0, null, list);
		String[] shown = { "番茄", "粉冠", "设施", "12.5", "大兴区", "王五", "2017-3-15", "2017-7-1", "13900000001" };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(shown[i], ((TextView) row.getChildAt(i)).getText().toString());
		}

		PlantingForms.select(activity, R.id.placeedit, 2);
		// A third place with the same crop text matches nothing.
		assertEquals(0, search().getCount());
	}

	@Test
	public void addedPlanReachesTheServerWithItsPictureOnFtp() throws Exception {
		activity.findViewById(R.id.edit_add).performClick();
		// Add mode hides the list and shows the add form.
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.plant_data_edit_add).getVisibility());
		activity.findViewById(R.id.plan_data_submit_add).performClick();
		// Submitting the empty form stops at the first check, the variety.
		TestSupport.waitFor(() -> "请填写种植作物品种".equals(ShadowToast.getTextOfLatestToast()));
		// Waits until no thread runs the screen's nested classes, so the rejected submit has
		// finished before the form is filled.
		TestSupport.waitFor(() -> PlantingForms.noThreadOf(DataEditionActivity.class));
		PlantingForms.type(activity, R.id.plan_data_cropbreed_add, "京春娃 2号");
		PlantingForms.type(activity, R.id.plan_data_area_add, "2");
		PlantingForms.type(activity, R.id.plan_data_personname_add, "郑十");
		PlantingForms.type(activity, R.id.plan_data_personphone_add, "13700000010");
		PlantingForms.type(activity, R.id.plan_data_place_details_add, "长子营镇 8号&东");
		// Picker months start at 0, so 2024, 8, 1 is stored as 2024-9-1.
		PlantingForms.pickDate(activity, R.id.plan_data_plantime_add, 2024, 8, 1);
		PlantingForms.pickDate(activity, R.id.plan_data_harvesttime_add, 2024, 11, 1);
		// A history picture is picked before the plan picture. The image view for the history
		// picture must still hold a usable bitmap after the second pick.
		PlantingForms.pickPicture(activity, R.id.history_data_picture_add);
		File picture = PlantingForms.pickPicture(activity, R.id.plan_data_selectpicture_add);
		assertTrue(PlantingForms.showsNoRecycledPicture(activity, R.id.edit_history_add_image));
		// The bytes are read before submitting, so the later comparison proves the upload left the
		// picked file unchanged.
		byte[] picked = Files.readAllBytes(picture.toPath());
		activity.findViewById(R.id.plan_data_submit_add).performClick();

		// No crop was chosen on this form, yet the stored crop name is 番茄. flagReport 0 matches
		// what the entry screen stores for a plan.
		Map<String, String> report = DataEntryActivityTest.submitted(servers, "京春娃 2号");
		assertEquals("0", report.get("flagReport"));
		assertEquals("番茄", report.get("plantName"));
		assertEquals("2024-9-1", report.get("colonizeTime"));
		// The address reaches the server with its space and ampersand intact.
		assertEquals("长子营镇 8号&东", report.get("detailAddress"));
		// The picture is stored on FTP as plant/ plus the report number plus .png.
		assertTrue(servers.ftpFile("plant/" + report.get("reportNum") + ".png").length() > 0);
		assertArrayEquals(picked, Files.readAllBytes(picture.toPath()));

		// The year at position 7, together with part of the new variety, finds exactly the report
		// just added.
		PlantingForms.select(activity, R.id.yearedit, 7);
		PlantingForms.type(activity, R.id.cropnameedit, "娃 2");
		assertEquals(1, search().getCount());
	}
}
