/*
 * Deletes the photo on the current gallery page. When it is the last one, the selection is
 * cleared, album screens are told to refresh and the gallery closes; otherwise the item and its
 * page are removed and the pager rebuilt.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.Intent;
import android.view.View;

class DeletePhotoListener implements View.OnClickListener
{

	final GalleryActivity activity;

	DeletePhotoListener(GalleryActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void onClick(View v)
	{
		if (activity.pageViews.size() == 1)
		{
			SelectedPhotos.items.clear();
			SelectedPhotos.count = 0;
			
			//通知相册刷新的广播
			Intent intent = new Intent("data.broadcast.action");
			activity.sendBroadcast(intent);
			
			activity.finish();
		} else
		{
			SelectedPhotos.items.remove(activity.currentIndex);
			SelectedPhotos.count -= 1;
			
			//删除所有子View
			activity.viewPager.removeAllViews();

			activity.pageViews.remove(activity.currentIndex);

			activity.pagerAdapter.setViews(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
		}

	}

}
