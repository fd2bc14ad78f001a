/*
 * Shows the diy_8_set_choice_upload layout over a blurred background. Its shoot button goes to
 * OpenRecordAudioListener and its local button to OpenLocalListener, each given this activity.
 * While the activity exists, the static activeContext holds it; onDestroy clears it.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.pelnolix.callphonevideoshow.R;

public class ShotActivity extends Activity {

	public static Context activeContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
        // FLAG_BLUR_BEHIND is set before the layout, so whatever lies behind this window is
        // blurred.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.diy_8_set_choice_upload);
		activeContext = this;
		
		findViewById(R.id.shoot_button).setOnClickListener(new OpenRecordAudioListener(this));
		findViewById(R.id.b_video_local_shoot).setOnClickListener(new OpenLocalListener(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activeContext = null;
	}
}
