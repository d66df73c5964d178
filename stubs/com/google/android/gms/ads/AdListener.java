package com.google.android.gms.ads;

/**
 * Stand-in for the ad network's ad listener (stubs/, see README): c() is called when a shown
 * interstitial is closed.
 */
public class AdListener {

    public void c() {}
}
