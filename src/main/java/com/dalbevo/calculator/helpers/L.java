package com.dalbevo.calculator.helpers;

import android.util.Log;

/**
 * Handy Class for logging Errors
 */
public class L {
    /**
     * Function to log properly formatted errors with relevant
     * details in logcat
     * @param content : Content to be logged
     */
    public static void e(String content) {
        Log.e(getCallingClass(), content);
    }

    public static void e(int content) {
        Log.e(getCallingClass(), "" + content);
    }

    /**
     * Index 4 skips getStackTrace, this method, the e overload and its caller's frame inside L,
     * landing on the code that called L.e. The depth only holds when this method is reached
     * through exactly one e call.
     */
    private static String getCallingClass() {
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // Keeps only the simple class name, e.g. "a.b.Foo" gives "Foo", so the tag reads like "42
        // Foo onClick".
        String[] packageSplitArray = stackTraceElements[4].getClassName().split("\\.");

        return stackTraceElements[4].getLineNumber() + " " + packageSplitArray[packageSplitArray.length - 1] + " "
                + stackTraceElements[4].getMethodName();
    }

    /**
     * Nested class for simple logging with a fixed tag
     */
    public static class S {
        /**
         * Uses a fixed tag and skips the stack walk, for quick logs where the caller does not
         * matter.
         */
        public static void e(String content) {
            Log.e("====", content);
        }

        public static void e(int content) {
            e("" + content);
        }
    }
}
