/*
 * Handler that turns download events, chosen by msg.what, into UI updates: 0 shows a failure
 * toast, 1 broadcasts the finished id and shows a completion toast, and 2 pushes a progress value
 * to the effect screen and to the fragment's grid. Each case reads its fields from the message
 * Bundle under the keys title, id and progress. Any other code is ignored.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.show.commonShow.VideoEffectShowActivity;
import com.pelnolix.callphonevideoshow.show.main.MainActivity;

class DownloadHandler extends Handler {
    final LocalVideoListFragment owner;

    DownloadHandler(LocalVideoListFragment fragment) {
        this.owner = fragment;
    }

    public void handleMessage(Message msg) {
        String name;
        switch (msg.what) {
            case 0:
                name = msg.getData().getString("title");
                Toast.makeText(MainActivity.instance, name + "  " + "下载失败", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                name = msg.getData().getString("title");
                int id = msg.getData().getInt("id");
                Intent intent = new Intent();
                intent.setAction("com.zc.video.downFinish");
                // The id travels as a String extra, so a receiver must read it with
                // getStringExtra, not getIntExtra.
                intent.putExtra("id", String.valueOf(id));
                MainActivity.instance.sendBroadcast(intent);
                Toast.makeText(MainActivity.instance, name + "  " + "下载完成", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                int progress = msg.getData().getInt("progress");
                int currentId = msg.getData().getInt("id");
                // The effect screen's bar is touched only while that activity exists and shows the
                // video whose id matches this message.
                if (VideoEffectShowActivity.instance != null && AppState.getInstance().currentVideo.id == currentId) {
                    VideoEffectShowActivity.getProgressBar().setVisibility(View.VISIBLE);
                    VideoEffectShowActivity.getProgressBar().setProgress(progress);
                }
                if (this.owner.videos != null && this.owner.gridView != null) {
                    for (int i = 0; i < this.owner.videos.size(); i++) {
                        if (this.owner.videos.get(i).id == currentId) {
                            // Progress is stored on the item even when its cell is off-screen;
                            // only a visible cell's bar is set directly, and the loop stops at the
                            // first matching id.
                            this.owner.videos.get(i).progressValue = progress;
                            if (i >= this.owner.gridView.getRefreshableView().getFirstVisiblePosition() && i <= this.owner.gridView.getRefreshableView().getLastVisiblePosition() && this.owner.adapter.getProgressBar(currentId) != null) {
                                System.out.println("id:" + currentId + " === " + progress);
                                this.owner.adapter.getProgressBar(currentId).setProgress(progress);
                            }
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
