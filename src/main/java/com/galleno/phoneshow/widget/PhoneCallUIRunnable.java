/*
 * Runnable that decides which call screen to show. When AppState.showMode is 1, it takes the first
 * of telephone1 to telephone3 whose stored value passes hasValue, or hides the UI if none does.
 * Otherwise it shows the call UI with the supplied default number, but only on API levels below
 * 24.
 */
package com.galleno.phoneshow.widget;

import android.content.Context;
import android.os.Build;

import com.galleno.phoneshow.prefs.PrefsWriter;
import com.pelnolix.callphonevideoshow.AppState;

class PhoneCallUIRunnable implements Runnable
{
  private final Context context;
  private final String defaultNumber;
  private final String phoneNumber;

  PhoneCallUIRunnable(Context context, String phoneNumber, String defaultNumber)
  {
    this.context = context;
    this.phoneNumber = phoneNumber;
    this.defaultNumber = defaultNumber;
  }

  public void run()
  {
    if (AppState.showMode == 1)
    {
      // Use the first configured stored telephone entry, otherwise close the call UI
      PrefsWriter prefs = PrefsWriter.getInstance(this.context);
      if (prefs.hasValue(prefs.getString("telephone1")))
      {
        // The value stored under telephone1 is used as a key in turn, so the text shown comes from
        // a second lookup.
        CallUIFactory.showCallUI(CallUIFactory.currentUIType, this.context, this.phoneNumber, prefs.getString(prefs.getString("telephone1")));
      }
      else if (prefs.hasValue(prefs.getString("telephone2")))
      {
        CallUIFactory.showCallUI(CallUIFactory.currentUIType, this.context, this.phoneNumber, prefs.getString(prefs.getString("telephone2")));
      }
      else if (prefs.hasValue(prefs.getString("telephone3")))
      {
        CallUIFactory.showCallUI(CallUIFactory.currentUIType, this.context, this.phoneNumber, prefs.getString(prefs.getString("telephone3")));
      }
      else
      {
        CallUIFactory.hideCallUI(this.context);
      }
    }
    else if (Build.VERSION.SDK_INT < 24)
    {
      CallUIFactory.showCallUI(CallUIFactory.currentUIType, this.context, this.phoneNumber, this.defaultNumber);
    }
  }
}
