/*
 * Draws progress in a circle configured from RoundProgressBar XML attributes. Without a
 * progressImage, onDraw paints an optional background disc and then a progress arc or sector
 * chosen by style. With an image, it clips the canvas to a sector that grows clockwise from the
 * top and draws the image through that sector. setProgress clamps the value and posts a redraw,
 * and max and progress are accessed under the object's lock.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.pelnolix.callphonevideoshow.R;

/**
 * 带进度的view, 继承至VIEW,重写ONDRAW方法
 **/

@SuppressLint("NewApi")
public class RoundProgressBar extends View {
	/**
	 * 是否画背景圆
	 */
	public boolean drawBackground = true;

	/**
	 * 画笔对象1
	 */
	private Paint paint;

	/**
	 * 圆环的颜色
	 */
	private int cricleColor;

	/**
	 * 圆环进度的颜色
	 */
	private int cricleProgressColor;

	/**
	 * 中间进度百分比的字符串的颜色
	 */
	private int textColor;

	/**
	 * 中间进度百分比的字符串的字体
	 */
	private float textSize;

	/**
	 * 圆环的宽度
	 */
	private float roundWidth;

	/**
	 * 最大进度
	 */
	private int max;

	/**
	 * 当前进度
	 */
	private int progress;

	/**
	 * 进度的风格，实心或者空心
	 */
	private int style;

	private boolean filled;

	private Bitmap image;// 要显示的图片
	private Rect srcRect; // image显示范围，如果为空则为整个图片
	private Rect dstRect; // 屏幕位置和尺寸

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		paint = new Paint();

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值
		cricleColor = typedArray.getColor(R.styleable.RoundProgressBar_circleColor, Color.WHITE);
		cricleProgressColor = typedArray.getColor(R.styleable.RoundProgressBar_circleProgressColor, Color.RED);
		textColor = typedArray.getColor(R.styleable.RoundProgressBar_contentTextColor, Color.GREEN);
		textSize = typedArray.getDimension(R.styleable.RoundProgressBar_contentTextSize, 30);
		roundWidth = typedArray.getDimension(R.styleable.RoundProgressBar_circleWidth, 5);
		max = typedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		filled = typedArray
				.getBoolean(R.styleable.RoundProgressBar_progressFilled, false);
		// Style 0 draws a stroked arc and style 1 a filled sector; any other value draws no
		// progress.
		style = typedArray.getInt(R.styleable.RoundProgressBar_progressStyle, 1);

		Drawable drawable = typedArray.getDrawable(R.styleable.RoundProgressBar_progressImage);
		if (drawable != null) {
			image = ((BitmapDrawable) drawable).getBitmap();
			srcRect = new Rect(0, 0, image.getWidth(), image.getHeight());
			// The image is drawn as a length-by-length square at the view's top-left, 100 px by
			// default.
			int length = (int) typedArray.getDimension(R.styleable.RoundProgressBar_progressImageSize, 100);

			dstRect = new Rect(0, 0, length, length);
		}

		typedArray.recycle();
		
		// clipSector uses clipPath, which hardware-accelerated canvases do not support before API
		// 18; a software layer avoids that.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	private void clipSector(Canvas canvas, float cx, float cy, float r,
			float startAngle, float endAngle) {
		// Builds a triangle from the centre to both angle points, plus the arc between them.
		// Angles are in degrees, with 0 at three o'clock, increasing clockwise.
		Path p = new Path();
		p.moveTo(cx, cy);
		p.lineTo((float) (cx + r * Math.cos(startAngle * Math.PI / 180)),
				(float) (cy + r * Math.sin(startAngle * Math.PI / 180)));
		p.lineTo((float) (cx + r * Math.cos(endAngle * Math.PI / 180)),
				(float) (cy + r * Math.sin(endAngle * Math.PI / 180)));
		p.close();

		p.addArc(new RectF(cx - r, cy - r, cx + r, cy + r), startAngle,
				endAngle - startAngle);
		canvas.clipPath(p);
	}

	public int getCricleColor() {
		return cricleColor;
	}

	public int getCricleProgressColor() {
		return cricleProgressColor;
	}

	public synchronized int getMax() {
		return max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized int getProgress() {
		return progress;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		
		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// centre is used as both x and y, so the circle fits a square view; for example, width 200
		// and roundWidth 5 give radius (int)(100 - 2.5) = 97.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setColor(cricleColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.FILL); // 设置实心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		if(image == null){
			if (drawBackground) {
				canvas.drawCircle(centre, centre, radius, paint); // 画出圆环
			}
			Log.e("log", centre + "");
			paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
	
			paint.setColor(cricleProgressColor); // 设置进度的颜色
	
			RectF oval = new RectF(centre - radius, centre - radius, centre + radius,
					centre + radius); // 用于定义的圆弧的形状和大小的界限
			switch (style) {
			case 0:
	
				paint.setStyle(Paint.Style.STROKE);
	
				// Integer arithmetic multiplies first: progress 1 of 3 sweeps 120 degrees from
				// three o'clock. A max of 0 makes the division throw ArithmeticException, so max
				// must be positive before drawing.
				canvas.drawArc(oval, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
	
				break;
			case 1:
	
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
	
				// Paints the unfinished part, sweeping counter-clockwise from the top by the
				// remainder: progress 25 of 100 covers 270 degrees and leaves the finished quarter
				// uncovered. Progress 0 draws nothing, and progress equal to max sweeps 0.
				if (progress != 0)
					canvas.drawArc(oval, -90, -(360 - 360 * progress / max), true, paint); // 根据进度画圆弧
	
				break;
			default:
				break;
			}
			
		}else{
			// Progress 25 of 100 clips from -90 to 0 degrees, the top-right quarter; 50 of 100
			// clips the right half.
			clipSector(canvas,centre, centre, radius, -90, 360 * progress / max
					- 90);
			canvas.drawBitmap(image, srcRect, dstRect, paint);
		}
		

	}

	/**
	 * 设置内部背景颜色
	 * 
	 * @param cricleColor
	 */
	public void setCricleColor(int cricleColor) {
		// The colour, width and text setters only store their value and do not request a redraw,
		// so the change appears on the next one.
		this.cricleColor = cricleColor;
	}

	/**
	 * 设置进度显示的颜色
	 * 
	 * @param cricleProgressColor
	 */
	public void setCricleProgressColor(int cricleProgressColor) {
		this.cricleProgressColor = cricleProgressColor;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped, so 150 with max 100 stores 100.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			// postInvalidate schedules the redraw on the UI thread, so callers may be on other
			// threads.
			postInvalidate();
		}

	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

}
