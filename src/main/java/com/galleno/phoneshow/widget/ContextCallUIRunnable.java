/*
 * Runnable that hides the call UI through CallUIFactory, using the context captured at
 * construction.
 */
package com.galleno.phoneshow.widget;

import android.content.Context;

class ContextCallUIRunnable implements Runnable
{
  private final Context context;

  ContextCallUIRunnable(Context context)
  {
    this.context = context;
  }

  public void run()
  {
    CallUIFactory.hideCallUI(this.context);
  }
}
