/*
 * Holds lazily created helpers for the application: an analytics Tracker with the AnalyticsHelper
 * built on it, and the "SHARED_PREFERENCES" file with the PreferencesHelper built on it. Each
 * getter builds its object on first use and returns that same instance afterwards.
 */
package com.dalbevo.calculator.application;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.dalbevo.calculator.base.ComponentController;
import com.dalbevo.calculator.helpers.AnalyticsHelper;
import com.dalbevo.calculator.helpers.PreferencesHelper;

public class BaseApplicationC extends ComponentController {

    private BaseApplication baseApplication;
    private Tracker analyticsTracker;
    private SharedPreferences sharedPreferences;
    private PreferencesHelper preferencesHelper;
    private AnalyticsHelper analyticsHelper;

    public BaseApplicationC() {
    }

    @CallSuper
    public void attach(@NonNull BaseApplication baseApplication) {
        this.baseApplication = baseApplication;
        super.attach(baseApplication);
    }

    public AnalyticsHelper getAnalyticsHelper() {
        if (analyticsHelper == null) {
            analyticsHelper = new AnalyticsHelper(getAnalyticsTracker());
        }
        return analyticsHelper;
    }

    public Tracker getAnalyticsTracker() {
        if (analyticsTracker == null) {
            analyticsTracker = GoogleAnalytics.getInstance(baseApplication)
                    .newTracker("YOUR_GA_TRACKING_ID");
        }
        return analyticsTracker;
    }

    public PreferencesHelper getPreferencesHelper() {
        if (preferencesHelper == null) {
            // Goes through getSharedPreferences, so the helper and direct callers share one
            // preferences handle.
            preferencesHelper = new PreferencesHelper(getSharedPreferences());
        }
        return preferencesHelper;
    }

    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = baseApplication.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }
}
