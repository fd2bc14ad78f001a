/*
 * Holds a contact and the call video chosen for that contact.
 */
package com.pelnolix.callphonevideoshow.object;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 联系人，以及为其设置的来电视频
 */
public class Linkmen implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mContactsName;
	public String mContactsNumber;
	/**
	 * transient, so the photo is dropped when a Linkmen is serialized and comes back null.
	 */
	public transient Bitmap mContactsPhonto;
	/**
	 * -1 means no video has been set for this number.
	 */
	public int videoId = -1;
	public String videoTitle;
	public String videoPath;

	public String getName() {
		return mContactsName;
	}

	public void setName(String name) {
		mContactsName = name;
	}

	public void init(String name, String number, Bitmap photo) {
		mContactsName = name;
		mContactsNumber = number;
		mContactsPhonto = photo;
	}
}
