/*
 * Shows a full-screen ad on demand. Each call builds a new interstitial from the unit id in the
 * string resources, asks it to load, and attaches a listener whose only action is to display the
 * ad once loading finishes. Errors, clicks and dismissals are received but ignored, so a failed
 * load shows nothing.
 */
package com.fensatra.cards.blackjackpoker;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MenuAd {
    public static void showFBInterstitial(Context c) {
        final InterstitialAd FBInterstitialAd = new InterstitialAd(c, c.getString(R.string.InterstitialAd_unit_id));
        // Loading starts before the listener is attached on the next line, and the listener holds
        // the only reference the callbacks use to reach this ad.
        FBInterstitialAd.loadAd();
        FBInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            // No load-state check comes before show(), because this callback fires only after a
            // successful load.
            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's loaded
                FBInterstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }
        });
    }
}
