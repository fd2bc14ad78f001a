package com.pelnolix.callphonevideoshow.show.main;

import android.content.Intent;

import com.pelnolix.callphonevideoshow.show.commonShow.CommonActivity;

class OpenSettingsTask implements Runnable {
	final MainFragment fragment;

	OpenSettingsTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				CommonActivity.class);
		// Same CommonActivity as About. Only this typeName string selects the settings page.
		intent.putExtra("typeName", "设置");
        fragment.getActivity().startActivity(intent);
	}
}
