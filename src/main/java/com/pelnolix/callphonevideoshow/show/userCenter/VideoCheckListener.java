/*
 * Keeps one selected video on the LocalVideo screen. Checking a box unchecks the previously
 * selected cell and records the new index. Unchecking sets the index to -1. The confirm view shows
 * only while an index is set.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class VideoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LocalVideoAdapter adapter;

    VideoCheckListener(LocalVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (adapter.localVideo.videoIndex != -1) {
                // The previous cell is found by its position tag and is skipped if no view carries
                // it. Unchecking it calls back into this listener with isChecked false, which
                // briefly sets -1 before the next assignment replaces it.
                final CheckBox checkBox = (CheckBox) adapter.localVideo.getWindow().getDecorView().findViewWithTag(adapter.localVideo.videoIndex);  //获取到对应的checkBox
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            }
            adapter.localVideo.videoIndex = (Integer) buttonView.getTag();
        }else {
            // -1 means no video is selected.
            adapter.localVideo.videoIndex = -1;
        }
        adapter.localVideo.confirmView.setVisibility(adapter.localVideo.videoIndex == -1 ? View.GONE : View.VISIBLE);
    }
}
