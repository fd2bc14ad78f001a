/*
 * Handles the album list's cancel: it empties the shared photo selection, then closes that screen.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.view.View;

class ImageFileCancelListener implements View.OnClickListener
{

    final ImageFile imageFile;
     
	ImageFileCancelListener(ImageFile imageFile)
	{
		this.imageFile = imageFile;
	}
	
	@Override
	public void onClick(View v)
	{
		SelectedPhotos.items.clear();
        this.imageFile.finish();
	}

}
