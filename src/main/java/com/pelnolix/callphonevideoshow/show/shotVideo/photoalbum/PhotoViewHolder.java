/*
 * Groups the thumbnail, selection icon, folder icon, title and count views of one album row with
 * the AlbumAdapter it belongs to; callers fill the public fields.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoViewHolder {
    public ImageView thumbnail;
    public ImageView selectIcon;
    public ImageView folderIcon;
    public TextView titleText;
    public TextView countText;
    
    final AlbumAdapter owner;
    
    PhotoViewHolder(AlbumAdapter owner)
    {
    	this.owner = owner;
    }
}
