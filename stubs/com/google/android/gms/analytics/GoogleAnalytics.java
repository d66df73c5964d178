/*
 * Hands out one shared instance and logs tracker settings read from XML; nothing is sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for the analytics service (stubs/, see README): it reads the tracker settings and logs
 * its set-up, and sends nothing.
 */
public final class GoogleAnalytics {
    static final String TAG = "AnalyticsStandIn";
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /**
     * Only logs here, unlike the library, which sets the dispatch interval.
     */
    public void setLocalDispatchPeriod(int seconds) {
        Log.i(TAG, "dispatch period " + seconds + " s");
    }

    public void a(boolean value) {
        Log.i(TAG, "analytics a(" + value + ")");
    }

    /**
     * Makes a tracker from an XML settings resource of named values.
     */
    public Tracker newTracker(int configResId) {
        StringBuilder settings = new StringBuilder();
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getAttributeValue(null, "name") != null) {
                    settings.append(' ').append(parser.getAttributeValue(null, "name"))
                            .append('=').append(parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tracker settings", e);
        }
        Log.i(TAG, "tracker set up:" + settings);
        return new Tracker();
    }
}
