/*
 * Builds the About screen. The first entry shows the installed version name and starts an update
 * check on click, a badge marks a newer stored version, and three extra entries appear only when
 * the app state enables them.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.tools.FileUtil;

/**
 * 关于Fragment
 */
public class AboutFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_about_layout, container, false);
		// 清楚缓存
		View clearV = view.findViewById(R.id.about_item_clear_cache);
		String versionName = FileUtil.getVersionName(getActivity());
		((TextView) clearV.findViewById(R.id.about_item_clear_cache_tv_size))
				.setText(versionName);
		clearV.setOnClickListener(new CheckUpdateClickListener(this));
		// 有新版本时显示提示
		View newV = clearV.findViewById(R.id.about_item_clear_cache_v_new);
		// The badge shows only when a stored version exists and differs from the installed one, so
		// stored 2.1 with installed 2.0 shows it and 2.0 with 2.0 does not; an empty value counts
		// as no newer version.
		String newest = PrefsWriter.getInstance(getActivity()).getString("appNewVersion");

		if  (!(newest.equals("")) && 
                !(newest.equals(versionName))) {
			newV.setVisibility(View.VISIBLE);
		}
		
		View appUpgrade = view.findViewById(R.id.about_item_app_upgrade);
		View updateLog = view.findViewById(R.id.about_item_update_log);
		View appShare = view.findViewById(R.id.about_item_app_share);
		// When the flag is off, the three entries keep the visibility set in the layout.
		if(AppState.getInstance().showUpgradeEntries){
			
			appUpgrade.setVisibility(View.VISIBLE);
			updateLog.setVisibility(View.VISIBLE);
			appShare.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
