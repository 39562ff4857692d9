/*
 * Checks the company list tab against the replacement server's data: paging, sort tabs, the filter
 * panel, the first-run city lookup and the empty result. After each action, loaded() idles the
 * main looper until rows or the empty hint show. The assertions then read back the query of the
 * last list request, so each test both drives the screen and pins down what it asked the server
 * for.
 */
package to8to.find.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.ExpertActivity;
import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.R;
import to8to.find.company.bean.SerchFilter;

@RunWith(RobolectricTestRunner.class)
public class CompanyListTest {

	@After
	public void noLocation() {
		// A located city set by one test must not leak into the next.
		System.clearProperty("baidu.location.city");
	}

	private static ExpertActivity start(String city) throws Exception {
		AppHost.server();
		FindApplication.getInstance().setCityName(city);
		ExpertActivity ex = (ExpertActivity) AppHost.tab(AppHost.start());
		loaded(ex);
		return ex;
	}

	/** Waits for the reload that the last action started: rows, or the empty text. */
	private static void loaded(ExpertActivity ex) {
		View hint = ex.findViewById(R.id.tv_ts);
		// Either signal ends the wait, so a reload that yields no companies does not time out.
		AppHost.until(() -> !ex.experList.isEmpty() || hint.getVisibility() == View.VISIBLE);
	}

	private static void click(ExpertActivity ex, int id) {
		ex.findViewById(id).performClick();
		loaded(ex);
	}

