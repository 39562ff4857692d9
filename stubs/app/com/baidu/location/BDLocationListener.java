/*
 * Stand-in for Baidu's location SDK, which can't be had here: the callback a LocationClient reports
 * to.
 */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
