/*
 * Holds one piece of content to publish; type says whether bitmap or text carries it.
 */
package com.pelnolix.callphonevideoshow.object;

import android.graphics.Bitmap;

/**
 * 发布内容：0图片，1文字
 */
public class PublishItem {

	public int type;
	public String text;
	public Bitmap bitmap;

	public PublishItem(int type, String text, Bitmap bitmap) {
		this.type = type;
		this.text = text;
		this.bitmap = bitmap;
	}
}
