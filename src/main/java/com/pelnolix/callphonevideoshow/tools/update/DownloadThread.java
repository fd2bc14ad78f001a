/*
 * Downloads the APK named in manager.versionInfo on a background thread while the given progress
 * dialog shows progress, then hands the file to manager.installApk. Any failure, including a
 * rejected signature, dismisses the dialog and sends MSG_DOWNLOAD_FAILED to the manager's handler.
 */
package com.pelnolix.callphonevideoshow.tools.update;

import android.app.ProgressDialog;
import android.os.Message;

import java.io.File;

class DownloadThread extends Thread {

    final UpdateManager manager;
    private final ProgressDialog progressDialog;

    DownloadThread(UpdateManager manager, ProgressDialog progressDialog) {
        this.manager = manager;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            File file = UpdateClient.downloadApk(manager.versionInfo.getUrl(), this.progressDialog);
            // Waits three seconds with the dialog still showing before starting the installer.
            sleep(3000);
            manager.installApk(file);
            this.progressDialog.dismiss();
        } catch (Exception e) {
            this.progressDialog.dismiss();
            Message msg = new Message();
            // 下载失败
            msg.what = UpdateManager.MSG_DOWNLOAD_FAILED;
            manager.handler.sendMessage(msg);
            e.printStackTrace();
        }

    }
}
