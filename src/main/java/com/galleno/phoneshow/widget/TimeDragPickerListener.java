package com.galleno.phoneshow.widget;

public abstract interface TimeDragPickerListener
{
  public abstract void onTimeSelected(TimeDragPicker timeDragPicker, int hour, int minute, int[] points);
  
  public abstract void onValueChanged(TimeDragPicker timeDragPicker, int value);
}
