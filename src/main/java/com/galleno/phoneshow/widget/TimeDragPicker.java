/*
 * Maps a horizontal touch position to a minute of the day, redraws it as HH:MM and reports it to
 * the listener. Lifting the finger sends a message code of its own.
 */
package com.galleno.phoneshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拖动选择时间：横向拖动选择一天中的分钟，松手时选定
 */
public class TimeDragPicker extends View {
	private final TimeDragPickerHandler handler = new TimeDragPickerHandler(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TimeDragPickerListener listener;
	// 选中的分钟（0 ~ 24*60-1）
	private int value;

	public TimeDragPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(40);
	}

	public void setListener(TimeDragPickerListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Clamping to 0..width-1 pins drags outside the view to its ends; a width of 0 clamps x to
		// 0.
		int x = Math.max(0, Math.min((int) event.getX(), getWidth() - 1));
		// Example: width 1080 and x 540 give 540*1440/1080 = 720, drawn as 12:00; the last pixel,
		// 1079, gives 1438 (23:58).
		value = x * 24 * 60 / Math.max(1, getWidth());
		// ACTION_UP sends one code and every other action sends the other.
		handler.sendEmptyMessage(event.getAction() == MotionEvent.ACTION_UP ? 1314 : 520);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawText(String.format("%02d:%02d", value / 60, value % 60), 0, getHeight() / 2, paint);
	}

	void handleUpdate() {
		invalidate();
		if (listener != null) {
			listener.onValueChanged(this, value);
		}
	}

	void handleComplete() {
		invalidate();
		if (listener != null) {
			// Hours and minutes are split from the value, so 75 is reported as 1 and 15.
			listener.onTimeSelected(this, value / 60, value % 60, new int[] { value });
		}
	}
}
