/*
 * Checks the main screen's three tabs and its bottom bar. The companies tab shows first. Tapping
 * layout_sc or layout_gd switches the tab, sets the tapped icon to its hold drawable and returns
 * the icon just left to normal.
 */
package to8to.find.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import to8to.find.company.activity.CollectActivity;
import to8to.find.company.activity.ExpertActivity;
import to8to.find.company.activity.MainTabActivity;
import to8to.find.company.activity.R;
import to8to.find.company.activity.SetActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

	private static int icon(MainTabActivity main, int id) {
		// The Robolectric shadow reports which drawable resource the background was created from,
		// so icons are compared by resource id, not by pixels.
		return shadowOf(((ImageView) main.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsCompaniesAndTheBottomBarSwitchesTabsAndIcons() throws Exception {
		AppHost.server();
		MainTabActivity main = AppHost.start();

		assertEquals(3, main.getTabHost().getTabWidget().getTabCount());
		assertTrue(AppHost.tab(main) instanceof ExpertActivity);
		assertEquals(R.drawable.buttom_zgs_hold, icon(main, R.id.iv_zgs));

		main.findViewById(R.id.layout_sc).performClick();
		assertTrue(AppHost.tab(main) instanceof CollectActivity);
		assertEquals(R.drawable.buttom_sc_hold, icon(main, R.id.iv_sc));
		// Leaving a tab also resets its icon to the normal drawable.
		assertEquals(R.drawable.buttom_zgs_normal, icon(main, R.id.iv_zgs));

		main.findViewById(R.id.layout_gd).performClick();
		assertTrue(AppHost.tab(main) instanceof SetActivity);
		assertEquals(R.drawable.buttom_more_hold, icon(main, R.id.iv_gd));
		assertEquals(R.drawable.buttom_sc_normal, icon(main, R.id.iv_sc));
	}
}
