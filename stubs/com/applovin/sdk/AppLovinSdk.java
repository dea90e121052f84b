// Stand-in for the AppLovin SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	private static AppLovinSdk instance;
	private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

	private AppLovinSdk() {
	}

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AppLovinSdk();
		}
		return instance;
	}

	public static void initializeSdk(Context context) {
	}

	public AppLovinSdkSettings getSettings() {
		return settings;
	}
}
