/*
 * Exercises the city picker end to end against the replacement server. Setup opens the company
 * list for 深圳, taps its title to launch the picker for a result, and waits until the picker shows
 * its rows. The helpers read rows, visible text and highlight spans, type search text and touch
 * the letter bar, idling the main looper so posted UI work runs. The result is handed back to the
 * list tab by hand, and the tests then check the reload that the pick starts.
 */
package to8to.find.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.ComponentCaller;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.ExpertActivity;
import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.MainTabActivity;
import to8to.find.company.activity.R;
import to8to.find.company.activity.SelectCityActivity;
import to8to.find.company.bean.SerchFilter;
import to8to.find.company.view.MyLetterListView;

@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {
	private MainTabActivity main;
	private ExpertActivity list;
	/**
	 * Request code of the picker launch, read in setup and reused when the result is delivered.
	 */
	private int requestCode;
	private SelectCityActivity picker;
	private ListView cities;

	/** From the company list of 深圳, the title opens the picker, which shows its cities. */
	@Before
	public void openPicker() throws Exception {
		// Location reported as 深圳市 for this run; the @After method clears it so later tests start
		// without it.
		System.setProperty("baidu.location.city", "深圳市");
		AppHost.server();
		FindApplication.getInstance().setCityName("深圳");
		main = AppHost.start();
		list = (ExpertActivity) AppHost.tab(main);
		AppHost.until(() -> list.experList.size() == 15);
		list.findViewById(R.id.layout_conter).performClick();
		// peek leaves the intent queued, so AppHost.open can still consume it and build the picker
		// from it.
		requestCode = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivityForResult().requestCode;
		picker = AppHost.open(SelectCityActivity.class);
		// Waits for the picker's content layout to appear before any test reads rows.
		AppHost.until(() -> picker.findViewById(R.id.relative).getVisibility() == View.VISIBLE);
		cities = picker.findViewById(R.id.lv_city);
	}

	@After
	public void noLocation() {
		System.clearProperty("baidu.location.city");
	}

	/** Cities by name, headers by letter. */
	private List<String> rows(int n) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Object row = cities.getItemAtPosition(i);
			// Header rows are plain strings; city rows are SerchFilter objects.
			rows.add(row instanceof SerchFilter ? ((SerchFilter) row).name : (String) row);
		}
		return rows;
	}

	private CharSequence shown(int position) {
		// getChildAt counts visible children only, so the adapter position is offset by the first
		// visible one; only on-screen rows can be read.
		return ((TextView) cities.getChildAt(position - cities.getFirstVisiblePosition())).getText();
	}

	private void search(String text) {
		((EditText) picker.findViewById(R.id.et_search)).setText(text);
		// Setting the text fires the picker's watcher, and idling runs whatever it posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touchLetter(char letter) {
		MyLetterListView bar = picker.findViewById(R.id.letter);
		// Aims at the middle of the letter's band: for C, (2 + 0.5) × h / 26, which the bar maps
		// back to index 2.
		float y = (letter - 'A' + 0.5f) * bar.getHeight() / 26;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		// DOWN selects the letter and notifies the listener; UP only clears the red highlight.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** "start..end" of the one highlight in the text, checked to be a colour span. */
	private static String highlight(CharSequence text) {
		Spanned spanned = (Spanned) text;
		ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		return spanned.getSpanStart(spans[0]) + ".." + spanned.getSpanEnd(spans[0]);
	}

	/** What MainTabActivity does with a result for one of its tabs: the tab that asked receives it. */
	private void deliverResult() {
		// mEmbeddedID is the id under which the tab activity was embedded, and the hosting
		// activity group uses it to find the child that gets the result.
		String tab = ReflectionHelpers.getField(list, "mEmbeddedID");
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "dispatchActivityResult",
				from(String.class, tab), from(int.class, requestCode),
				from(int.class, shadowOf(picker).getResultCode()),
				from(Intent.class, shadowOf(picker).getResultIntent()),
				from(ComponentCaller.class, null), from(String.class, "ACTIVITY_RESULT"));
	}

	@Test
	public void pickedCityComesBackAndTheListAndDistrictsReloadForIt() {
		assertEquals("当前城市:深圳", shown(0).toString());
		// Only requests made from the pick onwards count in the check below.
		DecorServer.clearLog();

		// Row 3 is 北京: row 0 is the current city, followed by header b, then 保定, then 北京.
		cities.performItemClick(null, 3, 3);
		assertTrue(picker.isFinishing());
		assertEquals(1000, shadowOf(picker).getResultCode());
		deliverResult();
		// The wait for exactly 4 rows marks the reload for 北京 as done.
		AppHost.until(() -> list.experList.size() == 4);

		assertEquals("北京", ((TextView) list.findViewById(R.id.title_tv_c)).getText().toString());
		assertEquals("23", list.experList.get(0).getId());
		assertTrue(DecorServer.requests().contains("/mobileapp/zxhelperandroid.php?action=getcomp&source=1&p=1&cityname=北京"));
		list.findViewById(R.id.btn_sx).performClick();
		((ListView) list.findViewById(R.id.conditionslist)).performItemClick(null, 3, 3);
		// Row 3's values are now loaded for the new city, so a 北京 district appears where 深圳's
		// districts were.
		ListView districts = list.findViewById(R.id.conditionslist1);
		AppHost.until(() -> districts.getAdapter().getCount() == 4);
		assertEquals("朝阳区", ((SerchFilter) districts.getAdapter().getItem(1)).name);
	}

	@Test
	public void citiesAreGroupedByPinyinLetterAndTheLetterBarJumpsToTheHeader() throws Exception {
		// 深圳 appears twice, as the current-city row at 0 and again under s; lowercase headers
		// precede their cities.
		assertEquals(Arrays.asList("深圳", "b", "保定", "北京", "c", "长沙", "成都", "g", "广州", "s", "上海", "深圳"),
				rows(12));
		// City rows show the name followed by the pinyin in parentheses.
		assertEquals("保定(baoding)", shown(2).toString());
		// Header rows are disabled, so they cannot be picked.
		assertFalse(cities.getAdapter().isEnabled(1));
		assertTrue(cities.getAdapter().isEnabled(2));

		touchLetter('C');
		// Position 4 is the c header.
		assertEquals(4, cities.getSelectedItemPosition());
		assertEquals("c", shown(4).toString());
		touchLetter('S');
		assertEquals(9, cities.getSelectedItemPosition());
		// No city starts with a, so the selection stays on the s header.
		touchLetter('A');
		assertEquals(9, cities.getSelectedItemPosition());

		// a picker just opened gets its rows on the main thread only, where the list reads them
		ListView opening = Robolectric.buildActivity(SelectCityActivity.class).create().get().findViewById(R.id.lv_city);
		// Sleeping gives background loading time to finish; a nonzero count here would mean rows
		// reached the adapter off the main thread.
		Thread.sleep(500);
		assertEquals(0, opening.getAdapter().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(cities.getCount(), opening.getAdapter().getCount());
	}

	@Test
	public void searchMatchesNameOrPinyinHighlightsItAndPicksTheMatch() {
		search("sh");
		assertEquals(Arrays.asList("长沙", "上海", "深圳"), rows(cities.getCount()));
		// Matches keep their grouped order but lose the headers and the current-city row.
		assertEquals("长沙(changsha)", shown(0).toString());
		// In 长沙(changsha) the characters 长, 沙 and ( take indexes 0-2 and changsha starts at 3, so
		// "sh" spans 8..10.
		assertEquals("8..10", highlight(shown(0)));
		// In 上海(shanghai), "sh" starts right after the parenthesis at 3.
		assertEquals("3..5", highlight(shown(1)));

		search("上");
		assertEquals(Arrays.asList("上海"), rows(cities.getCount()));
		// A Chinese query is highlighted inside the name instead.
		assertEquals("0..1", highlight(shown(0)));

		search("");
		// Clearing the search brings back the grouped rows with their headers.
		assertEquals("b", cities.getItemAtPosition(1));

		search("sh");
		cities.performItemClick(null, 1, 1);
		assertEquals("上海", shadowOf(picker).getResultIntent().getStringExtra("name"));
		// Position 1 of the filtered list resolves to 上海 with id 6, not to row 1 of the full list.
		assertEquals(6, shadowOf(picker).getResultIntent().getIntExtra("id", -1));
	}
}
