/*
 * Relays the upload outcome to Local as startResultActivity(true) or startResultActivity(false),
 * dropping the message text.
 */
package com.pelnolix.callphonevideoshow.show.main;

class UploadCallback implements UploadListener {
	final LocalItemClickListener parent;

	UploadCallback(LocalItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onUploadSuccess(String message) {
		parent.activity.startResultActivity(true);
	}

	@Override
	public void onUploadFailure(String message) {
		parent.activity.startResultActivity(false);
	}
}
