package com.dalbevo.calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.activities.GSTVerificationDetailsActivity;
import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragment;
import com.dalbevo.calculator.models.Citem;
import com.dalbevo.calculator.utils.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;
import gstapi.GstApiServer;

/**
 * Starts the app as Android would (BaseApplication, then MainActivity), with the GST API stand-in
 * started and the app pointed at it, presses the calculator keys given in the "keys" property,
 * e.g. -Dkeys="1 2 + 3 0 = gst3", and prints the display and the tape. A key is a digit,
 * 00 . + - x / = % AC, or the end of its id (gst3, gst_1, undo). It says whether remote config
 * offered an update. With -Dgstin=X it then looks X up through Verify GSTIN and prints its details
 * and filing status.
 * Not a test: its name keeps plain `mvn test` from picking it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class AppLauncher {

    /**
     * Shared by every test class in the run; it is started once and not stopped here.
     */
    private static GstApiServer server;
    /**
     * Every controller start made, kept for closeActivities to end.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    @Test
    public void launch() throws Exception {
        startGstApi();
        MainActivity activity = start(MainActivity.class, null).get();
        press(activity, System.getProperty("keys", ""));
        // One pass of the main looper, so a remote config answer and the tape's layout are in
        // before printing.
        waitFor(() -> true);
        System.out.println("update dialog: "
                + (activity.getSupportFragmentManager().findFragmentByTag("update_app") != null ? "shown" : "not shown"));
        System.out.println("display: " + ((TextView) activity.findViewById(R.id.main_operator)).getText()
                + " " + ((TextView) activity.findViewById(R.id.main_input)).getText());
        System.out.println("tape:");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Citem item : ((GeneralCalculatorFragment) fragment).V.citems) {
            System.out.println("  " + item.getText());
        }
        String gstin = System.getProperty("gstin", "");
        if (gstin.isEmpty()) return;
        Intent details = search(activity, gstin);
        // No details screen started, so whatever text the error dialog or Toast left on screen is
        // printed.
        if (details == null) {
            System.out.println(gstin + ": " + shownText(activity.getWindow().getDecorView()));
            return;
        }
        GSTVerificationDetailsActivity screen = showFilingStatus(details);
        System.out.println(shownText(screen.findViewById(android.R.id.content)));
    }

    /**
     * Starts the stand-in once per run and points ApiClient at it before its first call. Retrofit
     * hands its callbacks to the main thread only on a VM that names itself Dalvik, as Android's does.
     */
    static void startGstApi() throws Exception {
        if (server == null) {
            // Must come before any Retrofit object is built in this run, since Retrofit picks its
            // platform once.
            System.setProperty("java.vm.name", "Dalvik");
            server = new GstApiServer(0);
            ApiClient.BASE_URL = server.url();
        }
    }

    /**
     * Starts an activity as Android would; closeActivities ends it.
     */
    static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // launch does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /**
     * Ends every activity a test started, so none is left for a night-mode change to recreate
     * after its test.
     */
    static void closeActivities() {
        for (ActivityController<?> controller : started) {
            // Pause, stop, destroy, the order Android ends a resumed activity in.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /**
     * Presses the keys given, separated by spaces; each is named as keyId takes it.
     */
    static void press(MainActivity activity, String keys) {
        // Runs of spaces count as one, and a blank string presses nothing, e.g. "  1  + " presses
        // 1 and +.
        for (String key : keys.trim().split("\\s+")) {
            if (!key.isEmpty()) {
                activity.findViewById(keyId(activity, key)).performClick();
            }
        }
    }

    static int keyId(MainActivity activity, String key) {
        String name;
        // Symbols map to ib_ ids and other keys are lower-cased, so GST3 and gst3 both give
        // ib_gst3.
        switch (key) {
            case "+": name = "plus"; break;
            case "-": name = "minus"; break;
            case "x": case "*": name = "multiply"; break;
            case "/": name = "divide"; break;
            case "=": name = "equals"; break;
            case ".": name = "ds"; break;
            case "%": name = "modulus"; break;
            case "AC": name = "all_clear"; break;
            default: name = key.toLowerCase();
        }
        // getIdentifier answers 0 for an unknown name, hence the check below.
        int id = activity.getResources().getIdentifier("ib_" + name, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no key " + key);
        return id;
    }

    /**
     * Runs the main looper, delayed tasks and view layout included, until done holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 15 seconds, so an answer that never comes fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Delayed tasks run too, so work posted for later has run before done is checked.
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // The short sleep gives OkHttp's background threads time to post their answers to the
            // main looper.
            Thread.sleep(20);
        }
    }

    /**
     * Opens Verify GSTIN from the menu and searches gstin: the details screen's intent, or null
     * when an error dialog or a Toast answered instead.
     */
    static Intent search(MainActivity activity, String gstin) throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.menu_verify_gstin);
        // The fragment's views exist only after its transaction has run on the looper.
        waitFor(() -> activity.findViewById(R.id.gstin_input) != null);
        ((EditText) activity.findViewById(R.id.gstin_input)).setText(gstin);
        activity.findViewById(R.id.btn_search).performClick();
        Intent[] next = new Intent[1];
        // The first of three answers ends the wait: a started screen, the error dialog or any
        // Toast.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                || errorShown() || ShadowToast.getLatestToast() != null);
        return next[0];
    }

    /**
     * Whether the latest dialog is the error dialog the app shows for a failed lookup.
     */
    static boolean errorShown() {
        // Only the latest dialog is checked, so an earlier error dialog counts until another
        // dialog opens.
        return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.ERROR_TYPE;
    }

    /**
     * Starts the details screen, presses its filing-status button and waits for the answer.
     */
    static GSTVerificationDetailsActivity showFilingStatus(Intent details) throws InterruptedException {
        GSTVerificationDetailsActivity screen = start(GSTVerificationDetailsActivity.class, details).get();
        View button = screen.findViewById(R.id.btn_filing_status);
        button.performClick();
        // The wait ends when the button goes GONE, taken as the sign the answer has been shown.
        waitFor(() -> button.getVisibility() == View.GONE);
        RecyclerView years = screen.findViewById(R.id.gst_filing_details_recycler);
        // Only laid-out rows can be clicked; the h4000dp height in @Config keeps every year on
        // screen.
        for (int i = 0; i < years.getChildCount(); i++) {
            years.getChildAt(i).findViewById(R.id.main_card).performClick();
        }
        // One more pass, so whatever the clicks posted has run before the text is read.
        waitFor(() -> true);
        return screen;
    }

    /**
     * The text of every shown TextView below view, one per line, in screen order.
     */
    static String shownText(View view) {
        // A view that is not visible hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Buttons and EditTexts are TextViews too, so their text is listed as well.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(shownText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
