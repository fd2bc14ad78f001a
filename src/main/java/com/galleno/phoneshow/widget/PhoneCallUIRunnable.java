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

  PhoneCallUIRunnable(Context paramContext, String paramString1, String paramString2)
  {
    this.context = paramContext;
    this.phoneNumber = paramString1;
    this.defaultNumber = paramString2;
  }

  public void run()
  {
    if (AppState.showMode == 1)
    {
      // Use the first configured stored telephone entry, otherwise close the call UI
      PrefsWriter localPrefsWriter = PrefsWriter.getInstance(this.context);
      if (localPrefsWriter.hasValue(localPrefsWriter.getString("telephone1")))
      {
        CallUIFactory.showCallUI(CallUIFactory.currentUIType, this.context, this.phoneNumber, localPrefsWriter.getString(localPrefsWriter.getString("telephone1")));
      }
      else if (localPrefsWriter.hasValue(localPrefsWriter.getString("telephone2")))
      {
        CallUIFactory.showCallUI(CallUIFactory.currentUIType, this.context, this.phoneNumber, localPrefsWriter.getString(localPrefsWriter.getString("telephone2")));
      }
      else if (localPrefsWriter.hasValue(localPrefsWriter.getString("telephone3")))
      {
        CallUIFactory.showCallUI(CallUIFactory.currentUIType, this.context, this.phoneNumber, localPrefsWriter.getString(localPrefsWriter.getString("telephone3")));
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
