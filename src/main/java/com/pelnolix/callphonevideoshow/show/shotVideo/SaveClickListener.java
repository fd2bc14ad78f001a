/*
 * Saves the draft by copying the video into draftCallShowResDir, named after the trimmed dialog
 * text plus ".mp4", then closes the dialog and the draft screen.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.assembly.PhoneNumberDialog;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;

class SaveClickListener implements View.OnClickListener {
    final DraftVideoShowActivity activity;
    private final PhoneNumberDialog dialog;

    SaveClickListener(DraftVideoShowActivity activity, PhoneNumberDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        String srcPath= activity.videoPath;
        // For example, " 123 " typed in the dialog gives draftCallShowResDir + "123.mp4".
        String destPath= AppPaths.draftCallShowResDir+dialog.getPhoneInput().getText().toString().trim()+".mp4";
        FileUtil.copyFile(srcPath, destPath);
        FileUtil.hideSoftInput(DraftVideoShowActivity.currentInstance, dialog.getPhoneInput());
        dialog.dismiss();
        activity.finish();
        // currentInstance is still set here, since onDestroy has not yet run after finish.
        ToastUtils.show(DraftVideoShowActivity.currentInstance, "保存成功");
    }
}
