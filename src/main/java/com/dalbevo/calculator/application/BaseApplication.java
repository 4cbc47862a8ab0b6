/*
 * Acts as the process-wide Application object. It records itself in a static field when
 * constructed. In onCreate it starts OneSignal, attaches its BaseApplicationC helper and picks the
 * night mode before any activity starts. The other methods are getters and setters over separate
 * private SharedPreferences files ("click_count", "ad_count", "premium", "dark_mode", "admob").
 * Each of them reopens its file on every call. Setters use commit, so the value is written before
 * they return and the next getter sees it.
 */
package com.dalbevo.calculator.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.onesignal.OneSignal;

public class BaseApplication extends Application {

    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Assigned in the constructor, so it is set as soon as the platform builds the application,
     * before onCreate runs.
     */
    public static BaseApplication instance;
    /**
     * Created with the object but only given this application in onCreate through attach, which
     * its lazy getters depend on.
     */
    public final BaseApplicationC C = new BaseApplicationC();
    private String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    public static boolean CALCULATOR_LAUNCHED = false;
    public SharedPreferences recentSearchClickHolder;
    public SharedPreferences adPopupClickHolder;
    public SharedPreferences premiumMemberHolder;
    public SharedPreferences admobIdHolder;
    public SharedPreferences darkModeHolder;

    public BaseApplication() {
        instance = this;
    }

    /**
     * Casts the application context, so any Context of this process works, and it throws
     * ClassCastException if the process's Application is not a BaseApplication.
     */
    public static BaseApplication get(Context context) {
        return (BaseApplication) context.getApplicationContext();
    }

    public static BaseApplication getAppInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Enable verbose OneSignal logging to debug issues if needed.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        C.attach(this);

        // A non-empty is_set_manually value means a mode was chosen in the app, so the stored
        // is_enabled flag wins. An empty value, the default when the key is absent, falls back to
        // the device. Example: after setDarkMode(false, any non-empty string) the app stays light
        // even on a dark device.
        if(!TextUtils.isEmpty(isDarkModeSetManually())){
            AppCompatDelegate.setDefaultNightMode(isDarkModeEnabled() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        }else{
            checkIfDarkModeIsEnabledInDevice();
        }
    }

    private void checkIfDarkModeIsEnabledInDevice() {
        // Masks uiMode down to its night bits. Only UI_MODE_NIGHT_YES and UI_MODE_NIGHT_NO change
        // the mode, so an undefined value leaves AppCompat's default untouched.
        int nightModeFlags = this.getBaseContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK;

        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            default:
                break;
        }
    }

    /**
     * Gives 0 before any setClickCounter call. getAdPopupClickCount uses the same key "count" in
     * the separate "ad_count" file, so the two counters never overwrite each other.
     */
    public int getClickCount() {
        recentSearchClickHolder = getSharedPreferences("click_count", Context.MODE_PRIVATE);
        if (recentSearchClickHolder != null) {
            return recentSearchClickHolder.getInt("count", 0);
        }
        return 0;
    }

    public int getAdPopupClickCount() {
        adPopupClickHolder = getSharedPreferences("ad_count", Context.MODE_PRIVATE);
        if (adPopupClickHolder != null) {
            return adPopupClickHolder.getInt("count", 0);
        }
        return 0;
    }

    public boolean isPremiumMember() {
        premiumMemberHolder = getSharedPreferences("premium", 0);
        if (premiumMemberHolder != null) {
            return premiumMemberHolder.getBoolean("is_premium", false);
        }
        return false;
    }

    public boolean isDarkModeEnabled(){
        darkModeHolder = getSharedPreferences("dark_mode", Context.MODE_PRIVATE);
        if (darkModeHolder != null) {
            return darkModeHolder.getBoolean("is_enabled", false);
        }
        return false;
    }

    /**
     * Returns the stored string rather than a boolean, and onCreate treats any non-empty value as
     * a manual choice.
     */
    public String isDarkModeSetManually(){
        darkModeHolder = getSharedPreferences("dark_mode", Context.MODE_PRIVATE);
        if (darkModeHolder != null) {
            return darkModeHolder.getString("is_set_manually", "");
        }
        return "";
    }

    /**
     * The three id getters share the "admob" file under app_id, banner_id and inter_id, and each
     * returns "" until its setter has stored a value.
     */
    public String getAppID() {
        admobIdHolder = getSharedPreferences("admob", Context.MODE_PRIVATE);
        if (admobIdHolder != null) {
            return admobIdHolder.getString("app_id", "");
        }
        return "";
    }

    public String getBannerID() {
        admobIdHolder = getSharedPreferences("admob", Context.MODE_PRIVATE);
        if (admobIdHolder != null) {
            return admobIdHolder.getString("banner_id", "");
        }
        return "";
    }

    public String getInterID() {
        admobIdHolder = getSharedPreferences("admob", Context.MODE_PRIVATE);
        if (admobIdHolder != null) {
            return admobIdHolder.getString("inter_id", "");
        }
        return "";
    }

    /**
     * Overwrites the count rather than adding to it, so callers read getClickCount, change the
     * value and write it back.
     */
    public void setClickCounter(int counter) {
        recentSearchClickHolder = getSharedPreferences("click_count", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = recentSearchClickHolder.edit();
        editor.putInt("count", counter);
        editor.commit();
    }

    public void setAdPopupClickCounter(int counter) {
        adPopupClickHolder = getSharedPreferences("ad_count", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = adPopupClickHolder.edit();
        editor.putInt("count", counter);
        editor.commit();
    }

    public void setPremiumMember(boolean isPremium) {
        premiumMemberHolder = getSharedPreferences("premium", 0);
        SharedPreferences.Editor editor = premiumMemberHolder.edit();
        editor.putBoolean("is_premium", isPremium);
        editor.commit();
    }

    /**
     * Writes both keys in one commit, so the flag and the manual marker are stored together.
     * Passing "" as setManually makes the next launch follow the device again.
     */
    public void setDarkMode(boolean isEnabled, String setManually){
        darkModeHolder = getSharedPreferences("dark_mode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = darkModeHolder.edit();
        editor.putBoolean("is_enabled", isEnabled);
        editor.putString("is_set_manually", setManually);
        editor.commit();
    }

    public void setAdmobAppID(String id) {
        admobIdHolder = getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = admobIdHolder.edit();
        editor.putString("app_id", id);
        editor.commit();
    }

    public void setAdmobBannerId(String id) {
        admobIdHolder = getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = admobIdHolder.edit();
        editor.putString("banner_id", id);
        editor.commit();
    }

    public void setAdmobInterstitialId(String id) {
        admobIdHolder = getSharedPreferences("admob", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = admobIdHolder.edit();
        editor.putString("inter_id", id);
        editor.commit();
    }
}
