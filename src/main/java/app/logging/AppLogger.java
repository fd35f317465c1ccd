/*
 * A static logging wrapper over android.util.Log with a global level. A flag adds the current
 * thread name to each message. The tag is the screen name after a fixed prefix.
 */
package app.logging;

import android.util.Log;

public final class AppLogger {
   public static final AppLogger instance = new AppLogger();
   /**
    * Compared with Log priorities (3 debug, 5 warn, 6 error). The default 5 shows warnings and
    * errors but not debug.
    */
   private static int level = 5;
   private static boolean enabled = true;

   private AppLogger() {
   }

   public static final void debug(String screen, String message) {
      if (level <= 3) {
         Log.d(formatTag(screen), formatMessage(message));
      }

   }

   public static final void error(String screen, String message) {
      if (level <= 6) {
         Log.e(formatTag(screen), formatMessage(message));
      }

   }

   private static final String formatMessage(String message) {
      if (!enabled) {
         return message;
      } else {
         return "[" + Thread.currentThread().getName() + "] " + message;
      }
   }

   private static final String formatTag(String screen) {
      return "RNV" + screen;
   }

   public static final void configure(int levelValue, boolean isEnabled) {
      level = levelValue;
      enabled = isEnabled;
   }

   public static final void warn(String screen, String message) {
      if (level <= 5) {
         Log.w(formatTag(screen), formatMessage(message));
      }

   }
}
