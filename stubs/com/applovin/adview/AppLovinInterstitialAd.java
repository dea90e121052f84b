// Stand-in for the AppLovin SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
	private AppLovinInterstitialAd() {
	}

	public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
		return new AppLovinInterstitialAdDialog() {
			@Override
			public void setAdLoadListener(AppLovinAdLoadListener listener) {
			}

			@Override
			public boolean isAdReadyToDisplay() {
				return false;
			}

			@Override
			public void show() {
			}
		};
	}
}
