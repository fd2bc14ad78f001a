/*
 * Applies a confirmed ring row number edit. It posts the user's phone number with update type
 * linkmenVideo and the old and new values to the server, then shows the new number in the row and
 * stores it in the activity's list entry.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.NetworkManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class RingNameEditConfirmListener implements DialogInterface.OnClickListener {
    final RingNameEditClickListener parent;
    private final EditText input;
    private final String oldValue;
    private final RingViewHolder holder;
    private final int position;

    RingNameEditConfirmListener(RingNameEditClickListener parent, EditText input, String oldValue, RingViewHolder holder, int position) {
        this.parent = parent;
        this.input = input;
        this.oldValue = oldValue;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Surrounding spaces are trimmed, and an empty result is still sent and applied.
        String newValue = input.getText().toString().trim();
        NetworkManager.request(1, "http://203.0.113.10/api/updateUserInfo.php",
                "myPhoneNum=" + encode(String.valueOf(AppState.getInstance().userInfo.phoneNum)) + "&" +
                        "updateType=linkmenVideo&" +
                        "oldLinkmenInfo=" + encode(oldValue) + "&" +
                        "newLinkmenInfo=" + encode(newValue));
        // Updating the list entry as well as the TextView keeps later getView calls for this
        // position consistent with what the row shows.
        holder.number.setText(newValue);
        parent.adapter.activity.linkmens.get(position).mContactsNumber = newValue;
    }

    /**
     * UTF-8 support is required of every Java platform, so the checked exception is rethrown
     * unchecked instead of being handled.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
