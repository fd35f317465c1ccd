/*
 * Turns doubles into display strings whose decimal places depend on a scene, a type and optional
 * string parameters. preciseNumber chooses the precision and three flags (drop trailing zeros,
 * small value, non-format), then hands off to one of two formatters. precise uses a grouped
 * DecimalFormat in the default locale, and preciseNonFormat uses String.format in English with no
 * grouping. Both widen the digits for values below 0.1 so that the digits after the leading zeros
 * are shown. A scene and type pair with no rule returns unformatted Double.toString text.
 */
package com.ixvario.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 精度处理类
 * 根据场景实现不同的精度管理。
 */

public class PrecisionUtils {
    public static final int SCENE_BALANCE = 1;
    public static final int SCENE_PRICE = 2;
    public static final int PRECISION_BALANCE_BTC = 8;
    public static final int PRECISION_BALANCE_ETH = 4;
    public static final int PRECISION_BALANCE_FIAT = 2;
    public static final int PRECISION_BALANCE_AMOUNT = 8;
    public static final int PRECISION_PRICE_FIAT = 2;
    public static final int PRECISION_QUOTE_COIN = 4;
    public static final int PRECISION_PRICE_COIN = 8;
    public static final int PRECISION_PERCENTAGE = 2;
    public static final double PRICE_FIAT_MAGIC_NUMBER_SMALL = 1.0;
    public static final double PRICE_FIAT_MAGIC_NUMBER = 100.0;
    public static final int PRECISION_PRICE_FIAT_SMALL = 4;
    public static final int TYPE_FIAT = 1;
    public static final int TYPE_BTC = 2;
    public static final int TYPE_ETH = 3;
    public static final int TYPE_ORIGINAL = 4;
    public static final int TYPE_PERCENT = 5;
    public static final int TYPE_AMOUNT = 6;
    public static final int TYPE_VOLUME = 7;
    public static final int TYPE_PUSH = 8;

    public static final int PRECISION_VOLUME = 2;

    /**
     * Quote symbols, matched case-sensitively. A TYPE_ORIGINAL price quoted in one of them gets 4
     * decimals instead of 8. The set is filled once in the static block below.
     */
    private static Set<String> sQuoteMap = new HashSet<>();
    private static DecimalFormat sDecimalFormat = (DecimalFormat) DecimalFormat.getInstance();

    static {
        sQuoteMap.add("USDT");
        sQuoteMap.add("BNB");
        sQuoteMap.add("OKB");
        sQuoteMap.add("BITCNY");
        sQuoteMap.add("QC");
        sQuoteMap.add("CKUSD");
        sQuoteMap.add("WUSD");
        sQuoteMap.add("CNY");
        sQuoteMap.add("EUR");
        sQuoteMap.add("INR");
        sQuoteMap.add("JPY");
        sQuoteMap.add("KRW");
        sQuoteMap.add("RUB");
        sQuoteMap.add("TWD");
        sQuoteMap.add("USD");
        sQuoteMap.add("ARS");
        sQuoteMap.add("MYR");
        sQuoteMap.add("PHP");
        sQuoteMap.add("GBP");
        sQuoteMap.add("AUD");
        sQuoteMap.add("CAD");
        sQuoteMap.add("SEK");
        sQuoteMap.add("NZD");
        sQuoteMap.add("MXN");
        sQuoteMap.add("SGD");
        sQuoteMap.add("HKD");
        sQuoteMap.add("NOK");
        sQuoteMap.add("TRY");
        sQuoteMap.add("BRL");
        sQuoteMap.add("ZAR");
        sQuoteMap.add("BGN");
        sQuoteMap.add("CZK");
        sQuoteMap.add("DKK");
        sQuoteMap.add("HRK");
        sQuoteMap.add("HUF");
        sQuoteMap.add("IDR");
        sQuoteMap.add("ILS");
        sQuoteMap.add("PLN");
        sQuoteMap.add("RON");
        sQuoteMap.add("THB");
        sQuoteMap.add("CHF");
        sQuoteMap.add("UAH");
        sQuoteMap.add("PKR");
        sQuoteMap.add("RUR");

    }

    /**
     * 法币和币本位显示
     *
     * @param amount 需要格式的数字
     * @return 格式化后的结果
     */
    public static String precisePrice(double amount, int type) {
        return preciseNumber(amount, SCENE_PRICE, type);
    }

