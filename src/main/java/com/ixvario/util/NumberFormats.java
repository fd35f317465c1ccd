/*
 * Formats doubles as strings with a decimal count chosen per currency type and scene.
 * formatByScene turns the type, scene and optional string flags into a decimal count, a
 * trailing-zero choice and a small-number flag, then calls formatPrecise, a grouped DecimalFormat
 * in the default locale, or formatFixedString, String.format in English without grouping. When no
 * positive count results it falls back to String.valueOf. For small values both formatters widen
 * the decimals so the count is measured from the first nonzero digit.
 */
package com.ixvario.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class NumberFormats {

    /**
     * Codes that keep the default four decimals in scene 4 of currency type 2; any other or
     * missing code gets eight.
     */
    private static Set currencyCodes = new HashSet();

    private static DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();

    static {
        currencyCodes.add("USDT");
        currencyCodes.add("BNB");
        currencyCodes.add("OKB");
        currencyCodes.add("BITCNY");
        currencyCodes.add("QC");
        currencyCodes.add("CKUSD");
        currencyCodes.add("WUSD");
        currencyCodes.add("CNY");
        currencyCodes.add("EUR");
        currencyCodes.add("INR");
        currencyCodes.add("JPY");
        currencyCodes.add("KRW");
        currencyCodes.add("RUB");
        currencyCodes.add("TWD");
        currencyCodes.add("USD");
        currencyCodes.add("ARS");
        currencyCodes.add("MYR");
        currencyCodes.add("PHP");
        currencyCodes.add("GBP");
        currencyCodes.add("AUD");
        currencyCodes.add("CAD");
        currencyCodes.add("SEK");
        currencyCodes.add("NZD");
        currencyCodes.add("MXN");
        currencyCodes.add("SGD");
        currencyCodes.add("HKD");
        currencyCodes.add("NOK");
        currencyCodes.add("TRY");
        currencyCodes.add("BRL");
        currencyCodes.add("ZAR");
        currencyCodes.add("BGN");
        currencyCodes.add("CZK");
        currencyCodes.add("DKK");
        currencyCodes.add("HRK");
        currencyCodes.add("HUF");
        currencyCodes.add("IDR");
        currencyCodes.add("ILS");
        currencyCodes.add("PLN");
        currencyCodes.add("RON");
        currencyCodes.add("THB");
        currencyCodes.add("CHF");
        currencyCodes.add("UAH");
        currencyCodes.add("PKR");
        currencyCodes.add("RUR");
    }

    /**
     * Builds a new DecimalFormat with the default locale's symbols: ",###,##0" groups thousands
     * and keeps one integer digit, then each decimal is "#" (trailing zeros vanish) or "0" (always
     * shown), so 1.5 at two decimals gives 1.5 or 1.50; rounding is DecimalFormat's half-even
     * default.
     */
    private static DecimalFormat createFormat(int decimals, boolean deleteEndZero) {
        StringBuilder sb = new StringBuilder(",###,##0");
        if (decimals > 0) {
            sb.append(".");
            for (int i = 0; i < decimals; ++i) {
                if (deleteEndZero) {
                    sb.append("#");
                } else {
                    sb.append(0);
                }
            }
        }
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance();
        decimalFormat.applyPattern(sb.toString());
        return decimalFormat;
    }

    /**
     * Drops trailing zeros after the point, and the point too when nothing is left behind it;
     * strings without a point, such as 100, come back unchanged.
     */
    private static String trimTrailingZeros(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (!str.endsWith("0")) {
            return str;
        }
        int dotIdx = str.indexOf('.');
        if (dotIdx == -1) {
            return str;
        }
        int i = str.length() - 1;
        int idx = -1;
        // idx ends on the first zero of the trailing run: for "1.2300" it stops at index 4 and
        // gives "1.23", while for "5.00" it lands right after the point and gives "5".
        while (i > dotIdx) {
            if (str.charAt(i) != '0') {
                break;
            }
            idx = i;
            --i;
        }
        if (idx == -1) {
            return str;
        }
        if (idx == dotIdx + 1) {
            return str.substring(0, dotIdx);
        }
        return str.substring(0, idx);
    }

    public static String formatDecimal(double fa, int decimals) {
        return formatNumber(fa, decimals, false);
    }

    /**
     * 数字格式化，四舍五入，最后一位实际表达精度为1e-decimals。
     */
    public static String formatNumber(double fa, int decimals, boolean deleteEndZero) {
        return formatPrecise(fa, decimals, deleteEndZero, false);
    }

    /**
     * The widened path is taken only when forceSmallDecimals is set and the magnitude is below
     * 0.1; otherwise, and when that path throws, the plain decimal count is used.
     */
    public static String formatPrecise(double fa, int decimals, boolean deleteEndZero, boolean forceSmallDecimals) {
        if (decimals < 0) {
            decimals = 0;
        }
        DecimalFormat format = null;
        try {
            if (forceSmallDecimals && Double.compare(Math.abs(fa), 0.1) < 0) {
                // BigDecimal yields the exact binary expansion of the double, usually a long
                // string; zeroCnt counts the digits after the point up to and including the first
                // nonzero one.
                String str = new BigDecimal(fa).toPlainString();
                int len = str.length();
                int dotIdx = str.indexOf('.');
                int zeroCnt = 0;
                for (int i = dotIdx + 1; i < len; ++i) {
                    ++zeroCnt;
                    if (str.charAt(i) != '0') {
                        break;
                    }
                }
                // The count is zeroCnt + decimals - 1, capped by the larger of the expansion's
                // digit count and decimals: 0.000123 with 4 decimals has zeroCnt 4, so 7 places
                // give 0.0001230.
                return createFormat(Math.min(zeroCnt + decimals - 1,
                        Math.max(len - dotIdx - 1, decimals)),
                        deleteEndZero).format(fa);
            } else {
                format = createFormat(decimals, deleteEndZero);
                return format.format(fa);
            }
        } catch (Exception e) {
            if (format == null) {
                format = createFormat(decimals, deleteEndZero);
            }
            return format.format(fa);
        }
    }

    /**
     * format number of currency type 1 by scene
     */
    public static String formatPrice(double fa, int scene) {
        // The second argument is a scene, not a decimal count: for currency type 1, scene 1 gives
        // 2 decimals, 2 gives 8, 3 keeps 4, 6 gives 8 without trailing zeros, 5 gives 2, and other
        // scenes return String.valueOf.
        return formatByScene(fa, 1, scene);
    }

    /**
     * format double to string adaptively
     *
     * @param decimals    保留的小数的最后一位精度为1e-decimals
     * @param deleteEndZero 是否需要把结尾的0删除，如0.1234423000和0.1234423都是0.1234423
     *
     * 例如：
     *     formatFixedString(0.231, 8, true) -> 0.231
     *     formatFixedString(1.231, 8, true) -> 1.231
     *     formatFixedString(12.231, 8, true) -> 12.231
     *     formatFixedString(1.231040000, 8, false) -> 1.23104000
     */
    public static String formatFixedString(double number, int decimals, boolean deleteEndZero) {
        if (decimals < 0) {
            decimals = 0;
        }
        // The English locale makes the separator always a point with no grouping, and
        // String.format rounds half-up.
        String format = "%." + Integer.toString(decimals) + "f";
        try {
            // Only values of at least 0.1 take this fixed path; zero and every negative number go
            // through the significant-digit path below.
            if (Double.compare(number, 0.1) >= 0) {
                String str = String.format(Locale.ENGLISH, format, number);
                return deleteEndZero ? trimTrailingZeros(str) : str;
            }
            String str = new BigDecimal(number).toPlainString();
            int len = str.length();
            int dotIdx = str.indexOf('.');
            int zeroCnt = 0;
            for (int i = dotIdx + 1; i < len; ++i) {
                ++zeroCnt;
                if (str.charAt(i) != '0') {
                    break;
                }
            }
            // Here the count has no floor at decimals, so a short exact expansion limits it: zero
            // has the plain string "0" and gets one decimal.
            format = "%." + Integer.toString(
                    Math.min(zeroCnt + decimals - 1, len - dotIdx - 1))
                    + "f";
            str = String.format(Locale.ENGLISH, format, number);
            return deleteEndZero ? trimTrailingZeros(str) : str;
        } catch (Exception e) {
            return String.format(Locale.ENGLISH, format, number);
        }
    }

    /**
     * format number with sliding decimals by specific scene
     */
    public static String formatByScene(double number, int currencyType, int scene, String... args) {
        // Starts from 4 decimals with every flag off; each branch overrides only what it needs.
        int decimals = 4;
        boolean forceSmallDecimals = false;
        boolean deleteEndZero = false;
        boolean nonFormat = false;
        if (currencyType == 1) {
            switch (scene) {
                case 1:
                    decimals = 2;
                    break;
                case 2:
                    decimals = 8;
                    break;
                case 3:
                    break;
                case 6:
                    decimals = 8;
                    deleteEndZero = true;
                    break;
                default:
                    decimals = -1;
                    break;
            }
        } else if (currencyType != 2) {
            decimals = -1;
        } else if (scene == 1 || scene == 8) {
            // 大于等于100 则两位小数，小于等于1 则按有效数字扩展小数位
            if (Double.compare(number, 100) >= 0) {
                decimals = 2;
            } else if (Double.compare(number, 1) <= 0) {
                // Values between 1 and 100 keep 4 decimals; at 1 or below those 4 count from the
                // first nonzero digit, so 0.00456 prints as 0.004560.
                forceSmallDecimals = true;
            }
            if (scene == 8) {
                deleteEndZero = true;
            }
        } else if (scene == 4) {
            // 列表中的币种保留4位小数，其余8位
            String currencyCode = args.length > 0 ? args[0] : null;
            if (currencyCode == null || !currencyCodes.contains(currencyCode)) {
                decimals = 8;
            }
            // Flags come by position: args[1] must equal "delete_end_zero" and args[2]
            // "non_format"; shorter or different args leave them off.
            deleteEndZero = args.length > 1 && TextUtils.equals(args[1], "delete_end_zero");
            nonFormat = args.length > 2 && TextUtils.equals(args[2], "non_format");
        } else if (scene == 2 || scene == 3) {
            decimals = 8;
        } else {
            decimals = -1;
        }

        // Scene 5 overrides every branch above with 2 decimals, whatever the currency type, and
        // its flags can only be switched on here.
        if (scene == 5) {
            decimals = 2;
            if (args.length > 1 && TextUtils.equals(args[1], "delete_end_zero")) {
                deleteEndZero = true;
            }
            if (args.length > 2 && TextUtils.equals(args[2], "non_format")) {
                nonFormat = true;
            }
        }

        if (decimals > 0) {
            // non_format selects the English, ungrouped formatter instead of the locale-grouped
            // one.
            if (nonFormat) {
                return formatFixedString(number, decimals, deleteEndZero);
            }
            return formatPrecise(number, decimals, deleteEndZero, forceSmallDecimals);
        }
        // Java's own rendering is used here, for example 1.0E8 for a hundred million.
        return String.valueOf(number);
    }

    /**
     * simple wrapper
     */
    public static String formatWithDefault(double number) {
        // Currency type 1 has no scene 5 case, so the scene 5 override supplies the 2 decimals:
        // 1234.5 prints as 1,234.50 in an English locale.
        return formatByScene(number, 1, 5);
    }

}
