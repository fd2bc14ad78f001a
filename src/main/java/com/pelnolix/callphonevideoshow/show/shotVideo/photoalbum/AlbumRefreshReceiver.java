/*
 * Receives a broadcast and makes the album screen's shared static adapter redraw its items.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumRefreshReceiver extends BroadcastReceiver {
	AlbumRefreshReceiver() {}

	@Override
	public void onReceive(Context pContext, Intent pIntent) {
		AlbumActivity.adapter.notifyDataSetChanged();
	}
}
