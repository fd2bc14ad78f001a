package com.pelnolix.callphonevideoshow.show.videoShow;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;
import com.pelnolix.callphonevideoshow.object.VideoInfo;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.GifView;

class VideoItemClickListener2 implements View.OnClickListener {
    private final int position;
    final VideoListAdapter2 owner;

    VideoItemClickListener2(VideoListAdapter2 adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        VideoInfo vitem = this.owner.videos.get(this.position);
        if (FileUtil.getExtension(vitem.videoPath).equals("jpg") || FileUtil.getExtension(vitem.videoPath).equals("png")) {
            this.owner.card.coverView.setVisibility(0);
            this.owner.card.videoView.setVisibility(8);
            this.owner.card.gifView.setVisibility(8);
            AppState.getInstance().imageLoader.displayImage(vitem.videoPath, this.owner.card.coverView, AppState.getInstance().imageOptions, null);
        } else if (FileUtil.getExtension(vitem.videoPath).equals("gif")) {
            GifView.gifPath = vitem.videoPath;
            this.owner.card.gifView.play();
            this.owner.card.gifView.setVisibility(0);
            this.owner.card.videoView.setVisibility(8);
            this.owner.card.coverView.setVisibility(8);
        } else if (FileUtil.getExtension(vitem.videoPath).equals("zip")) {
            this.owner.card.coverView.setVisibility(0);
            this.owner.card.videoView.setVisibility(8);
            this.owner.card.gifView.setVisibility(8);
            FrameAnimationLoader response = new FrameAnimationLoader();
            response.load(vitem.videoPath, this.owner.card.coverView);
            new Handler().postDelayed(new ZipCheckRunnable(this, response), 3500);
        } else {
            this.owner.card.loadingBar.setVisibility(0);
            this.owner.card.videoView.setVisibility(0);
            this.owner.card.gifView.setVisibility(8);
            this.owner.card.coverView.setVisibility(8);
            this.owner.card.videoFrame.setVisibility(8);
            this.owner.card.videoView.setVideoURI(Uri.parse(vitem.videoPath));
            this.owner.card.videoView.start();
            this.owner.card.titleText.setText(vitem.title);
        }
        this.owner.card.displayMode = vitem.id;
        this.owner.card.hintText.setVisibility(0);
        this.owner.card.thumbnailView.setImageDrawable(this.owner.card.getResources().getDrawable(R.drawable.users_btn_pause));
    }
}
