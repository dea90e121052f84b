// Stand-in for the AppLovin SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.applovin.sdk;

public class AppLovinSdkSettings {
	public void setBannerAdRefreshSeconds(long seconds) {
	}
}
