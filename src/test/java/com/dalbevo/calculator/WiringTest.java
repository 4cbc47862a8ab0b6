/*
 * Checks how MainActivity works with remote config, analytics, night mode and the GST rate
 * settings, through the FirebaseRemoteConfig and Tracker stubs, which read a properties file and
 * write each hit to the log. Tests launch activities through start, and reset closes them. Reset
 * also drops the config file property, so later fetches find no values, and puts the static GST1
 * rate back to "5" so a changed rate cannot carry into the next test.
 */
package com.dalbevo.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.application.BaseApplication;
import com.dalbevo.calculator.helpers.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WiringTest {

    @After
    public void reset() {
        AppLauncher.closeActivities();
        System.clearProperty("firebase.remoteconfig.file");
        PreferencesHelper.GST1 = "5";
    }

    private MainActivity start() throws Exception {
        MainActivity activity = AppLauncher.start(MainActivity.class, null).get();
        AppLauncher.waitFor(() -> true);
        return activity;
    }

    @Test
    public void aHigherFetchedVersionOffersTheStorePage() throws Exception {
        File config = File.createTempFile("remote", ".properties");
        Files.writeString(config.toPath(), "cavc=13\nad_app_id=app-1\n");
        // The stub's fetch reads this file on each start, replacing any values fetched before.
        System.setProperty("firebase.remoteconfig.file", config.getPath());
        MainActivity activity = start();
        assertEquals("app-1", BaseApplication.get(activity).getAppID());
        DialogFragment update = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update_app");
        update.getDialog().findViewById(R.id.update_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalbevo.calculator", store.getDataString());

        // A value of 13 brings up the update dialog and 12 does not, so the version it is compared
        // with lies between them. The same file is rewritten, and the next start's fetch replaces
        // the earlier values.
        Files.writeString(config.toPath(), "cavc=12\n");
        assertNull(start().getSupportFragmentManager().findFragmentByTag("update_app"));
        System.clearProperty("firebase.remoteconfig.file");
        // With no file, the stub's getLong gives the app's default for the key, or 0 when none is
        // set, and still no dialog appears.
        assertNull(start().getSupportFragmentManager().findFragmentByTag("update_app"));
    }

    @Test
    public void eachStartIsCountedAndReported() throws Exception {
        MainActivity activity = start();
        int count = activity.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).getInt("ACCESS_COUNT", 0);
        start();
        // The count read after the first start must rise by exactly one for the second start.
        assertEquals(count + 1, activity.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getInt("ACCESS_COUNT", 0));
        // The Tracker stub logs each hit under "Analytics" with the current screen name as &cd, so
        // this proves a hit was sent after the screen name was set to MainActivity.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("&cd=MainActivity")));
    }

    @Test
    public void darkModeSetManuallyHoldsOnTheNextStart() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_dark_mode);
        assertTrue(BaseApplication.get(activity).isDarkModeEnabled());
        // Forcing night mode off and rerunning the application's onCreate shows that the saved
        // manual choice is read back and reapplied, rather than the current default being kept.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        Toolbar toolbar = start().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.menu_dark_mode).isChecked());
    }

    @Test
    public void newGstRatesShowOnTheKeysAndAreUsed() throws Exception {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.menu_gst_rates);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.rate1)).setText("3");
        ((EditText) dialog.findViewById(R.id.rate2)).setText("");
        // Rate 1 is set to 3 and rate 2 is left blank; the blank field keeps the second key at its
        // earlier 12%.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitFor(() -> true);
        assertEquals("+3%", ((TextView) activity.findViewById(R.id.ib_gst1)).getText().toString());
        assertEquals("-12%", ((TextView) activity.findViewById(R.id.ib_gst_2)).getText().toString());
        AppLauncher.press(activity, "1 0 0 gst1");
        // The first GST key adds 3%: 100 + 100 × 3 / 100 = 103.
        assertEquals("103", ((TextView) activity.findViewById(R.id.main_input)).getText().toString());
        assertFalse(dialog.isShowing());
    }
}
