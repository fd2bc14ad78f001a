/*
 * Supplies one plain ImageView for each entry of the static AnswerModeActivity.iconResIds, so the
 * row count is that array's length.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 接听方式的图标
 */
class AnswerModeAdapter extends BaseAdapter {
    final AnswerModeActivity activity;

    AnswerModeAdapter(AnswerModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return AnswerModeActivity.iconResIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the position itself, which is also its index into iconResIds.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, with only its image swapped.
        ImageView imageView = (convertView == null) ? new ImageView(activity) : (ImageView) convertView;
        imageView.setImageResource(AnswerModeActivity.iconResIds[position]);
        return imageView;
    }
}
