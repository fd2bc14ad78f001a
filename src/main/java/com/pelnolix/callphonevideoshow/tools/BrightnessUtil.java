/*
 * Converts between the 0 to 255 system brightness and the 0 to 1 window value by dividing or
 * multiplying by 255. Reads prefer a window override to the system setting. Writes set the window
 * first and then try the system setting, logging a SecurityException when writing settings is not
 * allowed. The mode helpers read and switch between manual and automatic brightness.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 屏幕亮度(0-255)的读取与调节
 */
public class BrightnessUtil {

    /**
     * 当前亮度：窗口已设置亮度时取窗口的，否则取系统设置的
     */
    public static int getBrightness(Context context) {
        if (context instanceof Activity) {
            float value = ((Activity) context).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window has no override, so the system value is
            // used; 0.5 gives round(127.5) = 128.
            if (value >= 0) {
                return Math.round(value * 255);
            }
        }
        // Gives 255 when the setting is missing.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 设置窗口亮度，并尽量保存为系统亮度（需要修改系统设置的权限）
     */
    public static void setBrightness(Activity activity, int brightness) {
        setWindowBrightness(activity, brightness);
        try {
            // The window has already changed, so a failed write still leaves this activity at the
            // new level.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把系统设置的亮度应用到窗口
     */
    public static void applyBrightness(Activity activity) {
        // Copies the system level onto this window, with 255 when the setting is missing.
        setWindowBrightness(activity, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255));
    }

    private static void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Float division, so 128 becomes about 0.502; integer division would give 0.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static boolean isAutoBrightness(Activity activity) {
        // A missing mode setting counts as manual.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    /**
     * 关闭系统的自动亮度，使手动调节生效
     */
    public static void stopAutoBrightness(Activity activity) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开系统的自动亮度（恢复 stopAutoBrightness 之前的设置）
     */
    public static void startAutoBrightness(Activity activity) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
