package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad network's full-screen ad (stubs/, see README). No network: loading makes
 * the ad loaded at once, and show() closes it at once, telling the listener.
 */
public final class InterstitialAd {
    private static final String TAG = "AdsStandIn";

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        Log.i(TAG, "interstitial requested and loaded for " + adUnitId);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(TAG, "interstitial shown and closed");
        if (listener != null) {
            listener.c();
        }
    }
}
