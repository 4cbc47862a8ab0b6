package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Google Analytics' Tracker: each hit sent is written to the log under the tag
 * "Analytics", with the tracking id and the screen name set last.
 */
public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> recorded = new TreeMap<>(hit);
        recorded.put("&tid", trackingId);
        if (screenName != null) {
            recorded.put("&cd", screenName);
        }
        Log.i("Analytics", recorded.toString());
    }
}
