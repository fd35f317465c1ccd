/*
 * Holds one set of date and time patterns chosen by locale, shared through a single instance built
 * at class load from the stored app locale. The static format methods read that instance's fields,
 * so calling setLocale on getInstance() changes what they produce. Chinese locales put the year
 * first; all other locales use month/day/year.
 */
package com.ixvario.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    private SimpleDateFormat shortTimeFormat;

    private SimpleDateFormat timeFormat;

    private SimpleDateFormat dateFormat;

    private SimpleDateFormat dateTimeSecondsFormat;

    private SimpleDateFormat dateTimeFormat;

    private SimpleDateFormat dateTimeWeekFormat;

    private SimpleDateFormat shortDateTimeFormat;

    private SimpleDateFormat shortDateFormat;

    /**
     * Created during class initialization, which calls CommonUtils.getCurrentLocale and so reads
     * stored preferences.
     */
    private static DateFormatter instance = new DateFormatter();

    public DateFormatter() {
        this.setLocale(CommonUtils.getCurrentLocale());
    }

    public static DateFormatter getInstance() {
        return instance;
    }

    /**
     * Formats in the default time zone that SimpleDateFormat picked up when the formatter was
     * built.
     */
    public static String formatShortDateTime(long timestamp) {
        return instance.shortDateTimeFormat.format(new Date(timestamp));
    }

    public static String formatDate(long timestamp) {
        return instance.dateFormat.format(new Date(timestamp));
    }

    public static String formatDateTimeWithWeekday(long timestamp) {
        return instance.dateTimeWeekFormat.format(new Date(timestamp));
    }

    @SuppressLint("SimpleDateFormat")
    public void setLocale(Locale locale) {
        // Only the language is tested, so zh-CN and zh-TW both get the year-first patterns.
        boolean chinaFormat = "zh".equals(locale.getLanguage());
        this.timeFormat = new SimpleDateFormat("HH:mm:ss", locale);
        this.shortTimeFormat = new SimpleDateFormat("HH:mm", locale);
        // E prints the weekday name in the given locale's language; the short patterns are the
        // same in both branches.
        if (!chinaFormat) {
            this.dateTimeSecondsFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", locale);
            this.dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm", locale);
            this.dateTimeWeekFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm E", locale);
            this.dateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);
            this.shortDateTimeFormat = new SimpleDateFormat("MM/dd HH:mm", locale);
            this.shortDateFormat = new SimpleDateFormat("MM/dd", locale);
        } else {
            this.dateTimeSecondsFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale);
            this.dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", locale);
            this.dateTimeWeekFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm E", locale);
            this.dateFormat = new SimpleDateFormat("yyyy/MM/dd", locale);
            this.shortDateTimeFormat = new SimpleDateFormat("MM/dd HH:mm", locale);
            this.shortDateFormat = new SimpleDateFormat("MM/dd", locale);
        }
    }

}
