package com.dalbevo.calculator.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Helper Class for starting other apps
 */
public class IntentHelper {

    /**
     * Opens this app's page in the store.
     */
    public static void updateApp(Activity activity) {
        // A market: link needs a store app to handle it; with none installed, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
