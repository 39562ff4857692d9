package to8to.find.company;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.MainTabActivity;

/** What the device does for the app under test: the server up, started services run, screens opened. */
public final class AppHost {
	private AppHost() {
	}

	/** The replacement server, with an empty log. */
	public static void server() {
		DecorServer.start();
		DecorServer.clearLog();
	}

	/** Runs the main looper until the condition holds, while the app's threads do their work. */
	public static void until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting");
	}

	/** Creates the service that the app started, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Service> T runStartedService() throws ClassNotFoundException {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = shadowOf(app).getNextStartedService();
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildService(cls, intent).create().get();
	}

	/** Start of the app: the started config service runs, then the launcher screen opens. */
	public static MainTabActivity start() throws ClassNotFoundException {
		runStartedService();
		return Robolectric.buildActivity(MainTabActivity.class).setup().get();
	}

	/** The screen shown in the current tab. */
	public static Activity tab(MainTabActivity main) {
		return main.getLocalActivityManager().getCurrentActivity();
	}

	/** Opens the screen that the app last asked for, with the intent it gave. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
			fail("expected " + cls.getSimpleName() + " to be started, got " + intent);
		}
		return Robolectric.buildActivity(cls, intent).setup().get();
	}
}
