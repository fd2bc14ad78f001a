package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

class FolderClickListener implements View.OnClickListener{
	final AlbumAdapter owner;
	
	private int position;
	private ImageView imageView;
	private Intent intent;
	
	public FolderClickListener(AlbumAdapter o, int pos, Intent inte,
			ImageView imagev) {
		position = pos;
		intent = inte;
		imageView =imagev;
		owner = o;
		
	}
	
	/**
	 * Puts the tapped album's images in a static field that ShowAllPhoto reads, then opens it with
	 * the album name under "folderName". position must be a valid index into contentList.
	 */
	@Override
	public void onClick(View view) {
		//记录哪个相册是被点击的
		ShowAllPhoto.dataList = (ArrayList) AlbumActivity.contentList.get(position).images;
		// 跳转到下一个页面
		Intent intent = new Intent();
		intent.putExtra("folderName", AlbumActivity.contentList.get(position).folderName);
		intent.setClass(owner.context, ShowAllPhoto.class);
		owner.context.startActivity(intent);
		imageView.setVisibility(View.VISIBLE);
	}
	
}
