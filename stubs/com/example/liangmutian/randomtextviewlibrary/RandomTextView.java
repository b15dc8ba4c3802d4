// Stand-in for the RandomTextView library's
// com.example.liangmutian.randomtextviewlibrary.RandomTextView: a TextView that rolls its digits
// into place. This stand-in does not animate; start() simply shows the final text.
package com.example.liangmutian.randomtextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Number text that is "rolled" to its value by start().
 */
public class RandomTextView extends TextView {

    private int pianyilian;
    private int startCount;

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RandomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the roll offset (how far each digit rolls). Kept, but nothing is animated here.
     */
    public void setPianyilian(int pianyilian) {
        this.pianyilian = pianyilian;
    }

    public int getPianyilian() {
        return pianyilian;
    }

    /**
     * Shows the current text at once, as the end of the roll would.
     */
    public void start() {
        startCount++;
        setText(getText());
    }

    /**
     * How many times start() was called.
     */
    public int getStartCount() {
        return startCount;
    }
}