	private static void scrollToEnd(ExpertActivity ex) {
		ListView list = ex.findViewById(R.id.expert_lv);
		// getCount includes footer views, so this selects the very last row.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The list is laid out at the bottom first, then the activity's scroll callback is called
		// with IDLE. The paging assertions show this call is what requests the next page.
		ex.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static int footers(ExpertActivity ex) {
		return ((ListView) ex.findViewById(R.id.expert_lv)).getFooterViewsCount();
	}

	/** The query of the last company-list request, after its fixed part. */
	private static String lastQuery() {
		String prefix = "/mobileapp/zxhelperandroid.php?action=getcomp&source=1";
		// reduce keeps the last matching request; get throws if no list request was made.
		return DecorServer.requests().stream().filter(r -> r.startsWith(prefix)).reduce((a, b) -> b)
				.get().substring(prefix.length());
	}

	private static long listRequests() {
		// Counts every getcomp request, paging and reloads alike.
		return DecorServer.requests().stream().filter(r -> r.contains("action=getcomp")).count();
	}

	private static String ids(ExpertActivity ex, int n) {
		// Ids are joined by commas, and passing 99 takes every loaded row.
		return ex.experList.stream().limit(n).map(e -> e.getId()).collect(Collectors.joining(","));
	}

	/** Opens filter row {@code row} of the panel and picks its value at {@code value}. */
	private static void pick(ExpertActivity ex, int row, int value) {
		ListView rows = ex.findViewById(R.id.conditionslist);
		ListView values = ex.findViewById(R.id.conditionslist1);
		rows.performItemClick(null, row, row);
		assertEquals(View.VISIBLE, values.getVisibility());
		// Values such as districts may arrive later, so this waits until the position exists.
		AppHost.until(() -> values.getAdapter().getCount() > value);
		values.performItemClick(null, value, value);
		// Picking a value returns the panel to the rows list.
		assertEquals(View.VISIBLE, rows.getVisibility());
	}

	private static Object label(ExpertActivity ex, int row) {
		// A row shows the chosen value, or its title when nothing is chosen.
		return ((ListView) ex.findViewById(R.id.conditionslist)).getAdapter().getItem(row);
	}

	@Test
	public void listPagesFifteenAtATimeUntilAShortPageThenSaysNoMore() throws Exception {
		ExpertActivity ex = start("深圳");
		assertEquals(15, ex.experList.size());
		// The first page sends p=1 and the city name, with no sort or filter parameters.
		assertEquals("&p=1&cityname=深圳", lastQuery());
		// The footer stays attached while more pages may follow.
		assertEquals(1, footers(ex));
		Spanned koubei = (Spanned) ((TextView) ((ListView) ex.findViewById(R.id.expert_lv)).getChildAt(0)
				.findViewById(R.id.tv_exper_kb)).getText();
		assertEquals("口碑值:92", koubei.toString());
		// Only the number after the 4-character prefix 口碑值: is coloured, so spans are searched
		// from index 4 to the end.
		ForegroundColorSpan[] value = koubei.getSpans(4, koubei.length(), ForegroundColorSpan.class);
		assertEquals(ex.getResources().getColor(R.color.text_Spanna), value[0].getForegroundColor());

		scrollToEnd(ex);
		// Page 2 returns 7 companies, so 15 + 7 = 22. A page shorter than 15 removes the footer
		// without a toast.
		AppHost.until(() -> ex.experList.size() == 22);
		assertEquals("&p=2&cityname=深圳", lastQuery());
		assertEquals(0, footers(ex));
		assertNull(ShadowToast.getTextOfLatestToast());

		scrollToEnd(ex);
		// Scrolling past the last short page only shows the toast; the list request count stays at
		// 2.
		assertEquals("没有更多信息了", ShadowToast.getTextOfLatestToast());
		assertEquals(2, listRequests());
		assertEquals(View.GONE, ex.findViewById(R.id.tv_ts).getVisibility());
	}

	@Test
	public void sortTabsReloadTheFirstPageInTheirOrder() throws Exception {
		ExpertActivity ex = start("深圳");
		// the tab is tapped while page 2 of the default order is still loading
		scrollToEnd(ex);
		click(ex, R.id.tv_koubei);
		// Three requests: page 1, the in-flight page 2 and the koubei reload.
		AppHost.until(() -> listRequests() == 3);
		// Gives the stale page-2 response time to arrive; the list must still hold exactly the
		// fresh 15 rows, so a late page is not appended.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// koubei sorts with w=3, xianxing with w=2 and xianzhuang with w=1; the default tab sends
		// no w.
		assertEquals("&p=1&cityname=深圳&w=3", lastQuery());
		assertEquals(15, ex.experList.size());
		assertEquals("11,4,7", ids(ex, 3));
		click(ex, R.id.tv_xianxing);
		assertEquals("&p=1&cityname=深圳&w=2", lastQuery());
		assertEquals("4,1,9", ids(ex, 3));
		click(ex, R.id.tv_xianzhuang);
		assertEquals("&p=1&cityname=深圳&w=1", lastQuery());
		assertEquals("7,16,1", ids(ex, 3));
		click(ex, R.id.tv_moren);
		assertEquals("&p=1&cityname=深圳", lastQuery());
		assertEquals("1,2,3", ids(ex, 3));

		long before = listRequests();
		// Tapping the tab that is already selected sends no request.
		click(ex, R.id.tv_moren);
		assertEquals(before, listRequests());
	}

	@Test
	public void filterPanelChoicesReloadTheListWhenDone() throws Exception {
		ExpertActivity ex = start("深圳");
		ex.findViewById(R.id.btn_sx).performClick();
		assertEquals(View.VISIBLE, ex.findViewById(R.id.yclayout).getVisibility());

		pick(ex, 1, 3);
		assertEquals("5-8万", label(ex, 1));
		pick(ex, 3, 1);
		assertEquals("福田区", label(ex, 3));
		click(ex, R.id.btn_wc);

		// town comes before price in the query, whatever order the choices were made in.
		assertEquals("&p=1&cityname=深圳&town=1&price=3", lastQuery());
		// Reading all rows shows that only three companies match.
		assertEquals("1,9,16", ids(ex, 99));
		// 完成 hides the panel as INVISIBLE, not GONE.
		assertEquals(View.INVISIBLE, ex.findViewById(R.id.yclayout).getVisibility());
	}

	@Test
	public void firstRunLocatesTheCityThenLoadsItsListAndDistrictsOnce() throws Exception {
		System.setProperty("baidu.location.city", "深圳市");
		// With an empty stored city the app takes the located one and stores and shows it without
		// the 市 suffix.
		ExpertActivity ex = start("");
		assertEquals("深圳", ((TextView) ex.findViewById(R.id.title_tv_c)).getText().toString());
		assertEquals("深圳", FindApplication.getInstance().getCityName());
		assertEquals("&p=1&cityname=深圳", lastQuery());
		assertEquals(15, ex.experList.size());

		ex.findViewById(R.id.btn_sx).performClick();
		ListView values = ex.findViewById(R.id.conditionslist1);
		((ListView) ex.findViewById(R.id.conditionslist)).performItemClick(null, 2, 2);
		AppHost.until(() -> values.getAdapter().getCount() == 6);
		assertEquals("选择全部", ((SerchFilter) values.getAdapter().getItem(0)).name);
		assertEquals("福田区", ((SerchFilter) values.getAdapter().getItem(1)).name);
		// The district request uses the located full name 深圳市 and is sent exactly once.
		assertEquals(1, DecorServer.requests().stream().filter(r -> r.endsWith("gettown&cityname=深圳市")).count());

		// Advancing the main looper clock 11 seconds runs any delayed callbacks; the list must
		// still come from a single request.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		assertEquals(15, ex.experList.size());
		assertEquals(1, listRequests());
	}

	@Test
	public void onlyChosenFiltersAndSortAreSent() throws Exception {
		ExpertActivity ex = start("深圳");
		ex.findViewById(R.id.btn_sx).performClick();
		pick(ex, 1, 3);
		// Value 0 is 选择全部, and the query below shows that it sends no fq.
		pick(ex, 2, 0);
		assertEquals("选择全部", label(ex, 2));
		((ListView) ex.findViewById(R.id.conditionslist)).performItemClick(null, 0, 0);
		// Tapping row 0 resets the budget row to its title, so price is dropped from the query.
		assertEquals("预算", label(ex, 1));
		pick(ex, 4, 3);
		click(ex, R.id.btn_wc);
		assertEquals("&p=1&cityname=深圳&mainstyle=3", lastQuery());
		assertEquals("2,4,7,11,16,20", ids(ex, 99));

		click(ex, R.id.tv_koubei);
		// The sort tab keeps the panel filters in the query.
		assertEquals("&p=1&cityname=深圳&mainstyle=3&w=3", lastQuery());

		ex.findViewById(R.id.btn_sx).performClick();
		// Reopening the panel shows row 4's title again. After 选择全部 on row 2, 完成 drops mainstyle,
		// but the sort w=3 stays.
		assertEquals("装修风格", label(ex, 4));
		pick(ex, 2, 0);
		click(ex, R.id.btn_wc);
		assertEquals("&p=1&cityname=深圳&w=3", lastQuery());
	}

	@Test
	public void emptyResultShowsTheHintAndTheNextReloadPagesAgain() throws Exception {
		ExpertActivity ex = start("深圳");
		ex.findViewById(R.id.btn_sx).performClick();
		pick(ex, 3, 1);
		pick(ex, 2, 5);
		click(ex, R.id.btn_wc);
		assertEquals("&p=1&cityname=深圳&town=1&fq=5", lastQuery());
		// An empty result shows the hint, removes the footer and shows no toast.
		assertEquals(View.VISIBLE, ex.findViewById(R.id.tv_ts).getVisibility());
		assertEquals(0, footers(ex));
		assertNull(ShadowToast.getTextOfLatestToast());

		ex.findViewById(R.id.btn_sx).performClick();
		// 完成 with nothing picked reloads the default query and restores the footer, so paging to
		// p=2 works again.
		click(ex, R.id.btn_wc);
		assertEquals("&p=1&cityname=深圳", lastQuery());
		assertEquals(View.GONE, ex.findViewById(R.id.tv_ts).getVisibility());
		assertEquals(1, footers(ex));
		scrollToEnd(ex);
		AppHost.until(() -> ex.experList.size() == 22);
		assertEquals("&p=2&cityname=深圳", lastQuery());
	}
}
