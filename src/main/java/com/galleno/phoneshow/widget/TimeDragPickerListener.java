/*
 * Callbacks from TimeDragPicker, one for a chosen hour and minute with points, one for value
 * changes.
 */
package com.galleno.phoneshow.widget;

public interface TimeDragPickerListener
{
  void onTimeSelected(TimeDragPicker timeDragPicker, int hour, int minute, int[] points);
  
  void onValueChanged(TimeDragPicker timeDragPicker, int value);
}
