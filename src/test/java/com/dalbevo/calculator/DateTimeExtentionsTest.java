/*
 * Plain JUnit tests of DateTimeExtentions, run without Robolectric. They cover how month-year
 * periods map to financial years, the output format of each date converter, and what each one
 * returns for text it cannot parse.
 */
package com.dalbevo.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalbevo.calculator.utils.DateTimeExtentions;

import org.junit.Test;

import java.text.ParseException;
import java.util.Locale;

public class DateTimeExtentionsTest {

    @Test
    public void januaryToMarchBelongToThePreviousFinancialYear() {
        // Periods are written month first, then year. A month before April belongs to the year
        // that began the previous April. The short form joins the start year with the last two
        // digits of the end year.
        assertEquals("2022 - 2023", DateTimeExtentions.getFinancialYear("032023"));
        assertEquals("2023 - 2024", DateTimeExtentions.getFinancialYear("042023"));
        assertEquals("202324", DateTimeExtentions.getFinancialYearShort("032024"));
        assertEquals("202324", DateTimeExtentions.getFinancialYearShort("122023"));
    }

    @Test
    public void formatsDates() {
        // The US locale fixes the month abbreviations, such as "Apr".
        Locale.setDefault(Locale.US);
        assertEquals("2023-04-05", DateTimeExtentions.getFormattedFetchDate("2023-04-05T10:20:30.000"));
        assertEquals("05-04-2023 10:20", DateTimeExtentions.getFormattedLastRefreshTime("2023-04-05T10:20:30.000"));
        assertEquals("Apr 05 2023", DateTimeExtentions.toMonthNameDateYear("2023-04-05"));
        assertEquals("Apr 2023", DateTimeExtentions.fromMonthYearFormatter("042023"));
    }

    @Test
    public void unparseableDatesFallBack() throws Exception {
        // Each converter has its own fallback for unparseable text: an empty string, a fixed
        // label, null, or a thrown ParseException.
        assertEquals("", DateTimeExtentions.getFormattedFetchDate("soon"));
        assertEquals("NOT AVAILABLE", DateTimeExtentions.getFormattedLastRefreshTime("soon"));
        assertNull(DateTimeExtentions.toDateMonthNameYear("soon"));
        assertNull(DateTimeExtentions.toDashDateFromSlash("soon"));
        try {
            DateTimeExtentions.toDateMonthYear("soon");
            throw new AssertionError("no ParseException");
        } catch (ParseException expected) {
        }
    }
}
