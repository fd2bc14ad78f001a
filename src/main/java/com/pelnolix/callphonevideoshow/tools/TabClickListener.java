/*
 * Switches the tab strip's pager to the page at the fixed position this listener was created with.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    private final int position;

    TabClickListener(PagerSlidingTabStrip pagerSlidingTabStrip, int position) {
        this.tabStrip = pagerSlidingTabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.tabStrip.pager.setCurrentItem(this.position);
    }
}
