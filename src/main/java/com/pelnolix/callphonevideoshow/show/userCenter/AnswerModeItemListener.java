/*
 * Forwards a tap on an answer-mode list row to the owning activity, passing the row position as
 * the mode index to select.
 */
package com.pelnolix.callphonevideoshow.show.userCenter;

import android.view.View;
import android.widget.AdapterView;

class AnswerModeItemListener implements AdapterView.OnItemClickListener {
    final AnswerModeActivity activity;

    AnswerModeItemListener(AnswerModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectAnswerMode(position);
    }
}
