/*
 * Holds one album: its name, its images and how many are selected.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import java.util.List;

public class ImageFolder {
	public String folderName;
	public List<ImageItem> images;
	public int selectedCount = 0;
}
