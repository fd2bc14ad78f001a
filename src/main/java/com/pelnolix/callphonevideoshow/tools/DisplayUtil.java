/*
 * Converts dp values to whole pixels using the screen's display density.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;

/**
 * dp与像素的换算
 */
public class DisplayUtil {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 2.75 is 8.25,
        // plus 0.5 gives 8.75, which truncates to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
