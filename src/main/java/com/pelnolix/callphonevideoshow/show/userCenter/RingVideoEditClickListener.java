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
        final EditText et = new EditText(adapter.activity.context);
        final AlertDialog.Builder mDialog = new AlertDialog.Builder(adapter.activity.context);
        mDialog.setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info).setView(et).setPositiveButton("确定", new RingVideoEditConfirmListener(this, et, number, position, holder)).setNegativeButton("取消", null).show();
    }
}
