/*
 * Handles the update dialog's confirm button by logging and calling manager.startDownload, which
 * shows a progress dialog and starts the download thread.
 */
package com.pelnolix.callphonevideoshow.tools.update;

import android.content.DialogInterface;
import android.util.Log;

class UpdateConfirmListener  implements DialogInterface.OnClickListener {

    final UpdateManager manager;

    UpdateConfirmListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i(manager.tag, "下载apk,更新");
        manager.startDownload();
    }
}
