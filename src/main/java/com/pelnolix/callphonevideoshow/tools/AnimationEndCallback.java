/*
 * Callback that receives the target state when a SmoothImageView animation ends.
 */
package com.pelnolix.callphonevideoshow.tools;

public interface AnimationEndCallback {
    void onStateChanged(int state);
}
