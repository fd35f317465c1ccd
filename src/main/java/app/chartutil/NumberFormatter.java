/*
 * Fixed-point formatting: a long holds the digits and a scale says how many of them are decimals.
 * formatNumber inserts the point. fillValue and applyScale load a Baseline from raw digits or from
 * its source string. formatValue runs the full path of currency conversion, K/M/B/T abbreviation,
 * rescaling, point insertion and locale formatting. trimTrailingZeros cuts a localized string to a
 * decimal limit.
 */
package app.chartutil;

import model.AbbreviationRule;
import model.Quote;
import model.Baseline;

import app.chart.NumberStrings;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormatter {
   /**
    * Checked in this order; the first suffix the string ends with is stripped before trimming.
    */
   private static final String[] SUFFIXES = new String[]{"K", "M", "B", "T"};
   /**
    * Parallel to SUFFIX_NAMES by index.
    */
   private static final Long[] THRESHOLDS = new Long[]{1000L, 1000000L, 1000000000L, 1000000000000L};
   private static final String[] SUFFIX_NAMES = new String[]{"K", "M", "B", "T"};
   /**
    * Entry n is '0.' followed by n zeros. It goes before the digits when the scale exceeds the
    * digit count. Past 12 missing digits the last entry is used.
    */
   private static final String[] DECIMAL_PATTERNS = new String[]{"0.", "0.0", "0.00", "0.000", "0.0000", "0.00000", "0.000000", "0.0000000", "0.00000000", "0.000000000", "0.0000000000", "0.00000000000", "0.000000000000"};

   /**
    * Swaps only '.' for the locale's separator and adds no grouping.
    */
   private static String localizeDecimal(String number, Locale locale) {
      DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
      char sep = symbols.getDecimalSeparator();
      if (sep == '.') return number;
      return number.replace('.', sep);
   }

   /**
    * Null or unparsable text gives zero instead of throwing.
    */
   public static BigDecimal toBigDecimal(String value) {
      try {
         return new BigDecimal(value);
      } catch (Exception e) {
         return BigDecimal.ZERO;
      }
   }

   public static long scaleToLong(double value, int scale) {
      if (scale > 0) {
         // Going through Double.toString keeps the short decimal form. So 1.005 at scale 2 becomes
         // 100.5 and rounds HALF_UP to 101. A scale of 0 or less just truncates toward zero.
         BigDecimal bd = new BigDecimal(Double.toString(value));
         bd = bd.multiply(BigDecimal.TEN.pow(scale));
         bd = bd.setScale(0, RoundingMode.HALF_UP);
         return bd.longValue();
      } else {
         return (long)value;
      }
   }

   public static Baseline createValue(long rawValue, int scale) {
      Baseline value = new Baseline();
      fillValue(value, rawValue, scale);
      return value;
   }

   /**
    * sourceValue keeps the parsed source before rounding, and the other fields are truncated
    * toward zero. Source '1.239' at scale 2 gives text '1.23', value 1.23 and unscaled 123. An
    * unparsable source acts as zero.
    */
   public static void applyScale(Baseline value, int scale) {
      BigDecimal bigDecimal = toBigDecimal(value.source);
      value.sourceValue = bigDecimal.floatValue();
      bigDecimal = bigDecimal.setScale(scale, RoundingMode.DOWN);
      value.scale = scale;
      value.text = bigDecimal.toPlainString();
      value.value = bigDecimal.floatValue();
      value.unscaled = bigDecimal.unscaledValue().longValue();
   }

   /**
    * Example: 12345 at scale 2 gives text and source '123.45', value 123.45 and unscaled 12345.
    * sourceValue is parsed back from that text.
    */
   public static void fillValue(Baseline target, long rawValue, int scale) {
      target.scale = scale;
      target.text = formatNumber(rawValue, scale, false);
      target.value = (float)toScaledDouble(rawValue, scale);
      target.unscaled = rawValue;
      target.source = target.text;
      target.sourceValue = Double.valueOf(target.source);
   }

   public static String formatNumber(long rawValue, int scale, boolean trimNonNecessaryZeros) {
      if (scale <= 0) {
         return String.valueOf(rawValue);
      }
      StringBuilder strBuilder = new StringBuilder(String.valueOf(rawValue));
      int negate = 0;
      boolean isNegative = rawValue < 0;
      int length = isNegative ? strBuilder.length() - 1 : strBuilder.length();
      if (isNegative) {
         negate = 1;
      }

      // With enough digits, the point goes scale places from the end: 12345 at scale 2 gives
      // '123.45'. Otherwise zeros are padded in after any sign: -5 at scale 3 misses 2 digits and
      // becomes '-0.005'.
      if (scale < length) {
         strBuilder.insert(length - scale + negate, '.');
      } else {
         int missingDigits = scale - length;
         int patternCount = DECIMAL_PATTERNS.length;
         String insert = missingDigits < patternCount ? DECIMAL_PATTERNS[missingDigits] : DECIMAL_PATTERNS[patternCount - 1];
         strBuilder.insert(negate, insert);
      }

      if (trimNonNecessaryZeros) {
         // drops trailing zeros, and the point too when no digit is left after it
         int totalLength = strBuilder.length();
         int trimIndex = totalLength - 1;
         int firstTrailingZero = totalLength;
         // Walks back over zeros. Reaching the point leaves the cut there; any other digit moves
         // the cut back to the first trailing zero. So '1.200' becomes '1.2' and '5.00' becomes
         // '5'.
         while (true) {
            if (trimIndex > 0) {
               char cc = strBuilder.charAt(trimIndex);
               if ('0' == cc) {
                  firstTrailingZero = trimIndex;
                  trimIndex--;
                  continue;
               }
               if ('.' == cc) {
                  break;
               }
            }
            trimIndex = firstTrailingZero;
            break;
         }

         if (trimIndex < totalLength) {
            strBuilder.delete(trimIndex, totalLength);
         }
      }

      return strBuilder.toString();
   }

   public static double toScaledDouble(long rawValue, int scale) {
      return scale > 0 ? (double)rawValue / pow10(scale) : (double)rawValue;
   }

   private static int indexOfSubscript(String str) {
      for (int i = 0; i < str.length(); i++) {
         char ch = str.charAt(i);
         // U+2080 to U+2089 are the Unicode subscript digits zero to nine.
         if (ch >= '\u2080' && ch <= '\u2089') {
            return i;
         }
      }
      return -1;
   }

   /**
    * Keeps exactly as many fraction digits as the input has and adds locale grouping. '1234.50' in
    * English gives '1,234.50'.
    */
   private static String formatDecimalString(String input, Locale locale) {
      BigDecimal big = toBigDecimal(input);
      DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(locale);
      formatter.setGroupingUsed(true);
      formatter.setRoundingMode(RoundingMode.DOWN);
      int dotIndex = input.indexOf('.');
      int decimals = dotIndex >= 0 ? input.length() - dotIndex - 1 : 0;
      formatter.setMinimumFractionDigits(decimals);
      formatter.setMaximumFractionDigits(decimals);
      return formatter.format(big);
   }

   public static String trimTrailingZeros(String localizedNumber,
                                          int maxDecimals, Locale locale) {
      // Only fractions longer than maxDecimals change: they are truncated, not rounded, then
      // stripped of trailing zeros, with the suffix put back. In English, '1.2300K' with
      // maxDecimals 3 gives '1.23K', while '1.500' comes back as it is. Null gives an empty
      // string, and any exception returns the input.
      if (localizedNumber == null || localizedNumber.isEmpty()) {
         return localizedNumber == null ? "" : localizedNumber;
      }

      try {
         Locale resolvedLocale = nonNullLocale(locale);
         char decimalSep = DecimalFormatSymbols.getInstance(resolvedLocale)
                 .getDecimalSeparator();

         String suffix = "";
         String numericPart = localizedNumber;
         for (String s : SUFFIXES) {
            if (localizedNumber.endsWith(s)) {
               suffix = s;
               numericPart = localizedNumber.substring(0,
                       localizedNumber.length() - s.length());
               break;
            }
         }

         // with a subscript zero count, the digits after it are cut like decimals
         int subIdx = indexOfSubscript(numericPart);
         if (subIdx != -1) {
            String beforeSub = numericPart.substring(0, subIdx + 1);
            String afterSub = numericPart.substring(subIdx + 1);
            if (afterSub.length() > maxDecimals) {
               afterSub = afterSub.substring(0, maxDecimals)
                       .replaceAll("0+$", "");
            }
            return beforeSub + afterSub + suffix;
         }

         int dotIndex = numericPart.indexOf(decimalSep);
         if (dotIndex == -1) {
            return localizedNumber;
         }

         String afterDot = numericPart.substring(dotIndex + 1);
         if (afterDot.length() <= maxDecimals) {
            return localizedNumber;
         }

         String beforeDot = numericPart.substring(0, dotIndex);
         String trimmed = afterDot.substring(0, maxDecimals)
                 .replaceAll("0+$", "");
         // All kept digits were zeros, so the separator goes too: '7.0001' with maxDecimals 2
         // gives '7'.
         if (trimmed.isEmpty()) {
           return beforeDot + suffix;
         }
         return beforeDot + decimalSep + trimmed + suffix;
      } catch (Exception e) {
         return localizedNumber;
      }
   }

   private static String formatWithPrecision(String rawDoubleString,
                                             int precision, Locale locale) {
      try {
         // When compactDecimal changes the text, only its point is localized and no grouping is
         // added. Otherwise formatDecimalString applies locale grouping. Any exception returns the
         // input.
         String res = NumberStrings.compactDecimal(rawDoubleString, precision);
         if (!res.equals(rawDoubleString)) {
            return localizeDecimal(res, locale);
         }

         return formatDecimalString(rawDoubleString, locale);
      } catch (Exception e) {
         return rawDoubleString;
      }
   }

   public static double pow10(int n) {
      return Math.pow((double)10.0F, (double)n);
   }

   public static String formatValue(long raw,
                                    int precision,
                                    Quote currency,
                                    AbbreviationRule rule,
                                    boolean trimZeros,
                                    Locale locale) {
      int resultScale = precision;
      String lastSuffix = "";
      long value = raw;
      String symbol = "";
      // raw carries precision decimals, and multi (10^precision) brings the thresholds onto that
      // scale.
      long multi = (long)pow10(precision);

      if (currency != null && currency.isEnabled()) {
         // The rate becomes a long with precision decimals, so the product keeps raw's scale. The
         // output then takes the currency's precision and symbol.
         value = multiplyScaled(raw, new BigDecimal(Double.toString(currency.getRate())).movePointRight(precision).longValue(), precision);
         resultScale = currency.getPrecision();
         symbol = currency.getSymbol();
      }

      if (rule != null) {
         resultScale = rule.getPrecision();

         // Checks T down to K, so the largest threshold met wins. Example: raw 1234567 at
         // precision 2 (12345.67) with rule precision 1. K's threshold is 100000, and divideScaled
         // gives 1235 (12.35). The rescale below cuts that to 123, formatNumber gives '12.3', and
         // K is appended.
         for(int i = THRESHOLDS.length - 1; i >= 0; --i) {
            BigDecimal suffixThreshold = BigDecimal.valueOf(THRESHOLDS[i]).multiply(BigDecimal.valueOf(multi));
            if (BigDecimal.valueOf(Math.abs(value)).compareTo(suffixThreshold) >= 0) {
               value = divideScaled(value, suffixThreshold.longValue(), precision);
               lastSuffix = SUFFIX_NAMES[i];
               break;
            }
         }
      }

      // Dropping digits truncates toward zero.
      if (precision > resultScale) {
         value /= (long)pow10(precision - resultScale);
      } else if (precision < resultScale) {
         value *= (long)pow10(resultScale - precision);
      }
      
      String num = formatNumber(value, resultScale, trimZeros);
      Locale nonNullLocale = nonNullLocale(locale);
      // Localization uses the input precision, not resultScale.
      num = formatWithPrecision(num, precision, nonNullLocale);
      return symbol.concat(num).concat(lastSuffix);
   }

   /**
    * Null, blank, or a tag whose language does not parse all give English. Underscores become
    * hyphens, so 'pt_BR' reads as 'pt-BR'.
    */
   public static Locale parseLocale(String languageTag) {
      if (languageTag == null) {
         return Locale.ENGLISH;
      }

      String tag = languageTag.trim();
      if (tag.isEmpty()) {
         return Locale.ENGLISH;
      }

      Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
      String lang = locale.getLanguage();
      return lang.isEmpty() ? Locale.ENGLISH : locale;
   }

   public static Locale nonNullLocale(Locale locale) {
      return locale == null ? Locale.ENGLISH : locale;
   }

   public static long divideScaled(long dividend,
                                   long divisor,
                                   int scale) {
      if (scale > 0) {
         // The result keeps the scale: dividend/divisor times 10^scale, rounded half up. With
         // scale 0 or less the division runs in float.
         double quotient = dividend * pow10(scale) / divisor;
         return Math.round(quotient);
      } else {
         float quotient = (float)dividend / divisor;
         return Math.round(quotient);
      }
   }

   public static long multiplyScaled(long multiplicand, long multiplier, int scale) {
      // The exact product has its point moved left by scale and its fraction truncated: 150 and
      // 250 at scale 2 (1.50 × 2.50) give 375.
      return scale > 0 ? BigDecimal.valueOf(multiplicand).multiply(BigDecimal.valueOf(multiplier)).movePointLeft(scale).longValue() : multiplicand * multiplier;
   }
}
