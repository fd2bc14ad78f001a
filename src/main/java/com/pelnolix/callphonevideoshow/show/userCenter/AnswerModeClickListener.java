/*
 * Opens the answer-mode screen when its settings row is tapped, building an explicit intent from
 * the settings fragment's stored context.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.content.Intent;
import android.view.View;

class AnswerModeClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    AnswerModeClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.context, AnswerModeActivity.class);
        fragment.context.startActivity(intent);
    }
}
