/*
 * Shows every contact from ContactLoader in a list backed by CardListAdapter, with OK, cancel and
 * radio-group handlers supplied by separate listener classes that receive this activity.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.assembly.org.nsg.ui.adapter.CardListAdapter;
import com.pelnolix.callphonevideoshow.show.userCenter.LinkmensRingActivity;
import com.pelnolix.callphonevideoshow.tools.contacts.ContactLoader;

public class ChangeTextCard extends Activity {
	private TextView okButton;
	private TextView cancelButton;

	private RadioGroup radioGroup;
	private RadioButton radioFirst;
	private RadioButton radioSecond;
	/**
	 * Set in onCreate before initViews, since the adapter is built with this value.
	 */
	public Context context;

	ListView listView;

	private void initViews() {
		okButton = (TextView) findViewById(R.id.button_ok);
		okButton.setOnClickListener(new CardOkListener(this));
		cancelButton = (TextView) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new CardCancelListener(this));
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioFirst = (RadioButton) findViewById(R.id.radio_first);
		radioSecond = (RadioButton) findViewById(R.id.radio_second);
		radioGroup.setOnCheckedChangeListener(new CardCheckListener(this));

		listView = (ListView) findViewById(R.id.linkman_list);
		// All contacts are loaded synchronously when the views are set up.
		CardListAdapter adapter = new CardListAdapter(context,
				ContactLoader.loadAll(this), LinkmensRingActivity.MODE_SET_VIDEO);

		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be assigned before initViews runs, or the adapter would receive null.
		context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_changetextcard);

		initViews();
	}
}
