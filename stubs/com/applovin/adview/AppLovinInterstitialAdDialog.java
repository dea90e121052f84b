// Stand-in for the AppLovin SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.applovin.adview;

import com.applovin.sdk.AppLovinAdLoadListener;

public interface AppLovinInterstitialAdDialog {
	void setAdLoadListener(AppLovinAdLoadListener listener);

	boolean isAdReadyToDisplay();

	void show();
}
