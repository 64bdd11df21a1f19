/*
 * Stand-in for Google Mobile Ads' interstitial, an ad service that is not rebuilt here: nothing
 * goes over the network and nothing is drawn; loadAd marks an ad loaded, show uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * This needs no ad request or ad unit ID and loads at once. Google's throws
     * IllegalStateException when no ad unit ID was set, and loads asynchronously.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }
}
