package com.onesignal.y3.c;

import kotlin.text.StringsKt;

public enum c_2 {
    DIRECT,
    INDIRECT,
    UNATTRIBUTED,
    DISABLED;

    /**
     * True for DIRECT and INDIRECT only; UNATTRIBUTED and DISABLED return false.
     */
    public final boolean c() {
        return this.g() || this.k();
    }

    public final boolean g() {
        return this == DIRECT;
    }

    public final boolean i() {
        return this == DISABLED;
    }

    public final boolean k() {
        return this == INDIRECT;
    }

    public final boolean n() {
        return this == UNATTRIBUTED;
    }

    public static final c_2.a j = new c_2.a();

    public static final class a {
        private a() {
        }

        // Case-insensitive lookup, falls back to UNATTRIBUTED when the name is null or unknown
        public final c_2 a(String name) {
            c_2 found = null;
            if (name != null) {
                c_2[] types = values();
                int index = types.length;

                while(true) {
                    --index;
                    if (index < 0) {
                        break;
                    }

                    c_2 type = types[index];
                    // Matches the constant name rather than a stored value, ignoring case, so
                    // "direct" and "DIRECT" both give DIRECT.
                    if (StringsKt.equals(type.name(), name, true)) {
                        found = type;
                        break;
                    }
                }
            }

            if (found == null) {
                found = UNATTRIBUTED;
            }

            return found;
        }
    }
}
