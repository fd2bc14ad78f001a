/*
 * Pager adapter whose pages are the given views themselves, each view acting as its own key. The
 * page count is cached, so after the list changes setViews must be called before
 * notifyDataSetChanged, as the delete listener does.
 */
package com.pelnolix.callphonevideoshow.show.shotVideo.photoalbum;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

class GalleryPagerAdapter extends PagerAdapter {
	private ArrayList<View> views;
	/**
	 * Cached size of views; a null list gives 0.
	 */
	private int count;
	final GalleryActivity owner;

	public GalleryPagerAdapter(GalleryActivity owner, ArrayList views) {
      this.owner = owner;
      this.views = views;
      this.count = (views == null ? 0 : views.size());
    }

	  @Override
	  public void finishUpdate(View pContainer)
	  {
	  }

	  @Override
	  public int getCount()
	  {
	    return this.count;
	  }

	  @Override
	  public Object instantiateItem(View pContainer, int pPosition) {
	    try {
	      ((ViewPagerFixed)pContainer).addView(this.views.get(pPosition % this.count), 0);
	    }
	    catch (Exception ex)
	    {
	    }

	    // Positions within range map to themselves through the modulo.
	    return this.views.get(pPosition % this.count);
	  }

	  @Override
	  public void destroyItem(View pContainer, int pPosition, Object pObject) {
	    ((ViewPagerFixed)pContainer).removeView(this.views.get(pPosition % this.count));
	  }

	  @Override
	  public boolean isViewFromObject(View view, Object object) {
	    return view == object;
	  }

	  /**
	   * Refreshes both the list and the cached count together.
	   */
	  public void setViews(ArrayList<View> pViews) {
	    this.views = pViews;
	    this.count = (pViews == null ? 0 : pViews.size());
	  }

	  @Override
	  public int getItemPosition(Object object) {
	    // Every page is treated as changed and rebuilt, which a deletion needs because the indices
	    // shift.
	    return POSITION_NONE;
	  }


}
