/*
 * ViewPager that leaves horizontal drags to a nested ViewPager until that child is on its edge
 * page in the drag direction.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class MainViewPager extends ViewPager {

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		if (v != this && v instanceof ViewPager) {

			ViewPager pager = (ViewPager) v;

			if (pager.getAdapter() != null) {
				int currentItem = pager.getCurrentItem();
				// For example, with 3 pages, a child on page 2 and dx < 0 returns false so this
				// pager takes the drag; page 0 with dx > 0 does the same.
				return !(currentItem == pager.getAdapter().getCount() - 1
						&& dx < 0 || currentItem == 0 && dx > 0);
			}
			// 子ViewPager没有适配器时也交给它处理
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

}
