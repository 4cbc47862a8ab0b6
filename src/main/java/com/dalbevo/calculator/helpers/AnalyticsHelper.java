/*
 * Reports app usage to Google Analytics through the one Tracker given at construction. Screen
 * views set the tracker's screen name and then send a hit, while events send a category and action
 * pair.
 */
package com.dalbevo.calculator.helpers;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;

/**
 * Helper Class for calling Google Analytics Functions
 */
public class AnalyticsHelper {

    private Tracker analyticsTracker;

    public AnalyticsHelper(Tracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void feedAnalytics(String screenName) {
        // The screen name stays set on the tracker, so later hits from the same Tracker carry it
        // as well.
        analyticsTracker.setScreenName(screenName);
        analyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void feedAnalyticsEvent(String category, String action) {
        analyticsTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }
}
