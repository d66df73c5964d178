package com.google.android.gms.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics tracker (stubs/, see README): it logs its switches and sends nothing.
 */
public final class Tracker {

    Tracker() {}

    public void a(boolean value) {
        Log.i(GoogleAnalytics.TAG, "tracker a(" + value + ")");
    }

    public void b(boolean value) {
        Log.i(GoogleAnalytics.TAG, "tracker b(" + value + ")");
    }

    public void c(boolean value) {
        Log.i(GoogleAnalytics.TAG, "tracker c(" + value + ")");
    }
}
