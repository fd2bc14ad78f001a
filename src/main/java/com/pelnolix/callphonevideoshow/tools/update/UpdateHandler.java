/*
 * Receives the message codes sent by the check and download threads and acts on them on the
 * handler's thread: toasts for already-latest, fetch failure and download failure, and the update
 * dialog for an available update. Unknown codes are ignored.
 */
package com.pelnolix.callphonevideoshow.tools.update;

import android.os.Handler;
import android.os.Message;

import com.pelnolix.callphonevideoshow.tools.ToastUtils;

class UpdateHandler extends Handler {

    final UpdateManager manager;

    /**
     * The implicit no-argument Handler constructor binds it to the creating thread's Looper, so
     * the UpdateManager that creates it must be built on a thread that has one, normally the main
     * thread.
     */
    UpdateHandler(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case UpdateManager.MSG_ALREADY_LATEST:
                ToastUtils.show(manager.context, "当前已经是最新版本，不需要更新");
                break;
            case UpdateManager.MSG_UPDATE_AVAILABLE:
                manager.showUpdateDialog();
                break;
            case UpdateManager.MSG_FETCH_FAILED:
                ToastUtils.show(manager.context, "获取服务器更新信息失败");
                break;
            case UpdateManager.MSG_DOWNLOAD_FAILED:
                ToastUtils.show(manager.context, "下载新版本失败");
        }
    }
}
