/*
 * Opens a text prompt for changing the video id on a contact ring row. Confirming hands the
 * entered text, the row's number, the position and the holder to RingVideoEditConfirmListener, and
 * cancelling closes the prompt with no change.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class RingVideoEditClickListener implements View.OnClickListener {
    final LinkmenRingAdapter adapter;
    private final String number;
    private final int position;
    private final RingViewHolder holder;

    RingVideoEditClickListener(LinkmenRingAdapter adapter, String number, int position, RingViewHolder holder) {
        this.adapter = adapter;
        this.number = number;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A new EditText is made on each tap, so the prompt starts empty and is built on the ring
        // activity's context.
        final EditText input = new EditText(adapter.activity.context);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.activity.context);
        dialog.setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info).setView(input).setPositiveButton("确定", new RingVideoEditConfirmListener(this, input, number, position, holder)).setNegativeButton("取消", null).show();
    }
}
