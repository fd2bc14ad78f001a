/*
 * Lists the contacts held in the manager's linkmensCard list, using the callcard_content layout
 * and a LinkmenCardAdapter built on this activity.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.pelnolix.callphonevideoshow.AppState;
import com.pelnolix.callphonevideoshow.R;
import com.pelnolix.callphonevideoshow.object.Linkmen;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片动效Activity
 */
public class LinkmenCardActivity extends FragmentActivity {
	
	protected Context context;

    public List<Linkmen> linkmens = new ArrayList<Linkmen>();
    private ListView listView;

    private void loadLinkmens() {
        // linkmens becomes the manager's own list object, not a copy. This must run after
        // setContentView because it looks up listView.
        linkmens = AppState.getInstance().linkmenManager.linkmensCard;
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new LinkmenCardAdapter(this));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.callcard_content);
		context=this;
        loadLinkmens();
		initExtra();
	}
	
	private void initExtra(){

	}
}
