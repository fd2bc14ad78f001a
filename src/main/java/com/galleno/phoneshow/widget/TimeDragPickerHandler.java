/*
 * Handler that forwards messages to its TimeDragPicker on the handler's looper thread: what 520
 * runs handleUpdate, 1314 runs handleComplete, and any other value is ignored.
 */
package com.galleno.phoneshow.widget;

import android.os.Handler;
import android.os.Message;

class TimeDragPickerHandler extends Handler
{
  final TimeDragPicker picker;

  TimeDragPickerHandler(TimeDragPicker picker)
  {
    this.picker = picker;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 520:
      this.picker.handleUpdate();
      break;
    case 1314:
      this.picker.handleComplete();
      break;
    default:
      break;
    }
  }
}
