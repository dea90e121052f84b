// Stand-in for the Facebook Audience Network SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			InterstitialAdListener l = listener;
			if (l != null) {
				l.onError(this, AdError.NO_FILL);
			}
		});
	}

	public boolean isAdLoaded() {
		return false;
	}

	public boolean show() {
		return false;
	}

	public void destroy() {
		this.listener = null;
	}
}
