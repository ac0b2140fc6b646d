// Stand-in for the ad SDK's ad request: nothing is requested.
package com.google.ads;

public class AdRequest {
	/**
	 * deviceId is ignored.
	 */
	public void addTestDevice(String deviceId) {
	}
}
