/*
 * Robolectric tests of the GSTIN lookup and the filing-status screen, run against the local GST
 * API server that AppLauncher starts. Each test records the base URL, starts MainActivity and
 * drives the search screen through AppLauncher.search. Afterwards every activity is closed and
 * ApiClient is pointed back at the recorded URL, since a test can repoint it. The checks cover
 * saving a found GSTIN and the details it shows, tapping and long-pressing recent entries, refused
 * lookups, the grouping of filing periods by financial year, HTTP errors, and answers that arrive
 * after the screen is gone.
 */
package com.dalbevo.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbevo.calculator.activities.GSTVerificationDetailsActivity;
import com.dalbevo.calculator.activities.MainActivity;
import com.dalbevo.calculator.dbase.DatabaseHandler;
import com.dalbevo.calculator.models.GSTVerificationResponse;
import com.dalbevo.calculator.utils.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Locale;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class GstinLookupTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Base URL of the shared server, kept so that close can restore it.
     */
    private String url;

    @Before
    public void start() throws Exception {
        Locale.setDefault(Locale.US);
        // The server is started at most once per run, so every test here reuses it.
        AppLauncher.startGstApi();
        url = ApiClient.BASE_URL;
        controller = AppLauncher.start(MainActivity.class, null);
        activity = controller.get();
    }

    @After
    public void close() throws Exception {
        AppLauncher.closeActivities();
        // Restores the URL and forces a new client, undoing any repointing done by the test.
        pointAt(url);
    }

    /**
     * Has ApiClient build its client again for another server address.
     */
    private void pointAt(String baseUrl) throws Exception {
        // ApiClient keeps its Retrofit instance in a private static field named retrofit. Clearing
        // that field by reflection makes the next getClient build an instance for the new
        // BASE_URL; setting only BASE_URL would leave the old instance in use.
        Field retrofit = ApiClient.class.getDeclaredField("retrofit");
        retrofit.setAccessible(true);
        retrofit.set(null, null);
        ApiClient.BASE_URL = baseUrl;
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aFoundGstinIsSavedAndOpensItsDetails() throws Exception {
        // The returned intent is the details activity's start request. search saves the GSTIN
        // before starting it, so the database already holds the name.
        Intent details = AppLauncher.search(activity, "27AAPFU0939F1ZV");
        assertEquals(GSTVerificationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("27AAPFU0939F1ZV", details.getStringExtra("gstin"));
        assertEquals("SHREE GANESH TRADERS",
                ((GSTVerificationResponse) details.getSerializableExtra("basic_details")).getName());
        assertEquals("SHREE GANESH TRADERS",
                new DatabaseHandler(activity).getDataByGSTIN("27AAPFU0939F1ZV").getCompanyName());

        // Starting the details activity with the same intent shows fields formatted from the
        // response. Dates are shown in month-name form, an absent date reads N/A, and the address
        // parts are joined one per line.
        View info = AppLauncher.start(GSTVerificationDetailsActivity.class, details).get()
                .findViewById(android.R.id.content);
        assertEquals("Jul 01 2017", text(info, R.id.gst_details_edt_dor));
        assertEquals("Ghatkopar_701 (MH123)", text(info, R.id.gst_details_edt_state_jur));
        assertEquals("Retail Business\n Wholesale Business", text(info, R.id.gst_details_edt_nature_of_business));
        assertEquals("N/A", text(info, R.id.gst_details_edt_doc));
        assertEquals("12,\n2nd Floor,\nSai Complex,\nLBS Marg,\nGhatkopar West,\nMaharashtra,\n400086",
                text(info, R.id.gst_details_edt_address));
    }

    @Test
    public void recentSearchesSearchAgainOnTapAndGoOnLongPress() throws Exception {
        // The first search saves one entry. Pausing and resuming makes the search fragment reload
        // its list in onResume.
        AppLauncher.search(activity, "29AABCT1332L1ZT");
        controller.pause().resume();
        RecyclerView recent = activity.findViewById(R.id.recent_list);
        AppLauncher.waitFor(() -> recent.getChildCount() == 1);
        // Tapping searches again, yet the history still has one row, because saveSearch only
        // refreshes the time of a known GSTIN.
        recent.getChildAt(0).performClick();
        AppLauncher.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
        assertEquals(1, new DatabaseHandler(activity).getAllSearchHistory().size());

        // A long press deletes the row and redraws the list, leaving the empty label visible.
        recent.getChildAt(0).performLongClick();
        AppLauncher.waitFor(() -> recent.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertTrue(new DatabaseHandler(activity).getAllSearchHistory().isEmpty());
    }

    @Test
    public void anUnknownOrEmptyGstinIsRefusedAndNotSaved() throws Exception {
        // The error title carries an API error code rather than an HTTP code, so this is the
        // status 0 path, and nothing is saved.
        assertNull(AppLauncher.search(activity, "29AAAAA0000A1Z5"));
        SweetAlertDialog error = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Error \nGSTIN_NOT_FOUND", error.getTitleText());
        assertTrue(error.isShowing());
        assertTrue(new DatabaseHandler(activity).getAllSearchHistory().isEmpty());

        // Empty input is refused by a Toast before any call is made, so search returns null.
        assertNull(AppLauncher.search(activity, ""));
        assertEquals("Please enter a GSTIN", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Searches, opens the details screen, and waits for its filing status to load.
     */
    private GSTVerificationDetailsActivity filingStatus(String gstin) throws Exception {
        return AppLauncher.showFilingStatus(AppLauncher.search(activity, gstin));
    }

    @Test
    public void filingStatusGroupsPeriodsByFinancialYear() throws Exception {
        GSTVerificationDetailsActivity monthly = filingStatus("27AAPFU0939F1ZV");
        RecyclerView years = monthly.findViewById(R.id.gst_filing_details_recycler);
        // Two financial-year cards, newest first. The first card holds twelve monthly periods,
        // latest first, each with its two filing dates.
        assertEquals(2, years.getAdapter().getItemCount());
        assertEquals("FY : 2023 - 2024", text(years.getChildAt(0), R.id.heading));
        assertEquals("FY : 2022 - 2023", text(years.getChildAt(1), R.id.heading));
        assertEquals("GSTR1 Filing Frequency : Monthly", text(years.getChildAt(0), R.id.filing_frequency));
        RecyclerView periods = years.getChildAt(0).findViewById(R.id.filing_recycler_inside);
        assertEquals(12, periods.getAdapter().getItemCount());
        assertEquals("MARCH 2024", text(periods.getChildAt(0), R.id.gst_filing_txt_month_year));
        assertEquals("11-04-2024", text(periods.getChildAt(0), R.id.gst_filing_txt_type_one_date));
        assertEquals("20-04-2024", text(periods.getChildAt(0), R.id.gst_filing_txt_type_two_date));

        RecyclerView quarterly = filingStatus("29AABCT1332L1ZT").findViewById(R.id.gst_filing_details_recycler);
        assertEquals("GSTR1 Filing Frequency : Quarterly", text(quarterly.getChildAt(0), R.id.filing_frequency));

        // Periods that fall only in January to March end up in a single card for the year before.
        RecyclerView januaryToMarch = filingStatus("07AAACR5055K1Z2").findViewById(R.id.gst_filing_details_recycler);
        assertEquals(1, januaryToMarch.getAdapter().getItemCount());
        assertEquals("FY : 2022 - 2023", text(januaryToMarch.getChildAt(0), R.id.heading));

        // A GSTIN with no filings shows the empty label instead of cards.
        View none = filingStatus("24AAKFN7711Q1ZM").findViewById(android.R.id.content);
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void filingStatusShowsAnHttpErrorAndDropsAnAnswerForAClosedScreen() throws Exception {
        Intent details = AppLauncher.search(activity, "27AAPFU0939F1ZV");
        // An unknown path makes the server answer 404, so the filing-status call fails and the
        // dialog title shows the HTTP code.
        pointAt(url + "gone/");
        AppLauncher.start(GSTVerificationDetailsActivity.class, details).get()
                .findViewById(R.id.btn_filing_status).performClick();
        AppLauncher.waitFor(AppLauncher::errorShown);
        assertEquals("Error \n404", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());

        // Binding a socket and then closing it leaves a local port that nothing listens on, so the
        // next call fails to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            pointAt("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        ActivityController<GSTVerificationDetailsActivity> screen =
                Robolectric.buildActivity(GSTVerificationDetailsActivity.class, details).setup();
        screen.get().findViewById(R.id.btn_filing_status).performClick();
        // The screen is destroyed while its request is still pending, so the failure arrives for a
        // closed screen.
        screen.pause().stop().destroy();
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        // Waits until OkHttp has finished the call, then runs the main looper once more so the
        // callback is delivered. No Toast may appear, because the answer for the closed screen is
        // dropped.
        AppLauncher.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        AppLauncher.waitFor(() -> true);
        assertNull(ShadowToast.getLatestToast());
    }
}
