package com.onesignal.z3;

import com.onesignal.w1;

public class c_2 implements b_2 {
    private final w1 a;

    public c_2(w1 prefs) {
        this.a = prefs;
    }

    @Override
    public String a() {
        // Returns "en" when nothing is stored under PREFS_OS_LANGUAGE.
        return a.g(a.h(), "PREFS_OS_LANGUAGE", "en");
    }
}
