/*
 * Stand-in for Facebook Audience Network's interstitial, an ad service that is not rebuilt here:
 * nothing goes over the network and nothing is drawn; loadAd marks an ad loaded, show uses it up.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean adLoaded;

    public InterstitialAd(Context context) {
    }

    public void loadAd() {
        // isAdLoaded turns true as soon as loadAd returns here. Audience Network's stays false
        // until the load completes over the network.
        adLoaded = true;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void show() {
        adLoaded = false;
    }
}
