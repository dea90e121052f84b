// Stand-in for the AppBrain SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class AppBrain {
	private static final AdService ADS = new AdService() {
		@Override
		public boolean showOfferWall(Activity activity) {
			return false;
		}
	};

	private AppBrain() {
	}

	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ADS;
	}
}
