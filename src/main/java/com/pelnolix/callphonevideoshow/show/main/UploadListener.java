/*
 * Callback pair for the outcome of an upload, each receiving a message.
 */
package com.pelnolix.callphonevideoshow.show.main;

/**
 * 上传结果监听器
 */

public interface UploadListener {
	public void onUploadSuccess(String message);
	public void onUploadFailure(String message);
}
