package com.onesignal.z3;

import com.onesignal.w1;

public class a {
    private static a a;

    private b_2 b;

    /**
     * Returns the most recently constructed instance, or null if none has been built yet.
     */
    public static a a() {
        return a;
    }

    public a(w1 prefs) {
        a = this;

        // If a language has been saved use the stored one, otherwise use the default provider
        String appLanguage = prefs.g(prefs.h(), "PREFS_OS_LANGUAGE", null);
        if (appLanguage != null)
            b = new c_2(prefs);
        else
            b = new d_2();
    }

    public String b() {
        return b.a();
    }
}
