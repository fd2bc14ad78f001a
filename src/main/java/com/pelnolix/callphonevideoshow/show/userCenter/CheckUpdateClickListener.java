/*
 * On each tap, builds a new UpdateManager on the fragment's activity and starts an update check
 * with false, so no manager is kept between taps.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;

import com.pelnolix.callphonevideoshow.tools.update.UpdateManager;

class CheckUpdateClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    CheckUpdateClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UpdateManager updateManager = new UpdateManager(fragment.getActivity());
        updateManager.checkUpdate(false);
    }
}
