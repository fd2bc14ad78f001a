/*
 * Click handler for the contact ring screen that opens the recommended-video screen. It passes
 * fixed page extras and hands over the activity's selected numbers through shared app state.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Intent;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.commonShow.CommonVideoActivityHasRecommend;

class RecommendVideoClickListener implements View.OnClickListener {
    final LinkmensRingActivity activity;

    RecommendVideoClickListener(LinkmensRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, CommonVideoActivityHasRecommend.class);
        intent.putExtra("pageIndex", 13);
        intent.putExtra("parameter1", "1");
        // The numbers are added to whatever pendingContacts already holds, so the next screen can
        // read this selection from AppState.
        AppState.getInstance().pendingContacts.addAll(activity.selectedNumbers);
        activity.startActivity(intent);
    }
}
