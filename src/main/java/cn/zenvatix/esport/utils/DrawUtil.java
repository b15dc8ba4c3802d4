package cn.zenvatix.esport.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

/**
 * Keeps a fullscreen window's content above the soft keyboard, which a fullscreen window does not
 * resize for by itself.
 */
public class DrawUtil {

    /**
     * While the visible frame is more than a quarter shorter than the window (the keyboard is up),
     * the content child's height is cut to the visible bottom; afterwards its own height is restored.
     */
    public static void assistActivity(Window window) {
        if (window == null) {
            return;
        }
        final View decor = window.getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usedHeight = -1;
            private int originalHeight;

            @Override
            public void onGlobalLayout() {
                ViewGroup content = decor.findViewById(android.R.id.content);
                if (content == null || content.getChildCount() == 0) {
                    return;
                }
                View child = content.getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    return;
                }
                Rect r = new Rect();
                decor.getWindowVisibleDisplayFrame(r);
                int fullHeight = decor.getRootView().getHeight();
                boolean keyboardUp = fullHeight - r.bottom > fullHeight / 4;
                int wanted = keyboardUp ? r.bottom : -1;
                if (wanted == usedHeight) {
                    return;
                }
                if (usedHeight == -1) {
                    originalHeight = params.height;
                }
                params.height = keyboardUp ? r.bottom : originalHeight;
                usedHeight = wanted;
                child.requestLayout();
            }
        });
    }
}
