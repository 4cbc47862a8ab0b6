package com.onesignal.y3.c;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each constant carries a lowercase string value, and toString returns it, so a lookup by that
 * string finds the same constant again.
 */
public enum b_2 {
    IAM("iam"),
    NOTIFICATION("notification");

    private final String i_2;

    private b_2(String value) {
        this.i_2 = value;
    }

    /**
     * Exact, case-sensitive match against the stored value; a null argument returns false.
     */
    public final boolean c(String otherName) {
        return Intrinsics.areEqual(this.i_2, otherName);
    }

    @Override
    public String toString() {
        return this.i_2;
    }

    public static final b_2.a h = new b_2.a();

    public static final class a {
        private a() {
        }

        // Falls back to NOTIFICATION when the name is null or unknown
        public final b_2 a(String name) {
            b_2 found = null;
            if (name != null) {
                // Scans from the last constant down. The values are distinct, so at most one can
                // match.
                b_2[] channels = values();
                int index = channels.length;

                while(true) {
                    --index;
                    if (index < 0) {
                        break;
                    }

                    b_2 channel = channels[index];
                    if (channel.c(name)) {
                        found = channel;
                        break;
                    }
                }
            }

            if (found == null) {
                found = NOTIFICATION;
            }

            return found;
        }
    }
}
