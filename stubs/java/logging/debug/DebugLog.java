/*
 * Stand-in for the debug-logging helper that the app calls (not served): writes to android.util.Log.
 */
package logging.debug;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable e, String format, Object... args) {
        Log.e(TAG, String.format(format, args), e);
    }
}
