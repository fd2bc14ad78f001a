/*
 * Turns touches on the player into brightness, volume and pause actions, keeping the touch
 * coordinates in fields of the MyShow activity. A down event records the start point. Each move
 * event compares the current Y with that start point, and the side of the screen where the touch
 * began picks brightness or volume. An up event at exactly the start point pauses a playing video
 * and brings back the overlay, bars and play icon.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;

// 触摸监听
class GestureTouchListener implements View.OnTouchListener {
    final MyShow activity;

    /**
     * The image swapped to the big play drawable when a tap pauses the video.
     */
    private final ImageView iconView;

    GestureTouchListener(MyShow show, ImageView iconView) {
        activity = show;
        this.iconView = iconView;
    }

    /**
     * Vertical drags adjust brightness or volume, and a still tap pauses.
     */
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is kept for the whole gesture; move events never reset it.
                activity.touchDownX = event.getX();
                activity.touchDownY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:

                activity.lastTouchX = event.getX();
                activity.lastTouchY = event.getY();
                // Y grows downward, so this is a drag down of more than 70 pixels. touchDownY is
                // not updated, so every further move event past the threshold applies another
                // step, and a long drag keeps lowering.
                if (activity.lastTouchY - activity.touchDownY > 0
                        && Math.abs(activity.lastTouchY - activity.touchDownY) > 70) {
                    // The side is picked by comparing down X with halfScreenWidth. The larger
                    // side controls brightness, the other volume.
                    if (activity.touchDownX > activity.halfScreenWidth) {
                        activity.decreaseBrightness(BrightnessUtil.getBrightness(activity.context));
                        activity.showBrightnessControls();
                        // Brightness runs from 0 to 255 and the bar from 0 to 100, using integer
                        // division: 128 gives 12800 / 255 = 50.
                        activity.brightnessSeekBar.setProgress(BrightnessUtil
                                .getBrightness(activity.context)
                                * 100
                                / 255);
                    } else {

//                        降低声音
                        activity.audioManager.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER,
                                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        activity.showVolumeControls();

                    }
                } else if (activity.lastTouchY - activity.touchDownY < 0
                        && Math.abs(activity.lastTouchY - activity.touchDownY) > 70) {
                    // A start exactly at halfScreenWidth selects brightness here, while a downward
                    // drag from the same point selects volume.
                    if (activity.touchDownX < activity.halfScreenWidth) {
//                      增大声音
                        activity.audioManager.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE,
                                AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        activity.showVolumeControls();

                    } else {
                        activity.increaseBrightness(BrightnessUtil.getBrightness(activity.context));
                        activity.showBrightnessControls();
                        activity.brightnessSeekBar.setProgress(BrightnessUtil
                                .getBrightness(activity.context)
                                * 100
                                / 255);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:

                activity.lastTouchX = event.getX();
                activity.lastTouchY = event.getY();
                // A tap counts only when the up point equals the down point exactly. Any movement
                // at all, even below the 70-pixel threshold, skips the pause.
                if (activity.touchDownX == activity.lastTouchX
                        && activity.touchDownY == activity.lastTouchY) {

                    if (activity.videoView.isPlaying()) {
                        activity.overlayLayout.setVisibility(View.VISIBLE);
                        activity.videoView.pause();
                        activity.landscapeBar.setVisibility(View.VISIBLE);
                        activity.controlsLayout.setVisibility(View.VISIBLE);
                        this.iconView.setImageDrawable(activity.getResources().getDrawable(
                                R.drawable.btn_big_play_selector));
                    }

                }
                break;
            default:
                break;

        }

        // Consuming every event keeps the move and up events coming to this listener.
        return true;
    }
}
