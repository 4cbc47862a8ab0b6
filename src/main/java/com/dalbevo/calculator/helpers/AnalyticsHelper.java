package com.dalbevo.calculator.helpers;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.c_2;
import com.google.android.gms.analytics.e_2;

/**
 * Helper Class for calling Google Analytics Functions
 */
public class AnalyticsHelper {

    private Tracker analyticsTracker;

    public AnalyticsHelper(Tracker analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public void feedAnalytics(String screenName) {
        // Sets the screen name on the shared tracker first, so the screen-view hit built below
        // carries it; later hits from this tracker keep that name too.
        analyticsTracker.J0(screenName);
        analyticsTracker.send(new e_2().build());
    }

    /**
     * Sends one event hit with only a category and an action.
     */
    public void feedAnalyticsEvent(String category, String action) {
        analyticsTracker.send(new c_2()
                .d(category)
                .c(action)
                .build());
    }
}
