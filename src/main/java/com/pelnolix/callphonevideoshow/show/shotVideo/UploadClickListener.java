/*
 * Handles confirm in the upload dialog. Users whose isVip value is 2 or 3 get the same steps as
 * the draft screen's examine upload: WIFI only, both paths present, then video and thumbnail are
 * zipped and sent with VideoUploadTask, with the typed text as the last parameter. Any other value
 * opens a VIP hint dialog whose button leads to the payment screen through VipPayClickListener.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.AppPaths;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.PhoneNumberDialog;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.ToastUtils;
import com.pelnolix.callphonevideoshow.tools.VideoUploadTask;

class UploadClickListener implements View.OnClickListener {
    /**
     * Package-visible so VipPayClickListener can start the payment screen from it.
     */
    final DraftVideoShowActivity activity;
    private final PhoneNumberDialog dialog;

    UploadClickListener(DraftVideoShowActivity activity, PhoneNumberDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // isVip is a string; a value that is not an integer makes parseInt throw
        // NumberFormatException.
        int isVip = Integer.parseInt(AppState.getInstance().userInfo.isVip);
        if(isVip==2||isVip==3){
            //vip允许上传
            if (FileUtil.isNetworkAvailable(DraftVideoShowActivity.currentInstance, "WIFI")) {
                // With either path null nothing is sent and no message appears, but the dialog is
                // still closed below.
                if (activity.videoPath!=null&& activity.thumbnailPath!=null) {
                    String[] filePaths=new String[2];
                    filePaths[0]= activity.videoPath;
                    filePaths[1]= activity.thumbnailPath;
                    String zipPath= AppPaths.draftDir+FileUtil.getFileName(activity.videoPath)+".zip";
                    // Same result codes as the examine upload in DraftVideoShowActivity: 0
                    // uploads, 1 shows the size message, anything else a failure.
                    int result=FileUtil.zipFiles(filePaths,zipPath,20);
                    if(result==0){
                        VideoUploadTask task=new VideoUploadTask(DraftVideoShowActivity.currentInstance,1,null);
                        // Mode 1 and the raw dialog text, not trimmed as in SaveClickListener.
                        task.execute(new String[]{"http://203.0.113.10/dong/upload.php", zipPath,  activity.videoPath, activity.thumbnailPath, dialog.getPhoneInput().getText().toString()});

                    }else if(result==1){
                        ToastUtils.show(DraftVideoShowActivity.currentInstance,"上传文件请控制在20M内");

                    }else{
                        ToastUtils.show(DraftVideoShowActivity.currentInstance,"上传失败");

                    }
                }
            } else {
                ToastUtils.show(DraftVideoShowActivity.currentInstance, "请在WIFI模式下上传");
            }
            // Runs after every outcome of the VIP branch, so the dialog closes even when no upload
            // started.
            FileUtil.hideSoftInput(DraftVideoShowActivity.currentInstance, dialog.getPhoneInput());
            dialog.dismiss();
        }else {
            View vipHint = LayoutInflater.from(DraftVideoShowActivity.currentInstance).inflate(R.layout.show_vip_hint, null);
            TextView vipTxt = (TextView) vipHint.findViewById(R.id.vip_show_text);
            View vipVerified = vipHint.findViewById(R.id.user_verified);
            vipVerified.setVisibility(View.GONE);
            vipTxt.setText("开通自拍会员后可上传视频");
            Button openVip = (Button) vipHint.findViewById(R.id.btn_vip_openvip);
            openVip.setText("开通vip");
            openVip.setOnClickListener(new VipPayClickListener(this));
            new AlertDialog.Builder(DraftVideoShowActivity.currentInstance).setView(vipHint).show();
        }
    }
}
