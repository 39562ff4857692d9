/*
 * Drives the company detail screen from the company list. companies() starts the app for 深圳 and
 * waits for the first page. detail() taps a row and opens the launched detail screen once its
 * scroll view shows. next() consumes the next launched intent and returns null when nothing was
 * started. The tests cover the shown fields, collecting, dialing, the ordered detail rows, and
 * taps that open nothing when a company's data is empty.
 */
package to8to.find.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.AtailsActivity;
import to8to.find.company.activity.ExperInfoActivity;
import to8to.find.company.activity.ExpertActivity;
import to8to.find.company.activity.FindApplication;
import to8to.find.company.activity.R;
import to8to.find.company.database.SouChangGongSiDB;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailTest {

	/** The app started for 深圳, with its first page of companies (ids 1-15) listed. */
	static ListView companies() throws Exception {
		// A fresh server log means each test's request checks see only its own traffic.
		AppHost.server();
		FindApplication.getInstance().setCityName("深圳");
		ExpertActivity list = (ExpertActivity) AppHost.tab(AppHost.start());
		AppHost.until(() -> list.experList.size() == 15);
		return list.findViewById(R.id.expert_lv);
	}

	/** Taps a company row and opens the detail screen the app asked for, once its data is shown. */
	static ExperInfoActivity detail(ListView companies, int row) {
		// Row i is company i + 1 on the first page, so row 0 is id 1.
		companies.performItemClick(null, row, row);
		ExperInfoActivity info = AppHost.open(ExperInfoActivity.class);
		AppHost.until(() -> info.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
		return info;
	}

	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String text(ExperInfoActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheCompanyCollectsItAndDials() throws Exception {
		ExperInfoActivity info = detail(companies(), 0);
		// The detail request carries the company id as cid.
		assertTrue(DecorServer.requests()
				.contains("/mobileapp/zxhelperandroid.php?action=getcomp&source=1&cid=1&source=1"));
		assertEquals("深圳鹏城雅居装饰工程有限公司", text(info, R.id.tv_company_name));
		assertEquals("口碑值 92", text(info, R.id.tv_koubei));
		assertEquals("15872", text(info, R.id.tv_liulan));
		assertEquals("4张作品", text(info, R.id.tv_company));
		assertEquals("7个工地可参观，免费预约", text(info, R.id.tv_gdcg));
		assertEquals("注册资金500万元，员工120人", text(info, R.id.tv_guimo));
		assertEquals("深圳市福田区深南中路3018号世纪汇广场12楼", text(info, R.id.tv_addess));
		assertEquals("支持示例装修宝,装修后支付", text(info, R.id.tv_zxhfk));

		info.findViewById(R.id.btn_collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// The database now holds the collected company, with company 1 as its first entry.
		assertEquals("1", new SouChangGongSiDB(info).get().get(0).getId());
		info.findViewById(R.id.btn_collect).performClick();
		// A second tap on the same company shows 已收藏 instead of the success toast.
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());

		info.findViewById(R.id.btn_call).performClick();
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The tel: URI keeps the p pause before the extension.
		assertEquals("tel:4000123456p8001", dial.getDataString());
	}

	@Test
	public void detailRowsShowFilledFieldsInFixedOrder() throws Exception {
		ExperInfoActivity info = detail(companies(), 4); // company 5: 初期设计/量房 is empty
		info.findViewById(R.id.relativelayout).performClick();
		ListView rows = AppHost.open(AtailsActivity.class).findViewById(R.id.lv_atails);
		// Waits until the adapter is attached before reading titles.
		AppHost.until(() -> rows.getAdapter() != null);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			titles.add(((Map<?, ?>) rows.getAdapter().getItem(i)).get("title").toString());
		}
		// Titles come out in a fixed order, and an empty field's title is left out instead of
		// shown blank.
		assertEquals(Arrays.asList("公司规模", "装后服务", "初期预算/洽谈方式", "深化设计", "深化预算", "材料质量", "合同规范性",
				"公司介绍"), titles);
		// Row 1 pairs the after-service title with its text under the info key.
		assertEquals("整体工程保修2年，水电保修5年", ((Map<?, ?>) rows.getAdapter().getItem(1)).get("info"));
	}

	@Test
	public void subnumberZeroHidesCallAndNoSitesCertificatesOrCasesOpenNothing() throws Exception {
		// One started app serves all three detail screens; next() returning null means the tap
		// launched nothing.
		ListView companies = companies();
		ExperInfoActivity noCertificates = detail(companies, 3); // company 4: subnumber "0"
		// With subnumber 0 the call button is removed from the layout as GONE.
		assertEquals(View.GONE, noCertificates.findViewById(R.id.btn_call).getVisibility());
		noCertificates.findViewById(R.id.layout_three1).performClick();
		assertNull(next());

		ExperInfoActivity noSites = detail(companies, 4); // company 5: gnum "0"
		// A nonzero subnumber keeps the call button visible.
		assertEquals(View.VISIBLE, noSites.findViewById(R.id.btn_call).getVisibility());
		noSites.findViewById(R.id.layout_two1).performClick();
		assertNull(next());

		ExperInfoActivity noCases = detail(companies, 5); // company 6: an empty case list
		// An empty case list still renders the count as 0.
		assertEquals("0张作品", text(noCases, R.id.tv_company));
		noCases.findViewById(R.id.iv_exper_head).performClick();
		assertNull(next());
	}
}
