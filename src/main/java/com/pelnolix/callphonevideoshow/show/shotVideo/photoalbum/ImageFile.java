/*
 * Shows the photo albums in a grid filled by AlbumAdapter. The activity stores itself in the
 * static instance field, which SendPhotoListener reads to close it after a send, and registers in
 * ActivityStack. Cancel clears the shared selection and closes; the back key just closes.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pelnolix.callphonevideoshow.R;

public class ImageFile extends Activity {
	private AlbumAdapter gridAdapter;
	/**
	 * Read by SendPhotoListener to finish this screen.
	 */
	public static Context instance = null;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_imagefile);
        ActivityStack.activities.add(this);
        instance = this;

		// View IDs and strings are looked up by name through ResourceIds, not through R constants.
		cancelButton = (Button) findViewById(ResourceIds.getId("cancel"));
		cancelButton.setOnClickListener(new ImageFileCancelListener(this));
		
		GridView filesGrid = (GridView) findViewById(ResourceIds.getId("fileGridView"));
		TextView title = (TextView) findViewById(ResourceIds.getId("headerTitle"));
		title.setText(ResourceIds.getString("photo"));
		gridAdapter = new AlbumAdapter(ImageFile.this);
				
		filesGrid.setAdapter(gridAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
		    // The key event still reaches super after finish.
		    this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
