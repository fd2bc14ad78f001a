/*
 * Flips the notification setting from its settings row. It reads the current state through
 * AppState with the fragment's context, stores the opposite value, and sets the status label to
 * match the new state.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;

import com.pelnolix.callphonevideoshow.AppState;

class NotificationToggleListener implements View.OnClickListener {
    final SettingsFragment fragment;

    NotificationToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppState.isNotificationEnabled(fragment.context)) {
            AppState.getInstance().setNotificationEnabled(false);
            fragment.notificationStatus.setText("关闭");
        }else {
            AppState.getInstance().setNotificationEnabled(true);
            fragment.notificationStatus.setText("打开");
        }
    }
}
