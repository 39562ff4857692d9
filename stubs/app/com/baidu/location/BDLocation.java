/*
 * Stand-in for Baidu's location SDK, which can't be had here: a located place, of which the app
 * reads only the city.
 */
package com.baidu.location;

public class BDLocation {
	private final String city;

	public BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
