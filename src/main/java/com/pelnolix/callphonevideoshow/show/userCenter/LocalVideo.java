/*
 * Lets the user pick a local video for contacts passed in the launch intent. The grid adapter
 * works against this activity, and confirm assigns the video at videoIndex to every contact in
 * linkmens.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.Linkmen;
import com.pelnolix.callphonevideoshow.tools.MyGridView;

import java.util.List;

public class LocalVideo extends Activity {
	private MyGridView gridView;
	private LocalVideoAdapter adapter;

	Context context;
	List<Linkmen> linkmens;
	TextView confirmView;
	/**
	 * -1 means no video chosen yet; ConfirmSelectionListener reads videoStore's list at this
	 * index.
	 */
	public int videoIndex = -1;
	Boolean showCheckBox = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_local_video);
		context = this;

		// 获取联系人数据
		Intent intent = getIntent();
		// Both extras fall back when absent: showCheckBox to false, linkmens to null.
		showCheckBox = intent.getBooleanExtra("isShowCheckBox", false);
		linkmens = (List<Linkmen>) intent.getSerializableExtra("set_Linkmens_voice");

		confirmView = (TextView) this.findViewById(R.id.tv_userLocalVideoConfirm);
		confirmView.setOnClickListener(new ConfirmSelectionListener(this));

		gridView = (MyGridView) findViewById(R.id.userSetLink_gv_videos);
		adapter = new LocalVideoAdapter(this);
		gridView.setAdapter(adapter);

	}


}
