/*
 * Coordinates an app update: checkUpdate records the silent flag and the current version name,
 * then starts CheckVersionThread, whose result comes back through handler. An available update
 * shows a dialog whose confirm button calls startDownload, which shows a non-cancelable progress
 * dialog and runs DownloadThread; that thread ends by calling installApk. The threads read and
 * write this object's fields directly, so versionInfo is set by the check before the dialog or the
 * download reads it.
 */
package com.pelnolix.callphonevideoshow.tools.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.pelnolix.callphonevideoshow.tools.FileUtil;

import java.io.File;

/**
 * 版本更新管理类
 */

public class UpdateManager {

    final String tag = getClass().getName();
    /**
     * Message codes shared by the worker threads and UpdateHandler; they must stay distinct.
     */
    static final int MSG_ALREADY_LATEST = 0;
    static final int MSG_UPDATE_AVAILABLE = 1;
    static final int MSG_FETCH_FAILED = 2;
    static final int MSG_DOWNLOAD_FAILED = 3;

    Context context;
    Handler handler = new UpdateHandler(this);
    VersionInfo versionInfo;
    String currentVersion;
    /**
     * When true, the "already latest" toast is suppressed and a given new version is announced
     * only once.
     */
    public boolean silent;

    public UpdateManager(Context context) {
        this.context = context;
    }

    /**
     * 显示更新信息的dialog
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(
                context);
        dialog.setTitle("版本升级");
        // versionInfo is set here because this runs from UpdateHandler after the check thread has
        // stored the parsed info.
        dialog.setMessage(versionInfo.getDescription());
        dialog.setPositiveButton("确定", new UpdateConfirmListener(this));
        dialog.setNegativeButton("取消", new UpdateCancelListener(this));
        AlertDialog ad = dialog.create();
        // Touching outside does not close the dialog, so the user has to pick a button.
        ad.setCanceledOnTouchOutside(false);
        ad.show();

    }

    /**
     * 安装apk
     */
    protected void installApk(File apkFile) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Hands the file URI to the system package installer through ACTION_VIEW with the APK MIME
        // type.
        intent.setDataAndType(Uri.fromFile(apkFile),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 从服务器上检查版本更新
     */
    public void checkUpdate(boolean flag) {
        silent = flag;
        // Both fields are set before the thread starts, since CheckVersionThread reads them.
        currentVersion = FileUtil.getVersionName(context);
        new Thread(new CheckVersionThread(this)).start();
    }

    /**
     * 开启dialog显示下载进度
     */
    protected void startDownload() {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
        new DownloadThread(this, pd).start();
    }
}
