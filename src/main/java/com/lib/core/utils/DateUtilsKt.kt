@file:JvmName("DateUtilsKt")

package com.lib.core.utils

import android.content.Context
import com.lib.core.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Weekday name in Chinese, e.g. 星期一. */
val dayOfWeekFormat = SimpleDateFormat("EEEE", Locale.CHINESE)

/** Month and day in Chinese, e.g. 5月6日. */
val monthDayFormat = SimpleDateFormat("M月d日", Locale.CHINESE)

/** Weekday name in English, e.g. Monday. */
val dayOfWeekFormatEN = SimpleDateFormat("EEEE", Locale.ENGLISH)

/** Month and day in English, e.g. May 6. */
val monthDayFormatEN = SimpleDateFormat("MMM d", Locale.ENGLISH)

/**
 * Milliseconds as an ISO 8601 UTC time, e.g. 2024-05-06T08:30:00.000Z.
 */
fun Long.toUTCFormat(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    .apply { timeZone = TimeZone.getTimeZone("UTC") }
    .format(Date(this))

/**
 * Milliseconds as local date and time, e.g. 2024-05-06 16:30:00.
 */
fun Long.toDayDividerContent(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(this))

/**
 * A message time: only the clock time for today, else date and time.
 */
fun Long.toMsgTime(): String {
    val time = Calendar.getInstance().apply { timeInMillis = this@toMsgTime }
    val now = Calendar.getInstance()
    val today = time.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    return SimpleDateFormat(if (today) "HH:mm" else "yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(this))
}

/**
 * A picked date as the server takes it, e.g. 2024-05-06.
 */
fun dateFormat(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

/**
 * An ISO 8601 time such as 2024-05-06T08:30:00Z as local "yyyy-MM-dd HH:mm"; text that does not
 * parse is returned as it is.
 */
fun formatISO8601ToFriendly(iso: String): String {
    for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX")) {
        try {
            val date = SimpleDateFormat(pattern, Locale.US).parse(iso) ?: continue
            return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
        }
    }
    return iso
}

/**
 * Milliseconds as date and time in the default locale's own style.
 */
fun formatTimestampToLocale(timestamp: Long): String =
    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault()).format(Date(timestamp))

fun getCurrentHour(): Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

fun getCurrentYearUsingCalendar(): Int = Calendar.getInstance().get(Calendar.YEAR)

/**
 * Greeting for the hour of day (0-23): morning from 5 to 11, afternoon from 12 to 17, else evening.
 */
fun getHello(context: Context, hour: Int): String = context.getString(
    when (hour) {
        in 5..11 -> R.string.txt_morning
        in 12..17 -> R.string.txt_afternoon
        else -> R.string.txt_evening
    }
)
