/*
 * Shows the tapped entry of the adapter's list on the owning card, choosing the view by the
 * extension of videoPath. jpg and png go into the cover image, gif into the GIF view, zip plays as
 * a frame animation in the cover, and anything else plays in the video view. Each branch hides the
 * other views so the card shows one kind of media. Afterwards every kind records the entry's id as
 * displayMode, shows the hint and sets the pause image.
 */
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

class MyCardVideoItemClickListener implements View.OnClickListener {
    /**
     * Fixed when the adapter binds the cell, and used to look up the entry in videos at tap time.
     */
    private final int position;
    final MyCardVideoListAdapter owner;

    MyCardVideoItemClickListener(MyCardVideoListAdapter adapter, int position) {
        this.owner = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        VideoInfo video = this.owner.videos.get(this.position);
        if (FileUtil.getExtension(video.videoPath).equals("jpg") || FileUtil.getExtension(video.videoPath).equals("png")) {
            this.owner.card.coverView.setVisibility(View.VISIBLE);
            this.owner.card.videoView.setVisibility(View.GONE);
            this.owner.card.gifView.setVisibility(View.GONE);
            AppState.getInstance().imageLoader.displayImage(video.videoPath, this.owner.card.coverView, AppState.getInstance().imageOptions, null);
        } else if (FileUtil.getExtension(video.videoPath).equals("gif")) {
            // The GIF path goes through the static GifView.gifPath, so it must be set before
            // play().
            GifView.gifPath = video.videoPath;
            this.owner.card.gifView.play();
            this.owner.card.gifView.setVisibility(View.VISIBLE);
            this.owner.card.videoView.setVisibility(View.GONE);
            this.owner.card.coverView.setVisibility(View.GONE);
        } else if (FileUtil.getExtension(video.videoPath).equals("zip")) {
            this.owner.card.coverView.setVisibility(View.VISIBLE);
            this.owner.card.videoView.setVisibility(View.GONE);
            this.owner.card.gifView.setVisibility(View.GONE);
            FrameAnimationLoader response = new FrameAnimationLoader();
            response.load(video.videoPath, this.owner.card.coverView);
            // After 3500 ms a ZipCheckRunnable runs with this loader; the handler is created here,
            // on the thread that handles the click.
            new Handler().postDelayed(new ZipCheckRunnable(this, response), 3500);
        } else {
            // Any other extension is treated as a video: the loading bar shows, the URI is set and
            // playback starts at once. Only this branch sets the title.
            this.owner.card.loadingBar.setVisibility(View.VISIBLE);
            this.owner.card.videoView.setVisibility(View.VISIBLE);
            this.owner.card.gifView.setVisibility(View.GONE);
            this.owner.card.coverView.setVisibility(View.GONE);
            this.owner.card.videoFrame.setVisibility(View.GONE);
            this.owner.card.videoView.setVideoURI(Uri.parse(video.videoPath));
            this.owner.card.videoView.start();
            this.owner.card.titleText.setText(video.title);
        }
        this.owner.card.displayMode = video.id;
        this.owner.card.hintText.setVisibility(View.VISIBLE);
        this.owner.card.playPauseButton.setImageDrawable(this.owner.card.getResources().getDrawable(R.drawable.users_btn_pause));
    }
}
