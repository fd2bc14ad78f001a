/*
 * Click listener that hides the given service's floating view with GONE, which also removes it
 * from layout.
 */
package com.galleno.phoneshow.widget;

import android.view.View;

class HideOnClickListener implements View.OnClickListener
{
  final FxService service;

  HideOnClickListener(FxService service)
  {
    this.service = service;
  }

  public void onClick(View view)
  {
    this.service.floatingView.setVisibility(View.GONE);
  }
}
