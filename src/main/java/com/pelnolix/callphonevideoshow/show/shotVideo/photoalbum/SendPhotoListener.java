/*
 * Publishes the first selected photo as a kind-0 PublishItem, then closes the gallery and every
 * album screen still recorded in a static instance field.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.object.PublishItem;

class SendPhotoListener implements View.OnClickListener
{

	final GalleryActivity activity;

	SendPhotoListener(GalleryActivity activity)
	{
		this.activity = activity;

	}

	@Override
	public void onClick(View v)
	{
		// 发送图片
		PublishItem item = new PublishItem(0,null,SelectedPhotos.items.get(0).bitmap);
		AppState.getInstance().publishItems.add(item);

		activity.finish();
		// Null checks skip album screens that were never opened.
		if(ShowAllPhoto.instance != null)
		{
			((Activity)ShowAllPhoto.instance).finish();
		}
		
		if(ImageFile.instance != null)
		{
			((Activity)ImageFile.instance).finish();
		}
		
		((Activity)AlbumActivity.instance).finish();
	}


}
