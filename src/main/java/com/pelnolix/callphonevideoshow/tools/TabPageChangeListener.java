/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager and forwards every event to
 * delegatePageListener when one is set. Scrolling stores the position and offset and redraws the
 * strip. Selection updates the selected position and tab styles, and a return to idle (state 0)
 * snaps the strip to the current page.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.tabStrip = pagerSlidingTabStrip;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            this.tabStrip.scrollToChild(this.tabStrip.pager.getCurrentItem(), 0);
        }
        if (this.tabStrip.delegatePageListener != null) {
            this.tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.tabStrip.currentPosition = position;
        this.tabStrip.currentPositionOffset = positionOffset;
        // The scroll offset is that fraction of the current tab's width: halfway past a 200 px tab
        // scrolls by 100 px.
        this.tabStrip.scrollToChild(position, (int) (this.tabStrip.tabsContainer.getChildAt(position).getWidth() * positionOffset));
        this.tabStrip.invalidate();
        if (this.tabStrip.delegatePageListener != null) {
            this.tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.tabStrip.selectedPosition = position;
        this.tabStrip.updateTabStyles();
        if (this.tabStrip.delegatePageListener != null) {
            this.tabStrip.delegatePageListener.onPageSelected(position);
        }
    }
}
