/*
 * Full-screen splash screen that shows the launcher bitmap, then after one second runs
 * WelcomeNavigator to open MainActivity. The static instance lets the navigator reach this
 * activity's resources, and onDestroy cancels pending navigation and frees the shown bitmap.
 */
package com.pelnolix.callphonevideoshow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**  
 * 启动画面
 */
public class Welcome extends Activity {

	public static Welcome instance;
	ImageView splashImage;

	boolean started = true;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window calls come before setContentView, because requesting a window feature after
		// content is added throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_welcome);
		instance = this;

		splashImage = (ImageView) findViewById(R.id.splashImageView);

		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher_hdpi);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
		splashImage.setBackgroundDrawable(drawable);
		
		// 延迟1秒跳转到MainActivity
		handler.postDelayed(new WelcomeNavigator(this), 1000L);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null); // 离开后不再跳转

		// After navigation this is the bitmap set by WelcomeNavigator; clearing the view first
		// keeps it from drawing a recycled bitmap.
		BitmapDrawable background = (BitmapDrawable) splashImage.getBackground();
		splashImage.setBackgroundResource(0);
		background.setCallback(null);
		background.getBitmap().recycle();
	}
}
