// Stand-in for the AppLovin SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends View {
	public AppLovinAdView(AppLovinAdSize size, Context context) {
		super(context);
	}

	// No fill: nothing to show, the view stays empty.
	public void loadNextAd() {
	}

	// Holds no ad and no listener, so there is nothing to release.
	public void destroy() {
	}
}
