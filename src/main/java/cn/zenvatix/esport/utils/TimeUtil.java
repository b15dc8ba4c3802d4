package cn.zenvatix.esport.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for list items.
 */
public class TimeUtil {

    /**
     * Formats epoch milliseconds as "MM-dd HH:mm" in the default time zone.
     */
    public static String format(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
