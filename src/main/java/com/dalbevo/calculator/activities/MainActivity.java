/*
 * Hosts the calculator and swaps other screens into the same container. onCreate attaches the
 * controller C, reports the launch, inflates the layout and toolbar, and adds the calculator
 * fragment only on a fresh start. It then starts a remote config fetch with this activity as the
 * callback. onSetRemoteConfigDefaults supplies local fallbacks, and onRemoteConfigFetched copies
 * the ad ids into BaseApplication and stores the remote version code in Constant. The menu pushes
 * GSTIN search or history onto the back stack, edits the four GST rates held in
 * PreferencesHelper's static fields, or toggles night mode through BaseApplication and
 * AppCompatDelegate.
 */
package com.dalbevo.calculator.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.dalbevo.calculator.BuildConfig;
import com.dalbevo.calculator.Constant;
import com.dalbevo.calculator.R;
import com.dalbevo.calculator.application.BaseApplication;
import com.dalbevo.calculator.dialogs.UpdateAppDialog;
import com.dalbevo.calculator.fragments.CalculationHistoryFragment;
import com.dalbevo.calculator.fragments.GSTINSearchFragment;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragment;
import com.dalbevo.calculator.helpers.PreferencesHelper;
import com.dalbevo.calculator.helpers.RemoteConfigHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

/**
 * Launcher activity: a toolbar over the calculator; its menu opens the GSTIN search and the
 * history in the calculator's place (back returns), sets the GST rates and switches dark mode.
 * Each start counts, is reported to analytics and checks remote config for a newer version.
 */
public class MainActivity extends BaseActivity implements RemoteConfigHelper.RemoteConfigCallBacks {

