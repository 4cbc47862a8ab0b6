package com.dalbevo.calculator;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragment;
import com.dalbevo.calculator.models.Citem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android would (BaseApplication, then MainActivity), presses the calculator
 * keys given in the "keys" property, e.g. -Dkeys="1 2 + 3 0 = gst3", and prints the display and
 * the tape. A key is a digit, 00, . + - x / = % root AC, or the end of its id (gst3, gst_1, undo).
 * Not a test: its name keeps plain `mvn test` from picking it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (!key.isEmpty()) {
                activity.findViewById(keyId(activity, key)).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
        System.out.println("display: " + ((TextView) activity.findViewById(R.id.main_operator)).getText()
                + " " + ((TextView) activity.findViewById(R.id.main_input)).getText());
        System.out.println("tape:");
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Citem item : ((GeneralCalculatorFragment) fragment).V.citems) {
            System.out.println("  " + item.getText());
        }
    }

    static int keyId(MainActivity activity, String key) {
        String name;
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
        int id = activity.getResources().getIdentifier("ib_" + name, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no key " + key);
        return id;
    }
}
