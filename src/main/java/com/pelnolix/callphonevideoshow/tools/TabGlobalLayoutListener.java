/*
 * Runs once after the tab strip's layout. It removes itself so later layouts do not trigger it
 * again, records the pager's current page, and scrolls the strip to that tab with no offset.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

class TabGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PagerSlidingTabStrip tabStrip;

    TabGlobalLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.tabStrip = pagerSlidingTabStrip;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onGlobalLayout() {
        this.tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        this.tabStrip.currentPosition = this.tabStrip.pager.getCurrentItem();
        this.tabStrip.scrollToChild(this.tabStrip.currentPosition, 0);
    }
}
