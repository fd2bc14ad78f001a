/*
 * Shows the upload result from the boolean "result" extra. A missing extra defaults to false and
 * so reads as a failure. The close button goes to LocalResultCloseListener.
 */
package com.pelnolix.callphonevideoshow.show.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

/**
 * 本地视频上传结果页，extra "result"：true 上传成功，false 上传失败
 */
public class ResultLocal extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.result_local);

		boolean result = getIntent().getBooleanExtra("result", false);
		((TextView) findViewById(R.id.result_text)).setText(result ? "上传成功" : "上传失败");
		findViewById(R.id.result_close).setOnClickListener(new LocalResultCloseListener(this));
	}
}
