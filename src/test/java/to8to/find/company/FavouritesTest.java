/*
 * Covers saving companies as favourites and managing them in the favourites tab. The main test
 * loads the list for 深圳 and saves rows 0 and 1 through the detail screen's collect button. It
 * switches to the favourites tab and opens a saved entry. It then deletes entries by long press,
 * first one and then all, after which the empty hint shows and the database holds nothing. A
 * second test drives SouChangGongSiDB directly to show that the same company is stored only once.
 */
package to8to.find.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import to8to.find.company.activity.CollectActivity;
import to8to.find.company.activity.ExperInfoActivity;
import to8to.find.company.activity.ExpertActivity;
import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.MainTabActivity;
import to8to.find.company.activity.R;
import to8to.find.company.bean.Exper;
import to8to.find.company.database.SouChangGongSiDB;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * Clicking the row opens ExperInfoActivity, whose collect button is then pressed; the bean
	 * comes from the list's own data at that row so later checks can compare names and ids.
	 */
	private static Exper collect(ExpertActivity list, int row) {
		shadowOf((ListView) list.findViewById(R.id.expert_lv)).performItemClick(row);
		AppHost.open(ExperInfoActivity.class).findViewById(R.id.btn_collect).performClick();
		return list.experList.get(row);
	}

	/** Holds a finger on the row past the long-press time, lifts it, and picks a dialog item. */
	private static void longPressAndPick(ListView lv, int row, int item) {
		View child = lv.getChildAt(row);
		// Ten pixels in from the row's left edge and halfway down it, so both touch events land
		// inside that row's view.
		float x = child.getLeft() + 10, y = child.getTop() + child.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Idling the looper a full second with the finger still down lets the long-press timeout
		// fire; releasing sooner would count as a plain item click.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// No activity may start here: a long press must not also act as an item click that opens
		// the detail screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Item 0 is 删除 for this row and item 1 is 全部删除 for all rows, matching the item argument
		// the test passes in.
		assertArrayEquals(new CharSequence[] { "删除", "全部删除" }, dialog.getItems());
		dialog.clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void savedCompaniesShowInTheTabOpenTheDetailAndAreDeletedByLongPress() throws Exception {
		AppHost.server();
		FindApplication.getInstance().setCityName("深圳");
		MainTabActivity main = AppHost.start();
		ExpertActivity list = (ExpertActivity) AppHost.tab(main);
		// Waits for the first page of 15 companies, so rows 0 and 1 exist before they are clicked.
		AppHost.until(() -> list.experList.size() == 15);
		Exper first = collect(list, 0);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		Exper second = collect(list, 1);
		// Saving row 0 a second time is the duplicate case: the toast changes, and the later count
		// of 2 shows nothing was added.
		collect(list, 0);
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.layout_sc).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		CollectActivity favourites = (CollectActivity) AppHost.tab(main);
		ListView lv = favourites.findViewById(R.id.cexpert_lv);
		View empty = favourites.findViewById(R.id.tv_ts);
		assertEquals(2, lv.getCount());
		// The tab lists favourites in the order they were saved, so the first one saved is at
		// position 0.
		assertEquals(first.getCname(), ((Exper) lv.getItemAtPosition(0)).getCname());
		assertEquals(View.GONE, empty.getVisibility());

		shadowOf(lv).performItemClick(1);
		Exper shown = (Exper) AppHost.open(ExperInfoActivity.class).getIntent().getExtras().get("exper");
		assertEquals(second.getId(), shown.getId());

		longPressAndPick(lv, 0, 0);
		assertEquals(1, lv.getCount());
		assertEquals(second.getId(), ((Exper) lv.getItemAtPosition(0)).getId());
		assertEquals(View.GONE, empty.getVisibility());

		longPressAndPick(lv, 0, 1);
		assertEquals(0, lv.getCount());
		assertEquals(View.VISIBLE, empty.getVisibility());
		// A fresh database read checks that 全部删除 removed the rows from storage and not only from
		// the adapter.
		assertTrue(new SouChangGongSiDB(favourites).get().isEmpty());
	}

	@Test
	public void theSameCompanyIsSavedOnce() {
		SouChangGongSiDB db = new SouChangGongSiDB(RuntimeEnvironment.getApplication());
		Exper exper = new Exper("7", "A", "a.jpg", "B", "90", "1", "3", "2", "100", "h.jpg", "1");
		assertTrue(db.add(exper) > 0);
		// A second add with the same id returns -1, and get() still holds one row with id 7.
		assertEquals(-1, db.add(exper));
		assertEquals(1, db.get().size());
		assertEquals("7", db.get().get(0).getId());
	}
}
