/*
 * Relays an ad callback back to the activity, which requests another interstitial.
 */
package uk.co.sollatia.trouserbomb.activities;

import com.google.android.gms.ads.AdListener;

class InterstitialCloseListener extends AdListener {
    final TrouserBombActivity mainActivity;

    InterstitialCloseListener(TrouserBombActivity tba) {
        super();
        mainActivity = tba;
    }

    @Override
    public void c() {
        // setupAds also attaches a fresh instance of this listener.
        mainActivity.setupAds();
    }
}
