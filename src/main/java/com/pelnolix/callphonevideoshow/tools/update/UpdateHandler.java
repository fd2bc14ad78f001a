package com.pelnolix.callphonevideoshow.tools.update;

import android.os.Handler;
import android.os.Message;

import com.pelnolix.callphonevideoshow.tools.ToastUtils;

class UpdateHandler extends Handler {

    final UpdateManager manager;

    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                ToastUtils.show(manager.context, "当前已经是最新版本，不需要更新");
                break;
            case 1:
                manager.showUpdateDialog();
                break;
            case 2:
                ToastUtils.show(manager.context, "获取服务器更新信息失败");
                break;
            case 3:
                ToastUtils.show(manager.context, "下载新版本失败");
        }
    }
}
