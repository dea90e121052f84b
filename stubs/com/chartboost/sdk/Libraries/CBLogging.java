// Stand-in for the Chartboost SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.chartboost.sdk.Libraries;

public class CBLogging {
	public enum Level {
		NONE, ALL
	}
}
