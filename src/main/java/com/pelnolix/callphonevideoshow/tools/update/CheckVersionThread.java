/*
 * Runs on a background thread to fetch the server's version info, compare it with the running
 * app's version and report the result to the UpdateManager's handler as a message code. It stores
 * the fetched info in manager.versionInfo, which the update dialog and the download thread read
 * later. Any exception, including the one caused by a null result from fetchVersionInfo, ends in
 * MSG_FETCH_FAILED.
 */
package com.pelnolix.callphonevideoshow.tools.update;

import android.os.Message;
import android.util.Log;

import com.galleno.phoneshow.prefs.PrefsWriter;

/**
 * 检查版本更新线程
 */
public class CheckVersionThread implements Runnable {

    final UpdateManager manager;

    public CheckVersionThread(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            manager.versionInfo = UpdateClient
                    .fetchVersionInfo("http://203.0.113.10/app/versionUpdate/version.xml");
            // fetchVersionInfo returns null on failure, so this call then throws and control jumps
            // to the catch block below.
            if (manager.versionInfo.getVersion().equals(manager.currentVersion)) {

                Log.i(manager.tag, "版本号相同");
                if (!manager.silent) {
                    Message msg = new Message();
                    // 已是最新版本
                    msg.what = UpdateManager.MSG_ALREADY_LATEST;
                    manager.handler.sendMessage(msg);
                }
            } else {

                // In silent mode a newer version is announced only once: with "1.2" stored and
                // "1.3" on the server, the dialog is requested and "1.3" is stored; the next
                // silent check finds "1.3" stored and stays quiet. A non-silent check always
                // requests the dialog.
                if (!PrefsWriter.getInstance(manager.context).getString("appNewVersion").equals(manager.versionInfo.getVersion()) || !manager.silent) {

                    Message msg = new Message();
                    // 有新版本
                    msg.what = UpdateManager.MSG_UPDATE_AVAILABLE;
                    manager.handler.sendMessage(msg);
                    PrefsWriter.getInstance(manager.context).putString("appNewVersion",
                            manager.versionInfo.getVersion());
                }
                Log.i(manager.tag, "版本号不相同 ");
            }
        } catch (Exception e) {
            Message msg = new Message();
            // 获取更新信息失败
            msg.what = UpdateManager.MSG_FETCH_FAILED;
            manager.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
