/*
 * Touch handler on the card's video surface that turns a tap into a pause and vertical swipes into
 * volume or brightness steps. ACTION_DOWN stores the start point on the card, ACTION_MOVE compares
 * each new point with that start, and ACTION_UP checks for a tap. Returning true consumes every
 * event, so no other touch or click handling on this view receives it.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.BrightnessUtil;

class VolumeBrightnessTouchListener implements View.OnTouchListener {
    final MyCard owner;

    VolumeBrightnessTouchListener(MyCard card) {
        this.owner = card;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.owner.touchDownX = event.getX();
                this.owner.touchDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                this.owner.lastTouchX = event.getX();
                this.owner.lastTouchY = event.getY();
                // A tap means the up point equals the down point exactly; a playing video then
                // pauses, the frame and both control sets appear, and the overlay button shows the
                // play icon.
                if (this.owner.touchDownX == this.owner.lastTouchX && this.owner.touchDownY == this.owner.lastTouchY && this.owner.videoView.isPlaying()) {
                    this.owner.videoFrame.setVisibility(View.VISIBLE);
                    this.owner.videoView.pause();
                    this.owner.landscapeControls.setVisibility(View.VISIBLE);
                    this.owner.controlsLayout.setVisibility(View.VISIBLE);
                    this.owner.overlayPlayButton.setImageDrawable(this.owner.getResources().getDrawable(R.drawable.users_sing));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The start point is not reset during a move, so past 70 px every further MOVE
                // event applies another step, e.g. down at y=200 then moves at 275 and 290 lower
                // twice.
                this.owner.lastTouchX = event.getX();
                this.owner.lastTouchY = event.getY();
                // Swiping down: right half lowers brightness, left half lowers volume
                if (this.owner.lastTouchY - this.owner.touchDownY > 0.0f && Math.abs(this.owner.lastTouchY - this.owner.touchDownY) > 70.0f) {
                    // A start exactly at halfScreenWidth counts as the volume side here.
                    if (this.owner.touchDownX > this.owner.halfScreenWidth) {
                        this.owner.decreaseBrightness(BrightnessUtil.getBrightness(MyCard.context));
                        this.owner.showBrightnessBar();
                        // Converts the 0-255 brightness to a percentage, e.g. 128 gives 50.
                        this.owner.brightnessBar.setProgress((BrightnessUtil.getBrightness(MyCard.context) * 100) / 255);
                        break;
                    }
                    this.owner.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    this.owner.showVolumeBar();
                    break;
                }
                // Swiping up: left half raises volume, right half raises brightness
                if (this.owner.lastTouchY - this.owner.touchDownY < 0.0f && Math.abs(this.owner.lastTouchY - this.owner.touchDownY) > 70.0f) {
                    // Here a start exactly at halfScreenWidth falls to the brightness branch.
                    if (this.owner.touchDownX < this.owner.halfScreenWidth) {
                        this.owner.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        this.owner.showVolumeBar();
                        break;
                    }
                    this.owner.increaseBrightness(BrightnessUtil.getBrightness(MyCard.context));
                    this.owner.showBrightnessBar();
                    this.owner.brightnessBar.setProgress((BrightnessUtil.getBrightness(MyCard.context) * 100) / 255);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
