/*
 * Covers the picture screens and the two image loaders. The certificate and case grids open
 * BrowsePicActivity at the tapped position. Its label reads "n of total", and its arrow buttons
 * stop at either end. The loader tests call BitmapManager and BitmapGcManager directly; both are
 * singletons, so init() resets them before each case. With external storage mounted, each download
 * is written to Confing.to8to_cach and read back from there on the next load.
 */
package to8to.find.company;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.AddisActivity;
import to8to.find.company.activity.BrowsePicActivity;
import to8to.find.company.activity.CompanyWorkActivity;
import to8to.find.company.activity.ExperInfoActivity;
import to8to.find.company.activity.R;
import to8to.find.company.util.BitmapGcManager;
import to8to.find.company.util.BitmapManager;
import to8to.find.company.util.Confing;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

	private static String label(BrowsePicActivity browser) {
		return ((TextView) browser.findViewById(R.id.tv_select_page)).getText().toString();
	}

	private static int page(BrowsePicActivity browser) {
		return ((ViewPager) browser.findViewById(R.id.pager)).getCurrentItem();
	}

	/** Opens company 1's case grid from its detail screen. */
	private static GridView cases(ExperInfoActivity info) {
		info.findViewById(R.id.iv_exper_head).performClick();
		return AppHost.open(CompanyWorkActivity.class).findViewById(R.id.gv_company);
	}

	private static Bitmap bitmap(ImageView view) {
		// Null means no picture is shown yet, or the shown picture was cleared.
		return view.getDrawable() == null ? null : ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	private static File cached(String url) throws Exception {
		// The expected file name is the MD5 of the URL's UTF-8 bytes as lowercase hex plus .jpg.
		// %032x pads to 32 characters because BigInteger drops leading zeros, so a digest starting
		// 0x0a gives "0a…" rather than 31 characters.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(UTF_8));
		return new File(Confing.to8to_cach, String.format("%032x", new BigInteger(1, md5)) + ".jpg");
	}

	@Test
	public void certificatesGridOpensTheBrowserAtTheTappedOne() throws Exception {
		CompanyDetailTest.detail(CompanyDetailTest.companies(), 0).findViewById(R.id.layout_three1).performClick();
		GridView grid = AppHost.open(AddisActivity.class).findViewById(R.id.gv_addis);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 is the second of two certificates, so the browser opens at page index 1 with
		// the label "2 of 2".
		grid.performItemClick(null, 1, 1);
		BrowsePicActivity browser = AppHost.open(BrowsePicActivity.class);
		assertEquals("2 of 2", label(browser));
		assertEquals(1, page(browser));
		// The browser then fetches the picture for the page it shows.
		AppHost.until(() -> DecorServer.requests().contains("/c_zhengshu/z1_2.jpg"));
	}

	@Test
	public void casesGridDialsTheCompanyAndOpensTheBrowserWhoseArrowsAndPagesMoveTheLabel() throws Exception {
		GridView grid = cases(CompanyDetailTest.detail(CompanyDetailTest.companies(), 0));
		assertEquals(4, grid.getAdapter().getCount());
		((Activity) grid.getContext()).findViewById(R.id.btn_right).performClick();
		// The case screen's right button dials the company; CompanyDetailTest.next() gives the
		// intent it started.
		assertEquals("tel:4000123456p8001", CompanyDetailTest.next().getDataString());
		// Position 2 of 4 opens the browser at page index 2, labelled "3 of 4".
		grid.performItemClick(null, 2, 2);
		BrowsePicActivity browser = AppHost.open(BrowsePicActivity.class);
		assertEquals("3 of 4", label(browser));
		assertEquals(2, page(browser));
		browser.findViewById(R.id.iv_jt_you).performClick();
		assertEquals("4 of 4", label(browser));
		// On the last page the right arrow does nothing: the label stays "4 of 4" and the page
		// index stays 3.
		browser.findViewById(R.id.iv_jt_you).performClick();
		assertEquals("4 of 4", label(browser));
		assertEquals(3, page(browser));
		((ViewPager) browser.findViewById(R.id.pager)).setCurrentItem(0);
		assertEquals("1 of 4", label(browser));
		browser.findViewById(R.id.iv_jt_zuo).performClick();
		assertEquals("1 of 4", label(browser));
		browser.findViewById(R.id.iv_jt_you).performClick();
		assertEquals("2 of 4", label(browser));
		assertEquals(1, page(browser));
	}

	/** Each manager keeps 30 pictures: a 31st, put from a download thread, clears the eldest's view. */
	@Test
	public void aThirtyFirstPictureClearsTheViewShowingTheEldest() throws Exception {
		AppHost.server();
		List<BiConsumer<String, ImageView>> managers = List.of(BitmapManager.getinstance()::loadBitmap,
				BitmapGcManager.getinstance()::loadBitmap);
		for (BiConsumer<String, ImageView> load : managers) {
			BitmapManager.init();
			BitmapGcManager.init();
			Activity screen = Robolectric.setupActivity(Activity.class);
			LinearLayout layout = new LinearLayout(screen);
			screen.setContentView(layout);
			List<ImageView> views = new ArrayList<>();
			// Companies are counted from 1, skipping 6 and 22, until 31 views exist. For example,
			// the sixth view loads company 7 and the 31st loads company 33.
			for (int company = 1; views.size() < 31; company++) {
				if (company == 6 || company == 22) { // no case pictures
					continue;
				}
				ImageView view = new ImageView(screen);
				layout.addView(view);
				views.add(view);
				load.accept("http://pic.company.example/c_newcase/c" + company + "_1_s.jpg", view);
				if (views.size() == 1) { // the eldest is cached before the others are asked for
					// Waiting for the first picture makes it the eldest cache entry; the other
					// downloads run on threads and may finish in any order.
					AppHost.until(() -> bitmap(view) != null);
				}
			}
			// Once the other thirty all show bitmaps, the eldest view must have been cleared.
			AppHost.until(() -> views.stream().skip(1).allMatch(v -> bitmap(v) != null));
			assertNull(bitmap(views.get(0)));
		}
	}

	@Test
	public void picturesDownloadOnceAndAreThenReadFromStorage() throws Exception {
		// Both managers' file fields are saved so the finally block can put them back for later
		// tests.
		File headFile = BitmapManager.file, gridFile = BitmapGcManager.file;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the managers are singletons: start them afresh now that storage is mounted
		BitmapManager.init();
		BitmapGcManager.init();
		File head = cached("http://pic.company.example/c_newcase/c1_1_s.jpg");
		File kase = cached("http://pic.decorhome.example/case/c1_1_s.jpg");
		try {
			// Removing any earlier copies forces the first pass to download both pictures.
			head.delete();
			kase.delete();
			ListView companies = CompanyDetailTest.companies();
			cases(CompanyDetailTest.detail(companies, 0));
			// A non-zero length means each file was written with picture data.
			AppHost.until(() -> head.length() > 0 && kase.length() > 0);
			assertTrue(DecorServer.requests().contains("/c_newcase/c1_1_s.jpg"));
			assertTrue(DecorServer.requests().contains("/case/c1_1_s.jpg"));

			// Fresh managers start with empty memory caches, so the second pass can only read the
			// pictures from storage or fetch them again.
			BitmapManager.init();
			BitmapGcManager.init();
			// Clearing the log leaves only the second pass's requests to check.
			DecorServer.clearLog();
			ExperInfoActivity info = CompanyDetailTest.detail(companies, 0);
			GridView grid = cases(info);
			AppHost.until(() -> ((ImageView) info.findViewById(R.id.iv_exper_head)).getDrawable() != null
					&& grid.getChildCount() > 0
					&& ((ImageView) grid.getChildAt(0).findViewById(R.id.iv_head)).getDrawable() != null);
			// No request ends in c1_1_s.jpg, so both pictures were read from storage.
			assertTrue(DecorServer.requests().stream().noneMatch(r -> r.endsWith("c1_1_s.jpg")));
		} finally {
			head.delete();
			kase.delete();
			BitmapManager.file = headFile;
			BitmapGcManager.file = gridFile;
		}
	}
}
