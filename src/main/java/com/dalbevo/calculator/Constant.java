/*
 * Shared constants for the app: fixed keys and identifiers, plus mutable static values
 * (separators, decimal count, precision, access count, first-launch flag) that any class may read
 * or overwrite at runtime.
 */
package com.dalbevo.calculator;

public class Constant {
    public static final String ANALYTICS_ID = "YOUR_ANALYTICS_ID";
    public static final String DECIMALS = "DECIMALS";
    public static final String RC_ADMOB_APP_ID = "ad_app_id";
    public static final String RC_ADMOB_B_1 = "ad_b_1";
    public static final String RC_ADMOB_I_1 = "ad_i_1";
    public static char GROUPING_SEPARATOR = 0;
    public static String DECIMAL_SEPARATOR = "";
    public static int DECIMAL_COUNTS = 2;
    public static final String KEY_CURRENT_APP_VERSION_CODE = "cavc";
    public static final String KEY_ACCESS_COUNT = "ACCESS_COUNT";
    public static final String EMPTY = "";
    /**
     * This is a separate literal that matches VERSION_CODE in BuildConfig only by value, so
     * changing one leaves the other as it is.
     */
    public static int CURRENT_APP_VERSION_CODE = 12;
    public static int MATH_PRECISION = 24;
    public static int ACCESS_COUNT = 0;
    public static boolean IS_FIRST_LAUNCH;
    public static String KEY_IS_FIRST_LAUNCH = "is_first_launch";
}
