/*
 * Feeds a grid of the videos held in AppState's video store. Each cell shows a thumbnail, loaded
 * by the shared image loader, and a checkbox. The owning LocalVideo screen holds the selected
 * index in videoIndex and whether checkboxes are shown. VideoCheckListener changes that selection,
 * and VideoClickListener opens a preview for the tapped cell.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;

class LocalVideoAdapter extends BaseAdapter {
    final LocalVideo localVideo;

    LocalVideoAdapter(LocalVideo localVideo) {
        this.localVideo = localVideo;
    }

    @Override
    public int getCount() {
        return AppState.getInstance().videoStore.getVideos().size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the video object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) localVideo.context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.local_video_grid_view_item, parent, false);
            holder = new VideoViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_grid_view_item_thumbnail);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.local_video_check_box);
            // Visibility is set only when a cell is inflated, so a recycled cell keeps the
            // checkbox visibility it got when it was created.
            if (localVideo.showCheckBox) {
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        // Removing the listener before setChecked stops the restore of a recycled cell from firing
        // VideoCheckListener and changing the selection. For example, with videoIndex 3, binding
        // position 3 checks the box silently.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(position == localVideo.videoIndex);
        // The position tag is how VideoCheckListener learns which cell was checked and finds the
        // previous one.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(new VideoCheckListener(this));

        holder.thumbnail.setOnClickListener(new VideoClickListener(this, position));

        /*显示图片*/
        AppState.getInstance().imageLoader.displayImage(AppState.getInstance().videoStore.getVideos().get(position).imgPath, holder.thumbnail, AppState.getInstance().displayOptions, null);
        return convertView;
    }

}
