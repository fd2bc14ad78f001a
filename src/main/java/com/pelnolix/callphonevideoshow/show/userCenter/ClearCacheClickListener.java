package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;

import com.pelnolix.callphonevideoshow.tools.update.UpdateManager;

class ClearCacheClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    ClearCacheClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UpdateManager updateManager = new UpdateManager(fragment.getActivity());
        updateManager.checkUpdate(false);
    }
}
