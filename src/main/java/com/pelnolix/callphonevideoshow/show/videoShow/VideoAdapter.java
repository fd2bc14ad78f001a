/*
 * Feeds the fragment's videos list to the grid, one item view per video with a thumbnail and a
 * play button. Item views are recycled through ItemViewHolder tags. Covers load from imgPath
 * through the shared image loader. Each bind attaches a new ItemClickListener for its position.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.ads.report.AdManager;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

public class VideoAdapter extends BaseAdapter
{

	public VideoAdapter(GridVideoFragment fragment)
	{
		this.fragment = fragment;
	}
	final GridVideoFragment fragment;

	public int getCount()
	{
		// Reads the fragment's current list on every call, so it follows a replaced videos field,
		// but callers must notify after a change.
		return fragment.videos.size();
	}

	public Object getItem(int position)
	{
		return null;
	}

	public long getItemId(int position)
	{
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemViewHolder holder;
		if (convertView == null)
		{
			convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_grid_video, parent, false);
			holder = new ItemViewHolder(this);
			assert convertView != null;
			
			// The height is set only when a view is first inflated; recycled views keep it.
			if (fragment.thumbHeight!=0){
				convertView.findViewById(R.id.image_layout).getLayoutParams().height=fragment.thumbHeight;
			}
			holder.playButton = (Button) convertView.findViewById(R.id.button_play);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
		
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder) convertView.getTag();
		}
		
		String fileExtension = FileUtil.getExtension(fragment.videos.get(position).videoPath);
		// Each bind of an html entry makes an AdManager call, so scrolling back to the entry
		// repeats it.
		if (fileExtension.equals("html")) {
			AdManager.sendTypeOne("");
		}
		
		// A new listener on every bind keeps a recycled button tied to its current position.
		holder.playButton.setOnClickListener(new ItemClickListener(this, position));
		AppState.getInstance().imageLoader.displayImage(fragment.videos.get(position).imgPath, holder.thumbnail, AppState.getInstance().coverOptions, null, null);
		return convertView;
	}
}
