/*
 * Redraws the GifView when it receives message 0, which GifRefreshTask sends after advancing a
 * frame; other messages go only to the base handler.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.os.Handler;
import android.os.Message;

class GifInvalidateHandler extends Handler {
    final GifView gifView;

    GifInvalidateHandler(GifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.gifView.invalidate();
                break;
        }
        super.handleMessage(msg);
    }
}
