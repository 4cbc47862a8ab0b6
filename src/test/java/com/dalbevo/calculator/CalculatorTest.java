package com.dalbevo.calculator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragment;
import com.dalbevo.calculator.models.Citem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private MainActivity activity;

    @Before
    public void start() {
        Locale.setDefault(Locale.US);
        activity = AppLauncher.start(MainActivity.class, null).get();
    }

    @After
    public void close() {
        AppLauncher.closeActivities();
    }

    private void press(String keys) {
        for (String key : keys.split(" ")) {
            activity.findViewById(AppLauncher.keyId(activity, key)).performClick();
        }
    }

    private String display() {
        return ((TextView) activity.findViewById(R.id.main_input)).getText().toString();
    }

    private List<String> tape() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        List<String> lines = new ArrayList<>();
        for (Citem item : ((GeneralCalculatorFragment) fragment).V.citems) {
            lines.add(item.getText().trim());
        }
        return lines;
    }

    @Test
    public void addsThenAddsGstWithItsHalves() {
        press("1 2 + 3 0 =");
        assertEquals("42", display());
        press("gst3");
        assertEquals("49.56", display());
        assertEquals(List.of("", "12", "+  30", "=  42", "+ GST  18%   =   7.56",
                "CGST  9%   =   3.78", "SGST  9%   =   3.78", "=  49.56"), tape());
    }

    @Test
    public void percentKeysUseTheirOwnFormulas() {
        press("1 0 0 gst_ 1 8 =");
        assertEquals("84.75", display());
        press("AC 2 0 0 disc 1 0 =");
        assertEquals("180", display());
        press("AC 1 0 0 mu 2 0 =");
        assertEquals("125", display());
        press("AC 2 0 0 + 1 0 %");
        assertEquals("220", display());
    }

    @Test
    public void dividingByAnyZeroGivesZero() {
        press("5 / 0 . 0 =");
        assertEquals("0", display());
        press("AC 5 / 0 . 0 %");
        assertEquals("0", display());
    }

    @Test
    public void undoRemovesTheLastStepAndRestoresItsNumber() {
        press("1 2 + 3 0 = undo");
        assertEquals(List.of("", "12"), tape());
        assertEquals("30", display());
        press("=");
        assertEquals("42", display());
    }

    @Test
    public void formatsNumbersAndOperators() {
        press("1 2 3 4 . 5 0");
        assertEquals("1,234.50", display());
        press("/ 3 =");
        assertEquals("411.5", display());
        press("AC 1 0 / 3 =");
        assertEquals("3.33", display());
        assertEquals("×", Citem.getOperatorCharacter(Citem.OP_MULTIPLY));
        assertEquals("", Citem.getOperatorCharacter(Citem.OP_PLUS_MINUS));
        assertEquals(" ", new Citem(BigDecimal.ONE, Citem.OP_END).getText());
    }
}
