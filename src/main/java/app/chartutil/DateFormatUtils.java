/*
 * Date helpers for chart labels: static pattern formatters, a format call that yields an empty
 * string on any failure, a time gap in whole units, and a calendar month count.
 */
package app.chartutil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatUtils {
   public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
   public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
   public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
   public static SimpleDateFormat yearDateFormat = new SimpleDateFormat("yy-MM-dd", Locale.getDefault());
   public static SimpleDateFormat yearDateTimeFormat = new SimpleDateFormat("yy-MM-dd HH:mm", Locale.getDefault());

   public static String formatDate(Date date, SimpleDateFormat format) {
      try {
         return format.format(date);
      } catch (Exception e) {
         return "";
      }
   }

   /**
    * Truncates toward zero: 90,000 ms apart with unit 60,000 gives 1. A null date gives 0.
    */
   public static long diffUnits(Date from, Date to, long unit) {
      return from != null && to != null ? (to.getTime() - from.getTime()) / unit : 0L;
   }

   public static int monthsBetween(Date from, Date to) {
      Calendar fromCalendar = Calendar.getInstance();
      Calendar toCalendar = Calendar.getInstance();
      // The names are crossed: fromCalendar holds to, and toCalendar holds from.
      fromCalendar.setTime(to);
      toCalendar.setTime(from);
      int fromYear = fromCalendar.get(1);
      int toYear = toCalendar.get(1);
      int fromMonth = fromCalendar.get(2);
      int toMonth = toCalendar.get(2);
      int fromDay = fromCalendar.get(5);
      int toDay = toCalendar.get(5);
      int yearMonths = fromYear - toYear;
      // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The year term added and taken away in
      // the return cancels out. So Jan 31 to Mar 15 gives 2 − 1 = 1.
      int monthDiff = yearMonths * 12 + fromMonth - toMonth;
      if (fromMonth < toMonth || fromMonth == toMonth && fromDay < toDay) {
         yearMonths--;
      }

      yearMonths *= 12;
      // a month only counts once its day of month is reached
      return yearMonths + ((fromDay < toDay ? monthDiff - 1 : monthDiff) - yearMonths);
   }
}
