/*
 * Draws a horizontal toggle as a thumb bitmap over a background bitmap, and sizes the view to the
 * background. A touch move puts the thumb's left edge at the finger's x. Every event ends in
 * clampThumb, which keeps the thumb inside the background and redraws. On release, a thumb at the
 * right end calls onAccept, one nearer the left edge than half its width calls onReject, and
 * anything between snaps back to centre.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.pelnolix.callphonevideoshow.R;

public class CallToggleButton extends View
{

	/**
	 * Set through setOnEvent and called without a null check, so it must be set before a release
	 * at either end.
	 */
	public CallToggleListener listener;
	
	public CallToggleButton(Context context)
	{
		super(context);
		initResources();
	}
	
	public CallToggleButton(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		initResources();
	}
	
	public CallToggleButton(Context context,AttributeSet attrs,int defStyle)
	{
		super(context,attrs,defStyle);
		initResources();
	}

	//背景
	private Bitmap background;
	//拖控件
	private Bitmap thumb;
	private Paint paint;
	
	/*
	 * left-top标准坐标系，左边为x
	 */
	//大背景的宽度
	private int backgroundWidth;
	//拖块的宽度
	private int thumbWidth;
	//拖块的x坐标
	private float thumbX;
	//按下时的x坐标
	private int startX;
	//初始按下去的坐标
	private int pressX;
	
	private void initResources()
	{
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
		
		//加载资源
		
		background = BitmapFactory.decodeResource(getResources(), R.drawable.call_toggle_bg);
		opt.inJustDecodeBounds = false;
		
		thumb = BitmapFactory.decodeResource(getResources(), R.drawable.call_toggle_thumb);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		backgroundWidth = background.getWidth();
		thumbWidth = thumb.getWidth();
		
		// Centres the thumb using integer halves: a 300-px background and a 100-px thumb give 150
		// - 50 = 100.
		thumbX = backgroundWidth / 2 - thumbWidth / 2;
	}
	
	//控制拖动条所拖动的范围
	private void clampThumb()
	{
		// Limits thumbX to 0..backgroundWidth - thumbWidth, for example 0..200 with the sizes
		// above.
		int max = backgroundWidth - thumbWidth;
		thumbX = (thumbX > 0) ? thumbX : 0;
		thumbX = (thumbX < max)? thumbX : max;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		canvas.drawBitmap(background, 0, 0, paint);
		canvas.drawBitmap(thumb, thumbX, 0, paint);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(background.getWidth(), background.getHeight());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			pressX = startX = (int)event.getX();
			
			break;
		case MotionEvent.ACTION_MOVE:
			thumbX = (int) event.getX();
			
			break;
		case MotionEvent.ACTION_UP:
			int max = backgroundWidth - thumbWidth;
			
			// With those sizes max is 200: a release at 200 accepts, one below 50 rejects, and 50
			// to 199 recentres the thumb to 100.
			if (thumbX >= max)
			{
				listener.onAccept();
			} else if (thumbX < (thumbWidth / 2))
			{
				listener.onReject();
			} else
			{
				Log.i("simple", "接听按钮回到原点");
				thumbX = backgroundWidth / 2 - thumbWidth / 2;
			}
			break;

		default:
			break;
		}
		
		clampThumb();
		
		return true;
	}
	
	public void setOnEvent(CallToggleListener listener)
	{
		this.listener = listener;
	}
	
	
}
