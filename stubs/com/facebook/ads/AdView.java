// Stand-in for the Facebook Audience Network SDK, for building and running the game without the ad network (not the real SDK).
// Every ad request answers "no fill".

package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			AdListener l = listener;
			if (l != null) {
				l.onError(this, AdError.NO_FILL);
			}
		});
	}

	public void destroy() {
		this.listener = null;
	}
}
