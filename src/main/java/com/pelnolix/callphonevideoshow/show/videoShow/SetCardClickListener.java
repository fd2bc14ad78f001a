/*
 * Click handler that makes the card's current displayMode the user's default card. It hides the
 * hint and sends an updateCard request that replaces the old default video id from userInfo with
 * displayMode. It then records a setCard analytics event through MobclickAgent carrying the video
 * id and the user id.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;

import java.util.HashMap;
import java.util.Map;

class SetCardClickListener implements View.OnClickListener {
    final MyCard owner;

    SetCardClickListener(MyCard card) {
        this.owner = card;
    }

    public void onClick(View v) {
        this.owner.hintText.setVisibility(View.GONE);
        NetworkManager.request(1, "http://203.0.113.10/dong/updateUserInfo.php", "myPhoneNum=" + AppState.getInstance().userInfo.phoneNum + "&updateType=updateCard&oldLinkmenInfo=default," + AppState.getInstance().userInfo.defaultCardVideoId + "&newLinkmenInfo=default," + this.owner.displayMode);
        Map<String, String> map = new HashMap<>();
        map.put("videoId", String.valueOf(this.owner.displayMode));
        map.put("userId", String.valueOf(AppState.getInstance().userInfo.id));
        MobclickAgent.onEventValue(MyCard.context, "setCard", map, 0);
    }
}
