/*
 * Tests the settings tab and the feedback form. moreTab() starts the main screen and switches to
 * its third tab. The first test opens feedback, checks that clean-cache deletes files in the cache
 * directory, and checks the dial intent. The feedback tests use submit(), which resets toasts
 * first so it returns only a toast shown synchronously by the form's own checks. A null result
 * means the form sent the post, and the server's reply then decides whether thanks or failure is
 * shown.
 */
package to8to.find.company;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.MainTabActivity;
import to8to.find.company.activity.R;
import to8to.find.company.activity.YiJianFanKuiActivity;
import to8to.find.company.util.Confing;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static Activity moreTab() throws Exception {
		MainTabActivity main = AppHost.start();
		main.findViewById(R.id.layout_gd).performClick();
		return AppHost.tab(main);
	}

	/** Types the feedback and contact, taps 提交; gives the toast shown at once, or null. */
	private static String submit(YiJianFanKuiActivity form, String text, String contact) {
		((EditText) form.findViewById(R.id.content)).setText(text);
		((EditText) form.findViewById(R.id.lianxifangshi)).setText(contact);
		ShadowToast.reset();
		form.findViewById(R.id.btn_right).performClick();
		// A toast shown during the click comes from local validation; none shown gives null, which
		// means the form sent its post.
		return ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void moreTabOpensFeedbackClearsTheCacheAndDials() throws Exception {
		AppHost.server();
		Activity more = moreTab();
		more.findViewById(R.id.yijianfankui).performClick();
		AppHost.open(YiJianFanKuiActivity.class);

		File cache = new File(Confing.to8to_cach);
		cache.mkdirs();
		File a = new File(cache, "a.jpg");
		File b = new File(cache, "b.jpg");
		a.createNewFile();
		b.createNewFile();
		more.findViewById(R.id.cleancach).performClick();
		// Waits for the deletion, which the shown code does not require to finish during the
		// click.
		AppHost.until(() -> !a.exists() && !b.exists());

		more.findViewById(R.id.callme).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000p", dial.getDataString());
	}

	@Test
	public void feedbackIsPostedAndThanksShowOnlyWhenTheServerTakesIt() throws Exception {
		AppHost.server();
		moreTab().findViewById(R.id.yijianfankui).performClick();
		YiJianFanKuiActivity form = AppHost.open(YiJianFanKuiActivity.class);

		assertEquals(null, submit(form, "列表加载有点慢", "someone@mail.example.com"));
		AppHost.until(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("您的建议已经提交", ShadowToast.getTextOfLatestToast());
		Map<String, String> post = DecorServer.posts("feedback").get(0);
		assertEquals("列表加载有点慢", post.get("feedback"));
		assertEquals("someone@mail.example.com", post.get("tel"));

		// three spaces pass the length check; the server refuses a blank feedback
		assertEquals(null, submit(form, "   ", "someone@mail.example.com"));
		AppHost.until(() -> ShadowToast.shownToastCount() > 0);
		// Two more seconds of idling give a second toast time to appear; the count must stay at
		// one.
		ShadowLooper.idleMainLooper(2, SECONDS);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("抱歉提交不成功!", ShadowToast.getTextOfLatestToast());
		// The refused blank feedback adds no recorded post, so only the first one is counted.
		assertEquals(1, DecorServer.posts("feedback").size());
	}

	@Test
	public void feedbackNeedsThreeCharactersAndAnEmailQqOrMobileNumber() {
		AppHost.server();
		YiJianFanKuiActivity form = Robolectric.buildActivity(YiJianFanKuiActivity.class).setup().get();
		// 好用 is two characters, one short of the three the form requires.
		assertEquals("再多输入点吧", submit(form, "好用", "13800138000"));
		// Accepted contacts include emails, a five-digit number and eleven-digit numbers. Rejected
		// ones include four digits (1234), a leading zero (012345), twelve digits, spaces and a
		// domain without a dot.
		List<String> good = List.of("a.b+c@mail.example.com", "x_y@163.com", "10001", "12345678901", "13912345678");
		for (String contact : good) {
			assertEquals(contact, null, submit(form, "好用!", contact));
		}
		for (String contact : List.of("", "abc", "a@localhost", "a@@b.com", "1234", "012345", "123456789012",
				"139 1234 5678")) {
			assertEquals(contact, "请输入正确的邮箱/手机/qq", submit(form, "好用!", contact));
		}
		// Each accepted contact sends one post, so five posts must arrive.
		AppHost.until(() -> DecorServer.posts("feedback").size() == good.size());
	}
}
