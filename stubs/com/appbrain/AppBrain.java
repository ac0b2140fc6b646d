// Stand-in for the AppBrain ad SDK, which no registry here serves: it shows no interstitial.
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class AppBrain {
	public static void init(Context context) {
	}

	public static Ads getAds() {
		return new Ads();
	}

	public static class Ads {
		public boolean maybeShowInterstitial(Activity activity) {
			// The real SDK returns true when shown.
			return false;
		}
	}
}
