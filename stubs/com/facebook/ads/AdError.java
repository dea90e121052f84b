// Stand-in for the Facebook Audience Network SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.facebook.ads;

public class AdError {
	public static final AdError NO_FILL = new AdError();

	private AdError() {
	}
}
