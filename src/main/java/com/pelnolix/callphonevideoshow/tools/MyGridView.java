/*
 * A GridView measured with an AT_MOST height far larger than any screen, so it reports the full
 * height of all its rows and can sit inside a scrolling parent.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不自己滚动的GridView：在ScrollView中展开为全部行的高度
 */
public class MyGridView extends GridView {
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by 2 because the top two bits of a MeasureSpec hold the mode,
        // and a larger size would overwrite them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
