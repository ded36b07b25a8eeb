// Stand-in for Google Analytics' Tracker: a tracking service, not served here and not rebuilt. It
// logs each hit it is sent, with the screen name set last, through android.util.Log.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", "Hit " + hit + " screen '" + screenName + "'");
    }
}
