// Stand-in for the image scanner plug-in's top.kikt.imagescanner.util.LogUtils: a debug logger
// writing to android.util.Log.
package top.kikt.imagescanner.util;

import android.util.Log;

/**
 * Static debug logging.
 */
public class LogUtils {

    private static final String TAG = "ImageScanner";

    private LogUtils() {
    }

    /**
     * Logs the object's string form ("null" for null) at debug level.
     */
    public static void debug(Object object) {
        Log.d(TAG, String.valueOf(object));
    }
}
