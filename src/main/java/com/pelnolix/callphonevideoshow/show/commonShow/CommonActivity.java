/*
 * Hosts one user-center page chosen by the typeName extra, which also becomes the title text, with
 * a back button that closes the page.
 */
package com.pelnolix.callphonevideoshow.show.commonShow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.show.userCenter.AboutFragment;
import com.pelnolix.callphonevideoshow.show.userCenter.ContactFragment;
import com.pelnolix.callphonevideoshow.show.userCenter.SettingsFragment;

/**
 * 通用页面，根据typeName显示"关于"、"意见反馈"或"设置"
 */
public class CommonActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_activity);
		
		String typeName = getIntent().getStringExtra("typeName");
		((TextView) findViewById(R.id.common_title)).setText(typeName);
		findViewById(R.id.common_back).setOnClickListener(new CommonActivityCloseListener(this));
		
		Fragment fragment = null;
		// typeName must match one of the three titles exactly; any other value, or no extra at
		// all, leaves the content area empty while the title still shows that value.
		if ("关于".equals(typeName)) {
			fragment = new AboutFragment();
		} else if ("意见反馈".equals(typeName)) {
			fragment = new ContactFragment();
		} else if ("设置".equals(typeName)) {
			fragment = new SettingsFragment();
		}
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().add(R.id.common_content, fragment).commit();
		}
	}
}