    /**
     * params are positional: [0] quote symbol, [1] PARAM_DELETE_END_ZERO, [2] PARAM_NON_FORMAT.
     * Pass null to leave an earlier slot empty.
     */
    public static String precisePrice(double amount, int type, String... params) {
        return preciseNumber(amount, SCENE_PRICE, type, params);
    }

    /**
     * 余额显示
     *
     * @param amount 需要格式的数字
     * @param type   余额显示类型，具体类型如下{@link #TYPE_FIAT}{@link #TYPE_BTC}
     * @return 格式化后的结果
     */
    public static String preciseBalance(double amount, int type) {
        // Only the fiat, BTC, ETH, amount and percent types have a balance rule; any other type
        // returns the raw Double.toString text.
        return preciseNumber(amount, SCENE_BALANCE, type);
    }

    /**
     * 百分比显示
     * 保留2位小数
     */
    public static String precisePercentage(double amount) {
        // Keeps both decimals and groups digits in the default locale, so 1234.5 gives "1,234.50"
        // under an English locale.
        return preciseNumber(amount, SCENE_BALANCE, TYPE_PERCENT);
    }

    /**
     * 百分比显示
     * 保留2位小数
     */
    public static String precisePercentage(double amount, boolean deleteEnd0) {
        // This path goes through preciseNonFormat, so 12.5 becomes "12.50" and then "12.5", with a
        // '.' separator and no grouping.
        if (deleteEnd0)
            return preciseNumber(amount, SCENE_BALANCE, TYPE_PERCENT, null, PARAM_DELETE_END_ZERO, PARAM_NON_FORMAT);
        else
            return precisePercentage(amount);
    }

    /**
     * 交易量的精度
     *
     * @param amount 需要格式的数字
     * @return 格式化后的结果
     */
    public static String preciseVolume(double amount) {
        // Two decimals, with trailing zeros kept and grouping applied.
        return precise(amount, PRECISION_VOLUME);
    }

    /**
     * 格式化数字
     *
     * @param amount 需要格式的数字
     * @param scene  显示场景，具体类型如下{@link #SCENE_BALANCE}{@link #SCENE_PRICE}
     * @return 格式化后结果
     */
    public static String preciseNumber(double amount, int scene, int type, String... params) {
        boolean deleteEndZero = false;
        boolean isSmallValue = false;
        boolean nonFormat = false;


        // -1 means no rule matched; it lasts to the end only when neither the switch nor the
        // percent check sets it.
        int precision = -1;

        switch (scene) {
            case SCENE_BALANCE:
                switch (type) {
                    case TYPE_FIAT: {
                        precision = PRECISION_BALANCE_FIAT;
                    }
                    break;
                    case TYPE_BTC: {
                        precision = PRECISION_BALANCE_BTC;
                    }
                    break;
                    case TYPE_ETH: {
                        precision = PRECISION_BALANCE_ETH;
                    }
                    break;
                    // The only balance type that drops trailing zeros.
                    case TYPE_AMOUNT: {
                        precision = PRECISION_BALANCE_AMOUNT;
                        deleteEndZero = true;
                    }
                    break;
                }
                break;
            case SCENE_PRICE:
                switch (type) {
                    case TYPE_FIAT:
                    case TYPE_PUSH: {
                        // At 100 or more a fiat price gets two decimals, below that four. A value
                        // at or below 1.0, including zero and negatives, also turns on the
                        // small-value path in precise. For example, 250.456 gives "250.46" and
                        // 3.14159 gives "3.1416".
                        if (Double.compare(amount, PRICE_FIAT_MAGIC_NUMBER) >= 0) {
                            precision = PRECISION_PRICE_FIAT;
                        } else {
                            precision = PRECISION_PRICE_FIAT_SMALL;
                            isSmallValue = Double.compare(amount, PRICE_FIAT_MAGIC_NUMBER_SMALL) <= 0;
                        }

                        // A push price uses the fiat precision but drops trailing zeros.
                        if (type == TYPE_PUSH) {
                            deleteEndZero = true;
                        }
                    }
                    break;
                    case TYPE_ORIGINAL: {
                        if (params.length > 0 && params[0] != null && sQuoteMap.contains(params[0])) {
                            precision = PRECISION_QUOTE_COIN;
                        } else {
                            precision = PRECISION_PRICE_COIN;
                        }

                        // Only TYPE_ORIGINAL and TYPE_PERCENT read params[1] and params[2]; the
                        // literals checked for percent below equal these constants.
                        if (params.length > 1 && TextUtils.equals(params[1], PARAM_DELETE_END_ZERO)) {
                            deleteEndZero = true;
                        }

                        if (params.length > 2 && TextUtils.equals(params[2], PARAM_NON_FORMAT)) {
                            nonFormat = true;
                        }
                    }
                    break;
                    case TYPE_BTC:
                    case TYPE_ETH: {
                        precision = PRECISION_PRICE_COIN;
                    }
                    break;
                }
                break;
        }

        // 百分比在任何场景下都保留2位小数
        if (type == TYPE_PERCENT) {
            if (params.length > 1 && TextUtils.equals(params[1], "delete_end_zero"))
                deleteEndZero = true;
            if (params.length > 2 && TextUtils.equals(params[2], "non_format")) {
                nonFormat = true;
            }
            precision = 2;
        }

        // Only TYPE_ORIGINAL and TYPE_PERCENT can set nonFormat. isSmallValue is not passed to
        // preciseNonFormat, which applies its own below-0.1 rule.
        if (precision > 0) {
            if (nonFormat)
                return preciseNonFormat(amount, precision, deleteEndZero);
            else
                return precise(amount, precision, deleteEndZero, isSmallValue);
        } else {
            // For example, TYPE_VOLUME or an unknown scene gives Double.toString output such as
            // "1234.5" or "1.0E-5".
            return String.valueOf(amount);
        }

    }

