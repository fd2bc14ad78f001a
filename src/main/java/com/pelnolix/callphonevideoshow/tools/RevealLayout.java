/*
 * Adds no behaviour; it is MyRevealLayout under another class name for use in layouts.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 与MyRevealLayout相同的触摸扩散布局
 */
public class RevealLayout extends MyRevealLayout {
    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
