/*
 * Feeds video thumbnails to a list on MyShow. Each row is inflated once from video_list_item, and
 * its thumbnail is cached in a ViewHolder stored as the view's tag.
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

class VideoListAdapter extends BaseAdapter {


    /**
     * Not copied: the caller's list is used directly, so changes to it show on the next getView.
     */
    List<VideoInfo> videos;
    final MyShow owner;

    public VideoListAdapter(MyShow showActivity, List<VideoInfo> listData) {
        this.owner = showActivity;
        this.videos = listData;
    }

    @Override
    public int getCount() {
        // 返回list里数据的个数
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the VideoInfo; VideoItemClickListener reads
        // adapter.videos directly instead.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // 根据数据的位置返回此数据的id

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 这里相当于重写getView方法
        ViewHolder holder = null;
        if (convertView == null) {

            // owner.context must be an Activity, or this cast throws.
            convertView = ((Activity) this.owner.context).getLayoutInflater().inflate(
                    R.layout.video_list_item, parent, false);
            holder = new ViewHolder(this);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_thumbnail);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set on every bind, because a recycled row would otherwise keep the click
        // target of its old position.
        holder.thumbnail.setOnClickListener(new VideoItemClickListener(this, position));
        AppState
                .getInstance()
                .imageLoader
                .displayImage(
                        videos.get(position).imgPath,
                        holder.thumbnail, AppState.getInstance().displayOptions, null);

        return convertView;
    }

}
