// Stand-in for the Facebook Audience Network SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.facebook.ads;

public interface AdListener {
	void onError(Ad ad, AdError error);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
