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

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the roll offset (how far each digit rolls). Nothing is animated here.
     */
    public void setPianyilian(int pianyilian) {
    }

    /**
     * Shows the current text at once, as the end of the roll would.
     */
    public void start() {
        setText(getText());
    }
}
