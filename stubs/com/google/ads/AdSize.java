// Stand-in for the ad SDK's banner sizes: the size is not used.
package com.google.ads;

public class AdSize {
	/**
	 * Holds no dimensions.
	 */
	public static final AdSize BANNER = new AdSize();
}
