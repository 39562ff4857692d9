/*
 * Exercises the request forms reached from a company's detail screen. Three entries open
 * FreeDesginActivity with different titles, and a row of the construction-site list opens
 * AppointmentActivity. submit() fills four shared field ids and presses the send button, so one
 * helper drives both forms. Successful sends are checked against the freeapply and yuyuegongdi
 * posts that DecorServer recorded. The validation tests fill one more field per step and read the
 * latest toast to fix the order of checks. The site test also covers paging by five rows and the
 * end-of-list message.
 */
package to8to.find.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.AppointmentActivity;
import to8to.find.company.activity.ExperInfoActivity;
import to8to.find.company.activity.FreeDesginActivity;
import to8to.find.company.activity.GongdiActivity;
import to8to.find.company.activity.R;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {

	/**
	 * third goes into et_mianji, which the free form checks as the area and the appointment form
	 * as the QQ number; both send it as oarea.
	 */
	private static void submit(Activity form, String name, String phone, String third, String xq) {
		((EditText) form.findViewById(R.id.et_name)).setText(name);
		((EditText) form.findViewById(R.id.et_phone)).setText(phone);
		((EditText) form.findViewById(R.id.et_mianji)).setText(third);
		((EditText) form.findViewById(R.id.et_xq)).setText(xq);
		form.findViewById(R.id.btn_sq).performClick();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * entry is the id of the view tapped on the detail screen, and each entry opens the same
	 * activity.
	 */
	private static FreeDesginActivity freeForm(ExperInfoActivity info, int entry) {
		info.findViewById(entry).performClick();
		return AppHost.open(FreeDesginActivity.class);
	}

	/** Company 1's construction sites, opened from its detail screen, with the first page listed. */
	private static GongdiActivity sites() throws Exception {
		CompanyDetailTest.detail(CompanyDetailTest.companies(), 0).findViewById(R.id.layout_two1).performClick();
		GongdiActivity screen = AppHost.open(GongdiActivity.class);
		// The first page holds 5 sites; waiting for it means later scrolls start from a full page.
		AppHost.until(() -> list(screen).getCount() == 5);
		return screen;
	}

	private static ListView list(GongdiActivity screen) {
		return screen.findViewById(R.id.lv_gongdi);
	}

	private static void scrollToEnd(GongdiActivity screen) {
		// Selecting the last row brings it on screen. The listener is then called by hand with
		// SCROLL_STATE_IDLE so the screen's load-more check runs.
		list(screen).setSelection(list(screen).getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		screen.onScrollStateChanged(list(screen), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static AppointmentActivity book(ListView sites, int row) {
		// A row view is built fresh from the adapter rather than taken from the on-screen
		// children, so a row scrolled away, such as row 6, can still be booked.
		sites.getAdapter().getView(row, null, sites).findViewById(R.id.btn_gd_yuyue).performClick();
		return AppHost.open(AppointmentActivity.class);
	}

	@Test
	public void freeFormsPostFromEachEntryAndCloseOnSuccess() throws Exception {
		ExperInfoActivity info = CompanyDetailTest.detail(CompanyDetailTest.companies(), 0);
		int[] entries = { R.id.left_layout, R.id.right_layout, R.id.layout_one1 };
		// Each row gives the expected title, posted type and posted sid, in the same order as
		// entries; index i also picks the i-th recorded freeapply post.
		String[][] expected = { { "申请免费设计", "2", "67" }, { "申请免费报价", "5", "68" }, { "免费申请装修宝", "11", "69" } };
		for (int i = 0; i < entries.length; i++) {
			FreeDesginActivity form = freeForm(info, entries[i]);
			assertEquals(expected[i][0], ((TextView) form.findViewById(R.id.title_tv)).getText().toString());
			submit(form, "张三", "13800138000", "90", "");
			// The form finishes only after the server accepts the post, so waiting for it means
			// the reply has been handled.
			AppHost.until(form::isFinishing);
			assertEquals("恭喜你提交成功!", toast());
			Map<String, String> post = DecorServer.posts("freeapply").get(i);
			assertEquals("1", post.get("cid"));
			assertEquals("张三", post.get("username"));
			assertEquals("90", post.get("oarea"));
			assertEquals(expected[i][1], post.get("type"));
			assertEquals(expected[i][2], post.get("sid"));
		}
	}

	@Test
	public void freeFormStaysOpenWhenTheServerRefusesABlankName() throws Exception {
		FreeDesginActivity form = freeForm(CompanyDetailTest.detail(CompanyDetailTest.companies(), 0),
				R.id.left_layout);
		// a blank name passes the form's length check; the server refuses it
		submit(form, " ", "13800138000", "90", "");
		AppHost.until(() -> "抱歉提交不成功!".equals(toast()));
		assertFalse(form.isFinishing());
		// The refused request is expected not to appear among the recorded freeapply posts.
		assertTrue(DecorServer.posts("freeapply").isEmpty());
	}

	@Test
	public void freeFormChecksNameThenPhoneThenArea() throws Exception {
		FreeDesginActivity form = freeForm(CompanyDetailTest.detail(CompanyDetailTest.companies(), 0),
				R.id.right_layout);
		// With every field blank, the name is reported first.
		submit(form, "", "", "", "");
		assertEquals("请填您的姓名", toast());
		// 1380013800 has ten digits, one short of a valid phone number, so the phone check now
		// fails.
		submit(form, "张三", "1380013800", "", "");
		assertEquals("请正确填写您的电话", toast());
		submit(form, "张三", "13800138000", "", "");
		assertEquals("请正确填写面积", toast());
	}

	@Test
	public void sitesPageByFiveThenNoMoreAndAnAppointmentPosts() throws Exception {
		GongdiActivity screen = sites();
		scrollToEnd(screen);
		// the scroll state changes again (a fling settling) while page 2 is still loading
		screen.onScrollStateChanged(list(screen), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Page 2 adds 2 rows, so 5 + 2 = 7; a page shorter than 5 means there is nothing more to
		// load.
		AppHost.until(() -> list(screen).getCount() == 7);
		assertTrue(DecorServer.requests().contains("/mobileapp/zxhelper.php?action=getgongdi&cid=1&p=2"));
		// The pause gives any extra request time to reach the stub server before its absence is
		// asserted.
		Thread.sleep(500);
		assertFalse(DecorServer.requests().contains("/mobileapp/zxhelper.php?action=getgongdi&cid=1&p=3"));
		scrollToEnd(screen);
		// Reaching the end again after the short page gives the no-more toast.
		assertEquals("没有更多信息了...", toast());

		AppointmentActivity form = book(list(screen), 6);
		submit(form, "李四", "13900139000", "123456", "想看水电");
		AppHost.until(form::isFinishing);
		assertEquals("预约成功!", toast());
		Map<String, String> post = DecorServer.posts("yuyuegongdi").get(0);
		// cid is 101497, not the company's 1, so the appointment carries an id taken from the
		// booked site row.
		assertEquals("101497", post.get("cid"));
		assertEquals("李四", post.get("username"));
		assertEquals("123456", post.get("oarea"));
		assertEquals("想看水电", post.get("demo"));
	}

	@Test
	public void appointmentChecksNamePhoneQqThenNeed() throws Exception {
		AppointmentActivity form = book(list(sites()), 0);
		submit(form, "", "", "", "");
		assertEquals("请填您的姓名", toast());
		// 23900139000 has eleven digits but starts with 2, and it is rejected as a phone number.
		submit(form, "李四", "23900139000", "", "");
		assertEquals("请正确填写您的电话", toast());
		submit(form, "李四", "13900139000", "", "");
		assertEquals("请输入您的QQ", toast());
		submit(form, "李四", "13900139000", "123456", "");
		assertEquals("请正确填写需求", toast());
	}
}
