package com.onesignal.z3;

import com.onesignal.OSSharedPreferences;
import com.onesignal.language.LanguageProvider;
import com.onesignal.language.LanguageProviderDevice;

public class a {
    private static a a;

    private LanguageProvider b;

    /**
     * Returns the most recently constructed instance, or null if none has been built yet.
     */
    public static a a() {
        return a;
    }

    public a(OSSharedPreferences prefs) {
        a = this;

        // If a language has been saved use the stored one, otherwise use the default provider
        String appLanguage = prefs.getString(prefs.getPreferencesName(), "PREFS_OS_LANGUAGE", null);
        if (appLanguage != null)
            b = new c_2(prefs);
        else
            b = new LanguageProviderDevice();
    }

    public String b() {
        return b.getLanguage();
    }
}
