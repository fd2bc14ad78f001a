/*
 * Shows the set_problem layout without a title bar and wires two buttons. The top back button goes
 * to a CloseClickListener and the VIP button to a VipClickListener, each given this activity.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.pelnolix.callphonevideoshow.R;

/**
 * 常见问题界面
 */
public class OftenProblem extends FragmentActivity {

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be dropped before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_problem);

		context = this;

		// 返回
		findViewById(R.id.top_back_button).setOnClickListener(
				new CloseClickListener(this));
		findViewById(R.id.a_cs_f_vip_bt).setOnClickListener(
				new VipClickListener(this));

	}
}
