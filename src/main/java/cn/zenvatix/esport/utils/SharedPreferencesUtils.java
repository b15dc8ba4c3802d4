package cn.zenvatix.esport.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Access to the app's one preferences file, "esport_sp". Every caller stores and reads a String.
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "esport_sp";

    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtils init(Context context) {
        return new SharedPreferencesUtils(context);
    }

    public void put(String key, Object value) {
        sp.edit().putString(key, (String) value).apply();
    }

    /**
     * Reads the key, giving the default when the key is absent.
     */
    public Object get(String key, Object defaultValue) {
        return sp.getString(key, (String) defaultValue);
    }
}
