package com.onesignal.z3;

import com.onesignal.OSSharedPreferences;
import com.onesignal.language.LanguageProvider;

public class c_2 implements LanguageProvider {
    private final OSSharedPreferences a;

    public c_2(OSSharedPreferences prefs) {
        this.a = prefs;
    }

    @Override
    public String getLanguage() {
        // Returns "en" when nothing is stored under PREFS_OS_LANGUAGE.
        return a.getString(a.getPreferencesName(), "PREFS_OS_LANGUAGE", "en");
    }
}
