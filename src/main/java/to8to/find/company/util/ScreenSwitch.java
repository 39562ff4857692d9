/*
 * Starts an activity with the given extras and swaps in the slide-left animations.
 */
package to8to.find.company.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import to8to.find.company.activity.R;

public class ScreenSwitch {
	/**
	 * 带参数打开界面，从右边滑入
	 */
	public static void switchActivity(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		// Must run right after startActivity to affect this launch's transition.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