    /**
     * 格式化数字
     *
     * @param amount    需要格式的数字
     * @param precision 最大小数位数
     * @return 格式化后的结果
     */
    public static String precise(double amount, int precision) {
        return precise(amount, precision, false);
    }

    /**
     * 格式化数字
     *
     * @param amount    需要格式的数字
     * @param precision 最大小数位数
     * @return 格式化后的结果
     */
    public static String precise(double amount, int precision, boolean isDeleteEndZero) {
        return precise(amount, precision, isDeleteEndZero, false);
    }


    /**
     * 格式化数字
     *
     * @param amount    需要格式的数字
     * @param precision 最大小数位数
     * @return 格式化后的结果
     */
    public static String precise(double amount, int precision, boolean isDeleteEndZero, boolean isSmallValue) {
        String formatAmount;
        // Negative precision is clamped to zero, which produces a whole-number pattern.
        if (precision < 0) {
            precision = 0;
        }
        try {
            // 绝对值小于0.1的组合数字显示
            if (isSmallValue && Double.compare(Math.abs(amount), 0.1) < 0) {
                // new BigDecimal(double) gives the exact binary expansion, so the plain string is
                // long. Its digits are used only to count the leading fractional zeros.
                BigDecimal bigDecimal = new BigDecimal(amount);
                String strValue = bigDecimal.toPlainString();
                int totalLen = strValue.length();
                int dotPos = strValue.indexOf('.');
                int len = 0;
                // 找到小数点后一位的位置，直到找到第一个非0的位置
                for (int i = dotPos + 1; i < totalLen; i++) {
                    // len counts the leading zeros after the point plus the first non-zero digit;
                    // for 0.00001234 it is 5.
                    len++;
                    if (strValue.charAt(i) != '0') break;
                }
                int fractionMaxLen = totalLen - dotPos - 1;
                // Keeps precision digits starting from the first non-zero one: with precision 4,
                // 0.00001234 gives min(5 + 3, large) = 8 and prints "0.00001234". For 0 the plain
                // string "0" has no point, so dotPos is -1, len is 1 and precision stays 4.
                precision = Math.min(len + (precision - 1), Math.max(fractionMaxLen, precision));
                DecimalFormat decimalFormat = createDecimalFormat(precision, isDeleteEndZero);
                formatAmount = decimalFormat.format(amount);
            } else {
                DecimalFormat decimalFormat = createDecimalFormat(precision, isDeleteEndZero);
                formatAmount = decimalFormat.format(amount);
            }
        } catch (Exception e) {
            // Any failure falls back to the ordinary pattern at the current precision.
            DecimalFormat decimalFormat = createDecimalFormat(precision, isDeleteEndZero);
            formatAmount = decimalFormat.format(amount);
        }


        return formatAmount;

    }

