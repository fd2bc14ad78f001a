/*
 * Caches the screen size and scale factors relative to a 750 by 1334 design, read from
 * MainActivity.instance's default display. init must run before the static fields are read. It
 * sets screenWidth and screenHeight (the real height when available), then widthScale and
 * heightScale, and minScale and maxScale as the smaller and larger of the two.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.pelnolix.callphonevideoshow.show.main.MainActivity;

public class ScreenUtils {
    public static float heightScale;
    public static int screenHeight;
    public static int screenWidth;
    public static float widthScale;
    public static float minScale;
    public static float maxScale;

    /**
     * Uses the given context rather than MainActivity.instance.
     */
    public static int getScreenWidth(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static void init() {
        screenWidth = ((Activity) MainActivity.instance).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getRealScreenHeight();
        // Example: a 1080 by 1920 screen gives widthScale 1.44 and heightScale about 1.439, so
        // minScale is the height scale.
        widthScale = screenWidth / 750.0f;
        heightScale = screenHeight / 1334.0f;
        if (widthScale < heightScale) {
            minScale = widthScale;
            maxScale = heightScale;
            return;
        }
        minScale = heightScale;
        maxScale = widthScale;
    }

    // Reads the real display height via reflection, falling back to the default display height.
    public static int getRealScreenHeight() {
        int realHeight = 0;
        Display display = ((Activity) MainActivity.instance).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        try {
            // getRealMetrics reports the full display size without subtracting system decorations.
            // Any failure leaves realHeight at 0, which falls back to the default display height.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, dm);
            realHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (realHeight == 0) {
            return ((Activity) MainActivity.instance).getWindowManager().getDefaultDisplay().getHeight();
        }
        return realHeight;
    }

    /**
     * Height without the real-metrics lookup, unlike getRealScreenHeight.
     */
    public static int getScreenHeight() {
        return ((Activity) MainActivity.instance).getWindowManager().getDefaultDisplay().getHeight();
    }
}
