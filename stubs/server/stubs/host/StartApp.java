// Start of the app in its host here: Robolectric plays the device. With the replacement server up and
// the location stand-in naming a city (a first run has none), it launches MainTabActivity as the
// launcher would, prints what the first screen shows and writes a screenshot to
// target/start-screen.png. Run it with: mvn -q test -Dtest=StartApp
package stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.decorhelper.DecorServer;
import to8to.find.company.activity.ExpertActivity;
import to8to.find.company.activity.MainTabActivity;
import to8to.find.company.util.To8oService;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		DecorServer.start();
		if (System.getProperty("baidu.location.city") == null) {
			System.setProperty("baidu.location.city", "深圳市");
		}
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(To8oService.class, service).create();
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		ExpertActivity expert = (ExpertActivity) main.getLocalActivityManager().getCurrentActivity();
		long end = System.currentTimeMillis() + 30000;
		while (expert.experList.isEmpty() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();

		View root = main.getWindow().getDecorView();
		System.out.println("First screen of " + main.getClass().getSimpleName() + " (tab: "
				+ expert.getClass().getSimpleName() + "):");
		print(root);
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screen.png");
	}

	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
