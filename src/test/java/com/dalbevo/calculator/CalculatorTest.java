/*
 * Robolectric tests of the calculator screen, driven through its key buttons. Each test starts a
 * fresh MainActivity through AppLauncher and closes it afterwards. press clicks keys by name,
 * display reads the main input text, and tape reads the calculator's item list with each text
 * trimmed. The assertions pin the arithmetic, the GST and percent keys, number formatting, memory,
 * undo, the colour of tape rows and the hiding input board.
 */
package com.dalbevo.calculator;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragment;
import com.dalbevo.calculator.fragments.GeneralCalculatorFragmentV;
import com.dalbevo.calculator.models.Citem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private MainActivity activity;

    @Before
    public void start() {
        // Set before the activity starts, so the expected texts use comma grouping and a dot
        // decimal, as in "1,234.50".
        Locale.setDefault(Locale.US);
        activity = AppLauncher.start(MainActivity.class, null).get();
    }

    @After
    public void close() {
        // Ends the started activity so it cannot carry over into the next test.
        AppLauncher.closeActivities();
    }

    private void press(String keys) {
        AppLauncher.press(activity, keys);
    }

    private String display() {
        return ((TextView) activity.findViewById(R.id.main_input)).getText().toString();
    }

    private GeneralCalculatorFragmentV calculator() {
        return ((GeneralCalculatorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).V;
    }

    private List<String> tape() {
        List<String> lines = new ArrayList<>();
        // Trimming makes the padding inside Citem.getText irrelevant. The first item is empty,
        // which is why every expected tape begins with "".
        for (Citem item : calculator().citems) {
            lines.add(item.getText().trim());
        }
        return lines;
    }

    @Test
    public void addsThenAddsGstWithItsHalves() {
        // 12 + 30 = 42. gst3 then adds 18% of 42, which is 7.56, split into two 9% halves of 3.78
        // each, for 49.56.
        press("1 2 + 3 0 =");
        assertEquals("42", display());
        press("gst3");
        assertEquals("49.56", display());
        assertEquals(List.of("", "12", "+  30", "=  42", "+ GST  18%   =   7.56",
                "CGST  9%   =   3.78", "SGST  9%   =   3.78", "=  49.56"), tape());
    }

    @Test
    public void percentKeysUseTheirOwnFormulas() {
        // gst_ with 18 takes the GST out of an inclusive amount: 100 / 1.18 rounds to 84.75. disc
        // 10 takes 10% off 200 for 180. mu 20 gives 100 / 0.80 = 125. "+ 10 %" adds 10% of 200 for
        // 220. A 100 markup shows 100 and leaves only "200" on the tape.
        press("1 0 0 gst_ 1 8 =");
        assertEquals("84.75", display());
        press("AC 2 0 0 disc 1 0 =");
        assertEquals("180", display());
        press("AC 1 0 0 mu 2 0 =");
        assertEquals("125", display());
        press("AC 2 0 0 + 1 0 %");
        assertEquals("220", display());
        press("AC 2 0 0 mu 1 0 0 =");
        assertEquals("100", display());
        assertEquals(List.of("", "200"), tape());
    }

    @Test
    public void dividingByAnyZeroGivesZero() {
        // A zero typed as "0.0" still counts as zero, both for = and for %.
        press("5 / 0 . 0 =");
        assertEquals("0", display());
        press("AC 5 / 0 . 0 %");
        assertEquals("0", display());
    }

    @Test
    public void undoRemovesTheLastStepAndRestoresItsNumber() {
        // After undo only "12" is left on the tape and 30 is back as the pending number, so a
        // fresh = gives 42 again.
        press("1 2 + 3 0 = undo");
        assertEquals(List.of("", "12"), tape());
        assertEquals("30", display());
        press("=");
        assertEquals("42", display());
    }

    @Test
    public void formatsNumbersAndOperators() {
        // Entry keeps its trailing zero, as in "1,234.50", but results drop theirs: 1234.5 / 3 =
        // 411.5. 10 / 3 rounds to two places as 3.33, and 1 - 1.5 = -0.5.
        press("1 2 3 4 . 5 0");
        assertEquals("1,234.50", display());
        press("/ 3 =");
        assertEquals("411.5", display());
        press("AC 1 0 / 3 =");
        assertEquals("3.33", display());
        press("AC 1 - 1 . 5 =");
        assertEquals("-0.5", display());
        // plus_minus turns 50 into -50, and % alone puts "-50% = -0.5" on the tape.
        press("AC 5 0 plus_minus %");
        assertEquals("-50%   =   -0.5", tape().get(1));
        assertEquals("×", Citem.getOperatorCharacter(Citem.OP_MULTIPLY));
        assertEquals("", Citem.getOperatorCharacter(Citem.OP_PLUS_MINUS));
        assertEquals(" ", new Citem(BigDecimal.ONE, Citem.OP_END).getText());
    }

    /**
     * On a 4000dp-tall screen every tape row is laid out at once, so the loop below sees all of
     * them.
     */
    @Test
    @Config(qualifiers = "h4000dp")
    public void onlyResultLinesOfAReusedTapeAreWhite() throws Exception {
        for (String keys : new String[] {"2 + 3 =", "AC 8 1 root", "AC 2 0 0 x 1 5 %"}) {
            press(keys);
            // Runs the pending main-thread work, layout included, so the list rows exist before
            // they are checked.
            AppLauncher.waitFor(() -> true);
        }
        RecyclerView list = activity.findViewById(R.id.clist);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Children are only the laid-out rows, so each row is mapped to its item through its
            // adapter position.
            Citem item = calculator().citems.get(list.getChildAdapterPosition(row));
            assertEquals(item.getText(), item.getOperator() == Citem.OP_EQUALS, ((TextView) row).getCurrentTextColor() == Color.WHITE);
        }
    }

    @Test
    public void memoryKeysAddSubtractRecallAndClear() {
        // 5 mp and 3 mp store 8; 2 mm brings it to 6; mc resets it to 0. The last line shows that
        // AC clears the memory too.
        press("5 mp 3 mp mr");
        assertEquals("8", display());
        press("2 mm mr");
        assertEquals("6", display());
        press("mc mr");
        assertEquals("0", display());
        press("4 mp AC mr");
        assertEquals("0", display());
    }

    @Test
    public void rootAndGrandTotal() {
        // The square root of 81 is 9. gt then sums the results of the second line: 5 + 20 = 25.
        press("8 1 root");
        assertEquals("9", display());
        press("AC 2 + 3 = 1 0 x 2 = gt");
        assertEquals("25", display());
    }

    @Test
    public void inputBoardHidesAndComesBack() throws Exception {
        View board = activity.findViewById(R.id.input_board);
        // The board's full height, which show_ib restores. waitFor lets delayed tasks run until
        // the height reaches each target.
        int height = (int) activity.getResources().getDimension(R.dimen.input_board_height);
        activity.findViewById(R.id.hide_ib).performClick();
        AppLauncher.waitFor(() -> board.getLayoutParams().height == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.main_input_container).getVisibility());
        activity.findViewById(R.id.show_ib).performClick();
        AppLauncher.waitFor(() -> board.getLayoutParams().height == height);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_input_container).getVisibility());
    }
}
