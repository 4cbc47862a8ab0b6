/*
 * Converts date strings from one fixed pattern to another, and builds financial-year labels from a
 * two-digit month followed by a four-digit year. Each converter creates a new SimpleDateFormat
 * pair per call, parses with one and formats with the other, so calls share no formatter state.
 * The JVM default time zone and locale apply, and the locale also sets MMM month names. On bad
 * input, functions return an empty string, a fixed text or null, or throw ParseException.
 */
@file:JvmName("DateTimeExtentions")

package com.dalbevo.calculator.utils

import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Keeps only the calendar date, e.g. "2024-03-15T10:20:30.123" gives "2024-03-15"; on a
 * ParseException the empty string is returned.
 */
fun getFormattedFetchDate(onlineFetchDate: String): String {
    var finalDate = ""
    try {
        val onlineDateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        val dateFormatPattern = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(onlineDateFormatPattern)
        val strDate = sdf.parse(onlineFetchDate)
        val dateFormat = SimpleDateFormat(dateFormatPattern)

        finalDate = dateFormat.format(strDate)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}

/**
 * Same input pattern as getFormattedFetchDate but keeps hours and minutes, e.g.
 * "2024-03-15T10:20:30.123" gives "15-03-2024 10:20".
 */
fun getFormattedLastRefreshTime(onlineFetchDate: String): String {
    var finalDate = "NOT AVAILABLE"
    try {
        val onlineDateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        val dateFormatPattern = "dd-MM-yyyy HH:mm"
        val sdf = SimpleDateFormat(onlineDateFormatPattern)
        val strDate = sdf.parse(onlineFetchDate)
        val dateFormat = SimpleDateFormat(dateFormatPattern)

        finalDate = dateFormat.format(strDate)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}

// Input is "MMyyyy"; January to March belong to the financial year that started the year before
fun getFinancialYear(startDate: String): String {
    // Input shorter than six characters makes substring throw; neither that nor a
    // NumberFormatException from parseInt is caught. E.g. "022024" gives "2023 - 2024" and
    // "042024" gives "2024 - 2025".
    val month = startDate.substring(0, 2)
    val year = startDate.substring(2, 6)

    return when (month) {
        "01", "02", "03" -> {
            "${(Integer.parseInt(year) - 1)} - $year"
        }
        else -> {
            "$year - ${(Integer.parseInt(year) + 1)}"
        }
    }
}

/**
 * Start year plus two-digit end year, e.g. "022024" gives "202324"; the modulo and padStart turn
 * "042099" into "209900".
 */
fun getFinancialYearShort(startDate: String): String {
    val month = startDate.substring(0, 2)
    val year = startDate.substring(2, 6)

    return when (month) {
        "01", "02", "03" -> {
            "${(Integer.parseInt(year) - 1)}${year.substring(2, 4)}"
        }
        else -> {
            "$year${((Integer.parseInt(year.substring(2, 4)) + 1) % 100).toString().padStart(2, '0')}"
        }
    }
}

/**
 * Returns null when parsing fails.
 */
fun toDateMonthNameYear(inputDate: String): String? {
    var finalDate: String? = null
    try {
        val dateOutputPattern = "dd-MMM-yyyy"
        val dateInputPattern = "dd-MM-yyyy"
        val inputFormat = SimpleDateFormat(dateInputPattern)
        val outputFormat = SimpleDateFormat(dateOutputPattern)
        val date = inputFormat.parse(inputDate)
        finalDate = outputFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}

/**
 * Unlike the other converters, this lets a ParseException reach the caller; "2024-03-15" gives
 * "15-03-2024".
 */
@Throws(ParseException::class)
fun toDateMonthYear(inputDate: String): String {
    val dateOutputPattern = "dd-MM-yyyy"
    val dateInputPattern = "yyyy-MM-dd"
    val inputFormat = SimpleDateFormat(dateInputPattern)
    val outputFormat = SimpleDateFormat(dateOutputPattern)
    val date = inputFormat.parse(inputDate)
    return outputFormat.format(date)
}

fun toMonthNameDateYear(inputDate: String): String? {
    var finalDate: String? = null
    try {
        val dateOutputPattern = "MMM dd yyyy"
        val dateInputPattern = "yyyy-MM-dd"
        val inputFormat = SimpleDateFormat(dateInputPattern)
        val outputFormat = SimpleDateFormat(dateOutputPattern)
        val date = inputFormat.parse(inputDate)
        finalDate = outputFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}

fun toDashDateFromSlash(inputDate: String): String? {
    var finalDate: String? = null
    try {
        val dateOutputPattern = "dd-MM-yyyy"
        val dateInputPattern = "dd/MM/yyyy"
        val inputFormat = SimpleDateFormat(dateInputPattern)
        val outputFormat = SimpleDateFormat(dateOutputPattern)
        val date = inputFormat.parse(inputDate)
        finalDate = outputFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}

/**
 * "032024" gives "Mar 2024" under an English default locale; null on a ParseException.
 */
fun fromMonthYearFormatter(inputDate: String): String? {
    var finalDate: String? = null
    try {
        val dateOutputPattern = "MMM yyyy"
        val dateInputPattern = "MMyyyy"
        val inputFormat = SimpleDateFormat(dateInputPattern)
        val outputFormat = SimpleDateFormat(dateOutputPattern)
        val date = inputFormat.parse(inputDate)
        finalDate = outputFormat.format(date)
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return finalDate
}
