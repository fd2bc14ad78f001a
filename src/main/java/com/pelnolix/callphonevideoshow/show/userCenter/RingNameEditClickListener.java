package com.pelnolix.callphonevideoshow.show.userCenter;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

class RingNameEditClickListener implements View.OnClickListener {
    final LinkmenRingAdapter adapter;
    private final String number;
    private final RingViewHolder holder;
    private final int position;

    RingNameEditClickListener(LinkmenRingAdapter adapter, String number, RingViewHolder holder, int position) {
        this.adapter = adapter;
        this.number = number;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final EditText et = new EditText(adapter.activity.context);
        final AlertDialog.Builder mDialog = new AlertDialog.Builder(adapter.activity.context);
        mDialog.setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info).setView(et).setPositiveButton("确定", new RingNameEditConfirmListener(this, et, number, holder, position)).setNegativeButton("取消", null).show();
    }
}
