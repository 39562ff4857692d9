/*
 * Stand-in for Umeng's analytics SDK, an analytics service that isn't rebuilt here: it records
 * nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
	}
}
