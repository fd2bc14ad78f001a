/*
 * Shows the current video's image full screen with no title bar, loading it through the shared
 * image loader and display options from AppState, and hands taps on the image to
 * SpaceImageCloseListener.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;

/**
 * 全屏查看当前视频的图片，点击关闭
 */
public class SpaceImageDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.space_image_detail);
		
		ImageView image = (ImageView) findViewById(R.id.space_image);
		// AppState.currentVideo must be set before this screen starts, since its imgPath is read
		// without a null check.
		AppState.getInstance().imageLoader.displayImage(AppState.getInstance().currentVideo.imgPath, image, AppState.getInstance().displayOptions, null);
		image.setOnClickListener(new SpaceImageCloseListener(this));
	}
}
