package com.galleno.phoneshow.widget;

import android.view.View;

class HideOnClickListener implements View.OnClickListener
{
  final FxService service;

  HideOnClickListener(FxService paramFxService)
  {
    this.service = paramFxService;
  }

  public void onClick(View paramView)
  {
    this.service.floatingView.setVisibility(8);
  }
}
