/*
 * Broadcast receiver whose onReceive is empty, so delivered intents trigger no action.
 */
package com.galleno.phoneshow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
