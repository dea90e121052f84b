// Stand-in for the AppBrain SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.appbrain;

import android.app.Activity;

public interface AdService {
	// No network: shows nothing.
	boolean showOfferWall(Activity activity);
}
