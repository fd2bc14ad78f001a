/*
 * Opens the preview call screen, passing a fixed number string and the path of AppState's default
 * card video. callUiShown on the activity is set to true before the screen is shown.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

import com.galleno.phoneshow.widget.CallUIFactory;
import com.pelnolix.callphonevideoshow.AppState;

class CallClickListener implements View.OnClickListener {

    final MyShow activity;

    CallClickListener(MyShow show) {
        activity = show;
    }


    @Override
    public void onClick(View v) {
        activity.callUiShown = true;
        CallUIFactory.showCallUI(CallUIFactory.TYPE_PREVIEW, activity.context, "13800138000",
                AppState.getInstance().defaultCardVideo.videoPath);

    }


}
