/*
 * Copies four GST rate strings and an access count between SharedPreferences and static fields.
 * The fetch methods overwrite the statics with stored values, and keep the current static value
 * when a key is missing. The update methods write the statics back asynchronously with apply().
 * The rates are static, so every instance and caller shares the same values.
 */
package com.dalbevo.calculator.helpers;

import android.content.SharedPreferences;

import com.dalbevo.calculator.Constant;

/**
 * Helper class for accessing user preferences
 */
public class PreferencesHelper {
    public static String GST1 = "5";  //5%
    public static String GST2 = "12";  //12%
    public static String GST3 = "18";  //18%
    public static String GST4 = "28";  //28%
    
    //String Prefrences Keys
    private static final String KEY_RATE1 = "GST1";
    private static final String KEY_RATE2 = "GST2";
    private static final String KEY_RATE3= "GST3";
    private static final String KEY_RATE4= "GST4";
    
    private SharedPreferences sharedPreferences;


    public PreferencesHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void fetchAccessCount() {
        Constant.ACCESS_COUNT = sharedPreferences.getInt("ACCESS_COUNT", Constant.ACCESS_COUNT);
    }

    public void fetchGSTRates() {
        GST1 = sharedPreferences.getString(KEY_RATE1, GST1);
        GST2 = sharedPreferences.getString(KEY_RATE2, GST2);
        GST3 = sharedPreferences.getString(KEY_RATE3, GST3);
        GST4 = sharedPreferences.getString(KEY_RATE4, GST4);
    }

    /**
     * Stores one more than Constant.ACCESS_COUNT without changing that field. Two calls before a
     * fetch therefore save the same value.
     */
    public void updateAccessCount() {
        sharedPreferences.edit()
                .putInt("ACCESS_COUNT", Constant.ACCESS_COUNT + 1)
                .apply();
    }

    public void updateGSTRates() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_RATE1, GST1);
        editor.putString(KEY_RATE2, GST2);
        editor.putString(KEY_RATE3, GST3);
        editor.putString(KEY_RATE4, GST4);
        editor.apply();
    }
}