    /**
     * Uses Locale.ENGLISH, so the separator is always '.' and there is no grouping, whatever the
     * device locale. Every value below 0.1, including zero and negatives, takes the leading-zero
     * branch.
     */
    public static String preciseNonFormat(double amount, int precision, boolean isDeleteEndZero) {
        if (precision < 0) {
            precision = 0;
        }
        String patten = "%." + Integer.toString(precision) + "f";
        try {
            if (Double.compare(amount, 0.1) >= 0) {
                String ret = String.format(Locale.ENGLISH, patten, amount);
                return isDeleteEndZero ? deleteEndZeroAfterDot(ret) : ret;
            } else {
                // 小数后前所有为0的，则需要至少往小数点后1+n(0数量)位
                BigDecimal bigDecimal = new BigDecimal(amount);
                String strValue = bigDecimal.toPlainString();
                int totalLen = strValue.length();
                int dotPos = strValue.indexOf('.');
                int len = 0;
                // 找到小数点后一位的位置，直到找到第一个非0的位置
                for (int i = dotPos + 1; i < totalLen; i++) {
                    len++;
                    if (strValue.charAt(i) != '0') break;
                }
                // Unlike precise, the cap is the exact fraction length, with no floor at the
                // requested precision. With precision 2, 0.05 has len 2 and prints "0.050". 0 has
                // no point, giving min(1 + 1, 1) = 1 and "0.0", which trailing-zero removal turns
                // into "0".
                precision = Math.min(len + (precision - 1), totalLen - dotPos - 1);
                String ret = String.format(Locale.ENGLISH, "%." + Integer.toString(precision) + "f", amount);
                return isDeleteEndZero ? deleteEndZeroAfterDot(ret) : ret;
            }
        } catch (Exception e) {
            // The fallback returns the fixed-precision string without trailing-zero removal.
            String ret = String.format(Locale.ENGLISH, patten, amount);
            return ret;
        }
    }


    /**
     * Builds a grouped pattern in which "0" digits always print and "#" digits print only when
     * non-zero. Precision 2 gives ",###,##0.00", so 1234.5 gives "1,234.50"; with zero removal it
     * gives ",###,##0.##" and "1,234.5". DecimalFormat rounds HALF_EVEN and takes its symbols from
     * the default locale.
     */
    private static DecimalFormat createDecimalFormat(int precision, boolean isDeleteEndZero) {
        StringBuilder sb = new StringBuilder();
        sb.append(",###,##0");
        if (precision > 0) {
            sb.append(".");
            for (int i = 0; i < precision; i++) {
                if (isDeleteEndZero) {
                    sb.append("#");
                } else {
                    sb.append(0);
                }

            }
        }
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance();
        String pattern = sb.toString();
        decimalFormat.applyPattern(pattern);
        return decimalFormat;
    }

    public static final String PARAM_DELETE_END_ZERO = "delete_end_zero";
    public static final String PARAM_NON_FORMAT = "non_format";

    /**
     * Strips trailing zeros after the point, and the point too when nothing else remains: "12.500"
     * gives "12.5" and "3.000" gives "3". Strings without a '.' are returned unchanged, so "100"
     * stays "100", and empty input gives an empty string.
     */
    private static String deleteEndZeroAfterDot(String curAmtStr) {
        if (TextUtils.isEmpty(curAmtStr))
            return "";

        if (!curAmtStr.endsWith("0"))
            return curAmtStr;

        int dotIdx = curAmtStr.indexOf('.');
        if (dotIdx == -1) {
//        没有小数位，直接返回
            return curAmtStr;
        } else {
            int i = curAmtStr.length() - 1;
            int pos = -1;
            for (; i > dotIdx; i--) {
                char c = curAmtStr.charAt(i);
                if (c == '0') {
                    pos = i;
                } else {
                    break;
                }
            }

            if (pos == -1) {
                return curAmtStr;
            }

            // Every fractional digit was zero, so the point is dropped as well.
            if (pos == (dotIdx + 1)) {
                return curAmtStr.substring(0, dotIdx);
            } else {
                return curAmtStr.substring(0, pos);
            }
        }
    }
}
