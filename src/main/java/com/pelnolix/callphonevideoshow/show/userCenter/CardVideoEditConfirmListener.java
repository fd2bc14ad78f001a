/*
 * Applies a confirmed video id change for a contact card. The input must parse as an int. The old
 * and new pairings of contact number and video id are then posted to the server, and the row
 * button and the activity's list entry are updated.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class CardVideoEditConfirmListener implements DialogInterface.OnClickListener {
    final CardVideoEditClickListener parent;
    private final EditText input;
    private final String oldValue;
    private final int position;
    private final CardViewHolder holder;

    CardVideoEditConfirmListener(CardVideoEditClickListener parent, EditText input, String oldValue, int position, CardViewHolder holder) {
        this.parent = parent;
        this.input = input;
        this.oldValue = oldValue;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String newValue = input.getText().toString().trim();
        final int videoId;
        try {
            // Input that is not a whole decimal int, such as "12a" or an empty string, closes the
            // dialog with no request and no change.
            videoId = Integer.parseInt(newValue);
        } catch (NumberFormatException e) {
            return; // 不是视频编号，不提交
        }
        // Both info fields join the contact number and a video id with a comma. For example,
        // number 123 with stored id 5 and input 7 sends "123,5" and "123,7" before encoding.
        NetworkManager.request(1, "http://203.0.113.10/api/updateUserInfo.php",
                "myPhoneNum=" + encode(String.valueOf(AppState.getInstance().userInfo.phoneNum)) + "&" +
                        "updateType=linkmenCard&" +
                        "oldLinkmenInfo=" + encode(oldValue +","+parent.adapter.activity.linkmens.get(position).videoId) + "&" +
                        "newLinkmenInfo=" + encode(oldValue +","+ newValue));
        // The button shows the trimmed text while the list keeps the parsed int, so input "007"
        // displays as 007 and is stored as 7.
        holder.videoIdButton.setText(newValue);
        parent.adapter.activity.linkmens.get(position).videoId = videoId;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
