/*
 * Stand-in for Umeng's update SDK, an app-store service that isn't rebuilt here: the check finds
 * no update, so nothing is shown.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}
