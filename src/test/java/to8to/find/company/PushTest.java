/*
 * Feeds push SDK broadcasts into the app and checks which screen they start. An opened
 * notification of type 0 starts MainTabActivity, and type 1 starts PublicSendWebActivity with the
 * payload's title and url. Type 2, the received action, and empty, null or non-JSON payloads start
 * nothing. The second test drives the web screen: links load in place, and back walks the WebView
 * history before closing the page. The guanggao JavaScript interface's close() also finishes the
 * screen.
 */
package to8to.find.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import to8to.find.company.activity.MainTabActivity;
import to8to.find.company.activity.PublicSendWebActivity;
import to8to.find.company.activity.R;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static final String URL = "http://www.decorhelper.example/act/spring.html";
	private static final String WEB = "{\"type\":1,\"title\":\"春季活动\",\"url\":\"" + URL + "\"}";

	/** The push SDK's broadcast for an opened notification (or another action). */
	private static void push(String action, String extra) {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(action);
		// setPackage limits delivery of the broadcast to this app's own receivers.
		intent.setPackage(app.getPackageName());
		intent.addCategory(app.getPackageName());
		intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		app.sendBroadcast(intent);
		// Idling runs the receiver on the main looper before the test reads the started
		// activities.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void openedPushOpensTheScreenOfItsType() {
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":0}");
		Intent main = started();
		assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());
		// A screen started from a broadcast receiver, outside any activity, needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		push(JPushInterface.ACTION_NOTIFICATION_OPENED, WEB);
		Intent web = started();
		assertEquals(PublicSendWebActivity.class.getName(), web.getComponent().getClassName());
		assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":2}");
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":0}");
		// an empty, missing or unreadable payload opens nothing
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "");
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "type=1");
		// The two intents above were already taken, so null here shows that none of the last five
		// broadcasts started anything.
		assertNull(started());
	}

	@Test
	public void webScreenFromAPushShowsThePageWalksBackAndClosesFromThePage() {
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, WEB);
		PublicSendWebActivity page = AppHost.open(PublicSendWebActivity.class);
		assertEquals("春季活动", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
		WebView webView = page.findViewById(R.id.content);
		ShadowWebView web = shadowOf(webView);
		assertEquals(URL, web.getLastLoadedUrl());

		String link = "http://www.decorhelper.example/act/rules.html";
		// Returning true means the screen loads the link into its own WebView, as the next
		// assertion shows.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, link));
		assertEquals(link, web.getLastLoadedUrl());
		// History entries are added by hand so the first back press has a page to go back to.
		web.pushEntryToHistory(URL);
		web.pushEntryToHistory(link);
		page.onBackPressed();
		// The first back press calls goBack once and leaves the screen open; the second one
		// finishes it.
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(page.isFinishing());
		page.onBackPressed();
		assertTrue(page.isFinishing());

		push(JPushInterface.ACTION_NOTIFICATION_OPENED, WEB);
		PublicSendWebActivity again = AppHost.open(PublicSendWebActivity.class);
		((PublicSendWebActivity.Guanggao) shadowOf((WebView) again.findViewById(R.id.content))
				.getJavascriptInterface("guanggao")).close();
		assertTrue(again.isFinishing());
	}
}
