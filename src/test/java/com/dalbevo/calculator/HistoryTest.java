/*
 * Runs one calculation through MainActivity, opens the history list and checks the saved entry's
 * text and date. It then checks that clicking the entry copies it to the clipboard with a toast,
 * and that clearing history empties the list and shows the empty view; after the test every
 * launched activity is closed.
 */
package com.dalbevo.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @After
    public void close() {
        AppLauncher.closeActivities();
    }

    @Test
    public void savedCalculationsAreListedCopiedAndCleared() throws Exception {
        MainActivity activity = AppLauncher.start(MainActivity.class, null).get();
        // Keys 12 + 30 = give 42, and AC then clears the display, so the history entry has to
        // outlive that clear.
        AppLauncher.press(activity, "1 2 + 3 0 = AC");
        shadowOf(activity).clickMenuItem(R.id.menu_history);
        AppLauncher.waitFor(() -> activity.findViewById(R.id.history_list) != null);
        RecyclerView list = activity.findViewById(R.id.history_list);
        // Exactly one row is expected, so history must hold only this calculation when the test
        // begins.
        AppLauncher.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        TextView data = row.findViewById(R.id.history_item_data);
        assertEquals("12\n+  30\n=  42", data.getText().toString());
        String today = new SimpleDateFormat("dd MMM yyyy").format(new Date());
        // The first 11 characters match "dd MMM yyyy" when the default locale abbreviates months
        // to three letters; anything after them in the date text is not checked.
        assertEquals(today, ((TextView) row.findViewById(R.id.history_item_date)).getText().toString().substring(0, 11));

        data.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text starts with an extra " \n" and indents the first operand by two spaces,
        // unlike the row text checked above.
        assertEquals(" \n  12\n+  30\n=  42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Calculations have been copied to clip board!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_clear_history).performClick();
        AppLauncher.waitFor(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
    }
}
