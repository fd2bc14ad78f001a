/*
 * Fires on every layout change of the view it is attached to, not only the first one.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;

/**
 * 联系人列表布局完成后隐藏加载中的视图
 */
class HideLoadingLayoutListener implements View.OnLayoutChangeListener {
    final LinkmensRingActivity activity;

    HideLoadingLayoutListener(LinkmensRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Posting runs the task after the current layout pass rather than inside it.
        v.post(new HideViewTask(this));
    }
}
