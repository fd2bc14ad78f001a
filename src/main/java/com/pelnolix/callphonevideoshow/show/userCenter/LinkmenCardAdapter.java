/*
 * Supplies contact card rows to a list, one for each entry in the activity's linkmens list. Each
 * row shows the entry's number and video id and gets new edit listeners tied to its current
 * position. Those listeners write accepted edits back into the same list, so redrawn rows show the
 * changed values.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

class LinkmenCardAdapter extends BaseAdapter {
    final LinkmenCardActivity activity;

    LinkmenCardAdapter(LinkmenCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.linkmens.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the contact entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CardViewHolder holder;
        // With no recycled row, one is inflated and its views are cached in a CardViewHolder
        // stored as the row's tag. Otherwise the cached holder is read back, which avoids repeated
        // findViewById calls.
        if (convertView == null) {
            LayoutInflater inflater = ((Activity) activity.context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.linkmen_list_view_item, parent, false);
            holder = new CardViewHolder(this);

            holder.name = (TextView) convertView.findViewById(R.id.linkmen_name);
            holder.number = (TextView) convertView.findViewById(R.id.linkmen_number);
            holder.videoIdButton = (Button) convertView.findViewById(R.id.set_linkmens);

            convertView.setTag(holder);

        } else {
            holder = (CardViewHolder) convertView.getTag();
        }
        // The name view is always blanked. Only the number and the video id are filled in.
        holder.name.setText("");
        final String number = activity.linkmens.get(position).mContactsNumber;

        holder.number.setText(number);
        // Listeners are replaced on every bind because a recycled row may now stand for a
        // different position. Reusing the old listeners would edit the wrong entry.
        holder.number.setOnClickListener(new CardNameEditClickListener(this,number,holder,position));
        holder.videoIdButton.setText(activity.linkmens.get(position).videoId + "");
        holder.videoIdButton.setOnClickListener(new CardVideoEditClickListener(this,number,position,holder));

        return convertView;
    }
}
