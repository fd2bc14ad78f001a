/*
 * Opens a text prompt for changing the number on a contact card row. Confirming hands the entered
 * text, the current number, the row holder and the list position to CardNameEditConfirmListener,
 * and cancelling closes the prompt with no change.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class CardNameEditClickListener implements View.OnClickListener {
    final LinkmenCardAdapter adapter;
    private final String number;
    private final CardViewHolder holder;
    private final int position;

    CardNameEditClickListener(LinkmenCardAdapter adapter, String number, CardViewHolder holder, int position) {
        this.adapter = adapter;
        this.number = number;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A new EditText is made on each tap, so the prompt always starts empty and is built on
        // the card activity's context.
        final EditText input = new EditText(adapter.activity.context);
        final AlertDialog.Builder dialog = new AlertDialog.Builder(adapter.activity.context);
        dialog.setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info).setView(input).setPositiveButton("确定", new CardNameEditConfirmListener(this,input,number,holder,position)).setNegativeButton("取消", null).show();
    }
}
