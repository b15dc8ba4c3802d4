/*
 * Scales dp by the screen density and rounds half up, e.g. 10dp at density 1.5 gives 15.
 */
package cn.zenvatix.esport.utils;

import android.content.Context;

/**
 * Converts dp to pixels.
 */
public class DpUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
