/*
 * Shows the clicked list item in the activity's preview area and makes it AppState's current
 * video. The extension of its path picks the view: jpg and png go to the image view, gif to the
 * GIF view, zip to a frame animation in the image view, and anything else plays in the video view.
 * Each branch makes its own view visible and hides the others. Every click then offers the
 * set-as-call-video button for that item.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.http.loader.FrameAnimationLoader;
import com.pelnolix.callphonevideoshow.tools.FileUtil;
import com.pelnolix.callphonevideoshow.tools.GifView;

class VideoItemClickListener implements View.OnClickListener {

    private final int position;
    final VideoListAdapter adapter;

    VideoItemClickListener(VideoListAdapter videoListAdapter, int position) {
        this.adapter = videoListAdapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Stored before branching, because the branches read the path from AppState rather than
        // from the list.
        AppState.getInstance().currentVideo = this.adapter.videos
                .get(position);
        // Extensions are compared case-sensitively, so a path ending in JPG or GIF falls through
        // to the video branch.
        if (FileUtil.getExtension(
                AppState.getInstance().currentVideo.videoPath).equals("jpg")
                || FileUtil.getExtension(
                AppState.getInstance().currentVideo.videoPath).equals("png")) {
            this.adapter.owner.videoImage.setVisibility(
                    View.VISIBLE);
            this.adapter.owner.videoView.setVisibility(View.GONE);
            this.adapter.owner.gifView.setVisibility(View.GONE);
            AppState
                    .getInstance()
                    .imageLoader
                    .displayImage(
                            AppState.getInstance().currentVideo.videoPath,
                            this.adapter.owner.videoImage,
                            AppState.getInstance().displayOptions, null);
        } else if (FileUtil.getExtension(
                AppState.getInstance().currentVideo.videoPath).equals("gif")) {
            this.adapter.owner.gifView.setVisibility(View.VISIBLE);
            this.adapter.owner.videoView.setVisibility(View.GONE);
            this.adapter.owner.videoImage.setVisibility(
                    View.GONE);
            // The GIF path is handed over through the static GifView.gifPath field before play is
            // called.
            GifView.gifPath = AppState.getInstance().currentVideo.videoPath;
            this.adapter.owner.gifView.play();
        } else if (FileUtil.getExtension(
                AppState.getInstance().currentVideo.videoPath).equals("zip")) {
            this.adapter.owner.videoImage.setVisibility(
                    View.VISIBLE);
            this.adapter.owner.gifView.setVisibility(View.GONE);
            this.adapter.owner.videoView.setVisibility(View.GONE);

            FrameAnimationLoader loader = new FrameAnimationLoader();
            loader.load(
                    AppState.getInstance().currentVideo.videoPath,
                    this.adapter.owner.videoImage);

            // The Handler is made on the click's thread, so ZipDelayTask runs on that same thread
            // 3500 ms later with this loader.
            new Handler().postDelayed(new ZipDelayTask(this,loader), 3500);
        } else {
            // The progress bar stays visible until ProgressHandler sees a position above zero.
            this.adapter.owner.progressBar.setVisibility(View.VISIBLE);
            this.adapter.owner.videoView.setVisibility(View.VISIBLE);
            this.adapter.owner.videoImage.setVisibility(View.GONE);
            this.adapter.owner.gifView.setVisibility(View.GONE);
            this.adapter.owner.videoView.setVideoURI(Uri
                    .parse(this.adapter.videos.get(position).videoPath));
            this.adapter.owner.videoView.start();
            // Only this branch updates the title and hides the overlay; image, GIF and zip items
            // leave both unchanged.
            this.adapter.owner.titleText.setText((this.adapter.videos
                    .get(position)).title);
            this.adapter.owner.overlayLayout
                    .setVisibility(View.GONE);

        }
        // Each click replaces setCallVideoText's listener, so it acts only on the last clicked
        // position.
        this.adapter.owner.setCallVideoText.setVisibility(View.VISIBLE);
        this.adapter.owner.setCallVideoText.setOnClickListener(new SetCallVideoClickListener(this,position));

    }


}
