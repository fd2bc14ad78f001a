/*
 * Click handler for one album folder cell: it hands the folder's images to ShowAllPhoto through a
 * static field, opens that screen with the folder name, then marks the cell as selected.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

class FolderClickListener implements View.OnClickListener{
	final AlbumAdapter owner;
	
	/**
	 * Index into AlbumActivity.contentList of this cell's folder, read on every click, so the list
	 * must still hold that entry.
	 */
	private int position;
	private ImageView selectIcon;
	private Intent intent;
	
	public FolderClickListener(AlbumAdapter owner, int position, Intent intent,
			ImageView selectIcon) {
		this.position = position;
		this.intent = intent;
		this.selectIcon =selectIcon;
		this.owner = owner;
		
	}
	
	@Override
	public void onClick(View view) {
		//记录哪个相册是被点击的
		ShowAllPhoto.dataList = (ArrayList) AlbumActivity.contentList.get(position).images;
		// 跳转到下一个页面
		Intent intent = new Intent();
		intent.putExtra("folderName", AlbumActivity.contentList.get(position).folderName);
		intent.setClass(owner.context, ShowAllPhoto.class);
		// dataList is assigned before this start, so the folder's images are in place when the new
		// screen opens.
		owner.context.startActivity(intent);
		// Shown after launching; this listener never hides it again.
		selectIcon.setVisibility(View.VISIBLE);
	}
	
}
