/*
 * Lists the card's videos as thumbnails loaded through the app's shared image loader. Each bind
 * attaches a new click listener that carries its position, and the listener uses it to read the
 * entry from videos.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.VideoInfo;

import java.util.List;

class MyCardVideoListAdapter extends BaseAdapter {
    final MyCard card;
    /**
     * Package-visible so the click listener can read entries by position.
     */
    List<VideoInfo> videos;

    public MyCardVideoListAdapter(MyCard myCard, List<VideoInfo> videos) {
        this.card = myCard;
        this.videos = videos;
    }

    public int getCount() {
        return this.videos.size();
    }

    public Object getItem(int position) {
        // The item is just its position.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (convertView == null) {
            // Inflating needs the static MyCard.context to be an Activity, or the cast throws
            // ClassCastException.
            convertView = ((Activity) MyCard.context).getLayoutInflater().inflate(R.layout.video_list_item, parent, false);
            holder = new VideoViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }
        // A new listener on every bind, so a recycled cell opens the video at its new position.
        holder.thumbnail.setOnClickListener(new MyCardVideoItemClickListener(this, position));
        AppState.getInstance().imageLoader.displayImage(this.videos.get(position).imgPath, holder.thumbnail, AppState.getInstance().imageOptions, null);
        return convertView;
    }
}
