// Stand-in for the Chartboost SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

public class Chartboost {
	private static ChartboostDelegate delegate;

	private Chartboost() {
	}

	public static void startWithAppId(Activity activity, String appId, String signature) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	/**
	 * Unlike the real SDK, which fetches an ad from the network, this only posts a NO_AD_FOUND
	 * failure to the delegate.
	 */
	public static void cacheInterstitial(String location) {
		new Handler(Looper.getMainLooper()).post(() -> {
			ChartboostDelegate d = delegate;
			if (d != null && d.shouldRequestInterstitial(location)) {
				d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
			}
		});
	}

	public static boolean hasInterstitial(String location) {
		return false;
	}

	public static void showInterstitial(String location) {
	}
}