    /**
     * Controller shared with the fragments, which reach it by casting their activity to
     * MainActivity; the GSTIN search reports analytics through it. Being a final field
     * initializer, it exists before onCreate runs.
     */
    public final MainActivityC C = new MainActivityC();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the fragment is created, since the fragment's controller reads C.
        C.attach(this);
        C.fetchAccessCount();
        C.updateAccessCount();
        C.feedAnalytics("MainActivity");
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // On recreation, for example after a rotation or a night-mode switch, the fragment manager
        // restores the shown fragment and its back stack. Replacing again would throw away
        // whatever screen was restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new GeneralCalculatorFragment())
                    .commit();
        }
        // This runs on every create, including each recreation, so a night-mode switch starts
        // another fetch.
        new RemoteConfigHelper(this, this).fetchRemoteConfig();
    }

    /**
     * Defaults handed to the helper. With the installed version code as the default, a config that
     * lacks the key yields a value equal to VERSION_CODE, so the update check finds nothing newer.
     * The ad ids default to what the application already holds.
     */
    @Override
    public void onSetRemoteConfigDefaults(HashMap<String, Object> defaultsMap) {
        BaseApplication application = BaseApplication.get(this);
        defaultsMap.put(Constant.KEY_CURRENT_APP_VERSION_CODE, BuildConfig.VERSION_CODE);
        defaultsMap.put(Constant.RC_ADMOB_APP_ID, application.getAppID());
        defaultsMap.put(Constant.RC_ADMOB_B_1, application.getBannerID());
        defaultsMap.put(Constant.RC_ADMOB_I_1, application.getInterID());
    }

    @Override
    public void onRemoteConfigFetched(FirebaseRemoteConfig remoteConfig) {
        BaseApplication application = BaseApplication.get(this);
        application.setAdmobAppID(remoteConfig.getString(Constant.RC_ADMOB_APP_ID));
        application.setAdmobBannerId(remoteConfig.getString(Constant.RC_ADMOB_B_1));
        application.setAdmobInterstitialId(remoteConfig.getString(Constant.RC_ADMOB_I_1));
        // The long is narrowed to int to match BuildConfig.VERSION_CODE and is kept in a static so
        // other code can read it.
        Constant.CURRENT_APP_VERSION_CODE = (int) remoteConfig.getLong(Constant.KEY_CURRENT_APP_VERSION_CODE);
        // Only a strictly greater remote code shows the dialog: remote 12 against installed 11
        // shows it, while 11 or 10 does not. The tag "update_app" is how the dialog is found
        // later.
        if (Constant.CURRENT_APP_VERSION_CODE > BuildConfig.VERSION_CODE) {
            new UpdateAppDialog().show(getSupportFragmentManager(), "update_app");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The checkmark is taken from the stored flag each time the menu is built, including after
        // the recreate that a mode change causes.
        menu.findItem(R.id.menu_dark_mode).setChecked(BaseApplication.get(this).isDarkModeEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_verify_gstin:
                show(new GSTINSearchFragment());
                return true;
            case R.id.menu_history:
                show(new CalculationHistoryFragment());
                return true;
            case R.id.menu_gst_rates:
                showGSTRatesDialog();
                return true;
            case R.id.menu_dark_mode:
                // The new state is the opposite of the current checkmark. When the mode changes,
                // setDefaultNightMode recreates the activities, which rebuilds this menu from the
                // stored flag.
                boolean enabled = !item.isChecked();
                item.setChecked(enabled);
                // Marked as set manually, so it holds over the device setting on the next start.
                BaseApplication.get(this).setDarkMode(enabled, "yes");
                AppCompatDelegate.setDefaultNightMode(enabled ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
                return true;
            // Any other item, such as the Up button, goes to the superclass.
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Replaces whatever is in the container and records the change on the back stack, so back pops
     * to the previous screen. Opening the same screen twice stacks two entries.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * The four rates, filled in; OK stores them, and an empty field keeps its rate.
     */
    private void showGSTRatesDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_gst_rates, null);
        // The fields and the rate values pair by index: field 0 shows GST1, field 3 shows GST4.
        EditText[] fields = {view.findViewById(R.id.rate1), view.findViewById(R.id.rate2),
                view.findViewById(R.id.rate3), view.findViewById(R.id.rate4)};
        String[] rates = {PreferencesHelper.GST1, PreferencesHelper.GST2, PreferencesHelper.GST3, PreferencesHelper.GST4};
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(rates[i]);
        }
        new AlertDialog.Builder(this)
                .setTitle("GST rates")
                .setView(view)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Each field is read on its own. An empty or blank field keeps its old rate,
                    // while " 12 " stores "12".
                    PreferencesHelper.GST1 = rateOf(fields[0], PreferencesHelper.GST1);
                    PreferencesHelper.GST2 = rateOf(fields[1], PreferencesHelper.GST2);
                    PreferencesHelper.GST3 = rateOf(fields[2], PreferencesHelper.GST3);
                    PreferencesHelper.GST4 = rateOf(fields[3], PreferencesHelper.GST4);
                    // Called after all four statics are set, so it sees the new values.
                    C.getApplicationC().getPreferencesHelper().updateGSTRates();
                    // Only a calculator currently in the container is cycled; if another screen is
                    // on top, nothing is done here.
                    Fragment calculator = getSupportFragmentManager().findFragmentById(R.id.container);
                    if (calculator instanceof GeneralCalculatorFragment) {
                        // Paused and resumed, so the calculator reads the new rates onto its keys.
                        getSupportFragmentManager().beginTransaction()
                                .setMaxLifecycle(calculator, Lifecycle.State.STARTED).commitNow();
                        // commitNow applies each step at once, so the fragment goes through
                        // onPause and back through onResume before the listener returns.
                        getSupportFragmentManager().beginTransaction()
                                .setMaxLifecycle(calculator, Lifecycle.State.RESUMED).commitNow();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Typed text wins once trimmed; whitespace alone counts as empty and returns rate unchanged.
     */
    private static String rateOf(EditText field, String rate) {
        String typed = field.getText().toString().trim();
        return typed.isEmpty() ? rate : typed;
    }
}
