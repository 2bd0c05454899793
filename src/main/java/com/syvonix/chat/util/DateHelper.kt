package com.syvonix.chat.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.util.Date

object DateHelper {
    /**
     * The time of day for a message, in the device's 12 or 24 hour format; empty when unknown.
     */
    fun getChatTimeFormat(date: Date?, context: Context): String =
        date?.let { DateFormat.getTimeFormat(context).format(it) }.orEmpty()

    /**
     * The time of day for a message sent today, its date otherwise; empty when unknown.
     */
    fun getChannelsTimeFormat(date: Date?, context: Context): String {
        date ?: return ""
        return if (DateUtils.isToday(date.time)) getChatTimeFormat(date, context)
        else DateFormat.getDateFormat(context).format(date)
    }
}
