/*
 * Robolectric tests of navigation between PlantingMainActivity and the three screens in SCREENS.
 * The first test checks that each hub button starts its screen. The second checks three things on
 * every screen: its show_sliding popup lists the screens in SCREENS order, clicking another
 * screen's entry starts that screen and finishes the current one, and both btn_extra and the back
 * key start the hub. TestSupport.servers() runs before each test.
 */
package com.example.plantingcatalogues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.TestSupport;
import com.example.firstdesign.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlantingMainActivityTest {
	/**
	 * SCREENS and NAMES run in parallel: index i gives the activity class and the text expected on
	 * the popup's i-th child, so both must follow the popup's order.
	 */
	private static final Class<?>[] SCREENS = { DataEntryActivity.class, DataEditionActivity.class,
			DataQueryStatisticsActivity.class };
	private static final String[] NAMES = { "数据录入", "数据编辑", "数据查询统计" };

	@Before
	public void setUp() throws Exception {
		TestSupport.servers();
	}

	/**
	 * Gives the class name from the intent the activity started most recently. Robolectric removes
	 * that intent from its queue and gives null when nothing was started, so this line then throws
	 * NullPointerException instead of failing an assertion.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void hubOpensTheThreeScreens() {
		int[] buttons = { R.id.planting_data_entry, R.id.planting_data_edition, R.id.planting_data_statistics };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh hub for each button keeps each check apart from the previous click.
			Activity hub = Robolectric.buildActivity(PlantingMainActivity.class).setup().get();
			hub.findViewById(buttons[i]).performClick();
			assertEquals(SCREENS[i].getName(), next(hub));
		}
	}

	@Test
	public void sceneSwitchOpensTheOtherScreensAndBackReturnsToTheHub() {
		// Every ordered pair of different screens is tried, six for three screens. A screen's own
		// entry is skipped, so clicking it is never checked.
		for (int from = 0; from < SCREENS.length; from++) {
			for (int to = 0; to < SCREENS.length; to++) {
				if (to == from) {
					continue;
				}
				Activity screen = Robolectric.buildActivity(SCREENS[from].asSubclass(Activity.class)).setup().get();
				screen.findViewById(R.id.show_sliding).performClick();
				// The latest popup the application shows must be the one that show_sliding just
				// opened.
				PopupWindow popup = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				assertTrue(popup.isShowing());
				TextView item = (TextView) ((ViewGroup) popup.getContentView()).getChildAt(to);
				assertEquals(NAMES[to], item.getText().toString());
				item.performClick();
				assertEquals(SCREENS[to].getName(), next(screen));
				assertTrue(screen.isFinishing());
			}
			// Each check builds a new screen, because the earlier one has already finished itself.
			Activity screen = Robolectric.buildActivity(SCREENS[from].asSubclass(Activity.class)).setup().get();
			screen.findViewById(R.id.btn_extra).performClick();
			assertEquals(PlantingMainActivity.class.getName(), next(screen));
			assertTrue(screen.isFinishing());
			screen = Robolectric.buildActivity(SCREENS[from].asSubclass(Activity.class)).setup().get();
			screen.onBackPressed();
			assertEquals(PlantingMainActivity.class.getName(), next(screen));
		}
	}
}
