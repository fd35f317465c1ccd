/*
 * Turns a double into a short signed string with a magnitude suffix: a dash for one sentinel
 * value, Chinese resource units for zh locales, otherwise K, M or B. Both paths take the sign off
 * first, divide by the largest threshold the magnitude reaches, and format the quotient with
 * NumberFormats.formatPrice scene 1, which means two fixed decimals, before putting the sign and
 * unit back.
 */
package com.ixvario.util;

import com.ixvario.MainApplication;
import com.ixvario.R;

import java.util.Locale;

public abstract class AmountFormatter {

    /**
     * The unit_yi resource is used at or above 1E8 and unit_wan at or above 1E4; anything smaller
     * is formatted with no unit.
     */
    private static String formatChineseUnit(double number) {
        String delta = "";
        int comparableDelta = Double.compare(number, 0);
        if (comparableDelta < 0) {
            number = Math.abs(number);
            delta = "-";
        }

        String unit;
        if (number >= 1E8) {
            number = number / 1E8;
            unit = MainApplication.getInstance().getString(R.string.unit_yi);
        } else if (number >= 1E4) {
            number = number / 1E4;
            unit = MainApplication.getInstance().getString(R.string.unit_wan);
        } else {
            unit = "";
        }

        return String.format(Locale.getDefault(), "%s%s%s", delta, NumberFormats.formatPrice(number, 1), unit);
    }

    /**
     * format number to simple and human-readable number
     */
    public static String formatCompact(double number) {
        // The sentinel equals Integer.MIN_VALUE as a double, and only an exact match gives the
        // dash.
        double invalidDoubleValue = -2147483648.0;
        if (number == invalidDoubleValue) {
            return "-";
        }
        Locale currentLocale = CommonUtils.getCurrentLocale();
        if (currentLocale.getLanguage().startsWith("zh")) {
            // use 万、亿
            return formatChineseUnit(number);
        }
        String delta = "";
        String unit;
        int comparableDelta = Double.compare(number, 0);
        if (comparableDelta < 0) {
            number = Math.abs(number);
            delta = "-";
        }
        // Example in an English locale: 1234567 reaches 1E6, becomes 1.234567 and prints as 1.23M,
        // while -1500 prints as -1.50K.
        if (number >= 1E9) {
            number = number / 1E9;
            unit = "B";
        } else if (number >= 1E6) {
            number = number / 1E6;
            unit = "M";
        } else if (number >= 1E3) {
            number = number / 1E3;
            unit = "K";
        } else {
            unit = "";
        }

        return String.format(Locale.getDefault(), "%s%s%s", delta, NumberFormats.formatPrice(number, 1), unit);
    }
}
