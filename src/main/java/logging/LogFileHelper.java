package logging;

import android.content.Context;

/**
 * Names of the app's log files: each starts with the application id.
 */
public final class LogFileHelper {
    private LogFileHelper() {
    }

    public static String getFilePrefix(Context context) {
        return context.getPackageName();
    }
}
