/*
 * Runs an incoming-call slider with two images, rightView and leftView, taken from its inflated
 * children. While idle, four listener objects chain the hint animations in a loop: phoneAnimStart
 * then phoneAnimEnd on rightView, then arrowAnimStart then arrowAnimEnd on leftView, then back to
 * the start. A press on either image stops the loop and starts a drag, during which onDraw paints
 * the matching bitmap at the finger's height. A vertical move of more than 100 px sends
 * MSG_SLIDE_RIGHT or MSG_SLIDE_LEFT to the handler from setMainHandler, at most once per instance.
 * A release that sends nothing shows both images and restarts the loop.
 */
package com.pelnolix.callphonevideoshow.assembly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galleno.phoneshow.widget.slider.SliderMessages;
import com.pelnolix.callphonevideoshow.R;

public class CallUpSliderRelativeLayout extends RelativeLayout
{

	/**
	 * Latest event coordinates, stored at the start of every onTouchEvent and read by
	 * drawDragImage.
	 */
	float touchX;
	float touchY;

	// 按下时的坐标
	float downX;
	float downY;
	/**
	 * Vertical distance from the press, recomputed on each move; the slide checks compare its
	 * absolute value with 100.
	 */
	float moveY;

	Context context;

	// 是否在移动
	private boolean dragging;

	// 按下的是否为右侧拖动块
	boolean isRightSide;

	// 图片
	private Bitmap rightBitmap = null;
	private Bitmap leftBitmap = null;

	ImageView leftView = null;
	ImageView rightView = null;

	private Handler mainHandler = null;

	Animation phoneAnimStart;
	Animation phoneAnimEnd;
	Animation arrowAnimStart;
	Animation arrowAnimEnd;
	/**
	 * Read by the four listener classes, which start their next animation only while it is false.
	 */
	boolean animationsStopped = false;

	public CallUpSliderRelativeLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		this.context = context;
		loadBitmaps();
	}

	public CallUpSliderRelativeLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		loadBitmaps();
	}

	public CallUpSliderRelativeLayout(Context context)
	{
		super(context);
		this.context = context;
		loadBitmaps();
	}

	private void initAnimations()
	{
		phoneAnimStart = AnimationUtils.loadAnimation(this.context, R.anim.slide_hint_start);
		phoneAnimEnd = AnimationUtils.loadAnimation(this.context, R.anim.slide_hint_end);
		arrowAnimStart = AnimationUtils.loadAnimation(this.context, R.anim.slide_hint_start);
		arrowAnimEnd = AnimationUtils.loadAnimation(this.context, R.anim.slide_hint_end);

		this.rightView.startAnimation(this.phoneAnimStart);

		this.phoneAnimStart.setAnimationListener(new PhoneToggleBackListener(this));
		this.phoneAnimEnd.setAnimationListener(new ArrowDownLoopListener(this));
		this.arrowAnimStart.setAnimationListener(new ArrowUpLoopListener(this));
		this.arrowAnimEnd.setAnimationListener(new PhoneLoopListener(this));
	}

	private void drawDragImage(Canvas canvas)
	{
		float xleft = getScreenWidth() - this.rightView.getWidth();
		float xright = this.touchX - this.leftView.getWidth() / 2;
		// When not dragging, shows the pressed side's image again, which the drag branch below
		// hid.
		if (!dragging)
		{
			System.out.println("invalidateDragImg" + isRightSide);
			if (isRightSide)
			{
				rightView.setVisibility(View.VISIBLE);
			} else
			{
				leftView.setVisibility(View.VISIBLE);
			}
		} else if (!checkSlideRight() && !checkSlideLeft())
		{
			if (isRightSide)
			{
				// Both bitmaps are centred vertically on the finger using rightView's height; the
				// right one keeps a fixed x, rightView's width in from the display's right edge.
				canvas.drawBitmap(this.rightBitmap, xleft, this.touchY - this.rightView.getHeight() / 2, null);
				rightView.setVisibility(View.GONE);

			} else
			{
				canvas.drawBitmap(this.leftBitmap, 0, this.touchY - this.rightView.getHeight() / 2, null);
				leftView.setVisibility(View.GONE);
			}
		}
	}

	private void onDragRelease(MotionEvent event)
	{
		invalidate();
	}

	private void loadBitmaps()
	{
		setWillNotDraw(false); // onDraw画拖动图片
		this.leftBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.call_up_left);

		this.rightBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.call_up_right);
	}

	private boolean checkTouchHit(MotionEvent event)
	{

		Rect rect = new Rect();
		// downX picks the image to hit-test: the right one above 100, the left one below 100;
		// exactly 100 leaves the rect empty, so the press misses.
		if (downX > 100)
		{
			this.rightView.getHitRect(rect);
		} else if (downX < 100)
		{
			this.leftView.getHitRect(rect);
		} else
		{
			System.out.println("isActionDown.............");

		}
		if (rect.contains((int) event.getX(), (int) event.getY()))
		{

			// Inside the hit rect, the layout-relative downX sets the side: beyond display width
			// minus rightView's width is right (x > 880 for a 1080-px display and a 200-px image),
			// and below 100 is left. A hit in neither zone still returns true and leaves
			// isRightSide unchanged.
			if (downX > getScreenWidth() - this.rightView.getWidth())
			{
				leftView.setVisibility(View.GONE);
				isRightSide = true;
			} else if (downX < 100)
			{
				rightView.setVisibility(View.GONE);
				isRightSide = false;
			} else
			{
				System.out.println("isActionDown.//////////////////");

			}
			return true;

		}

		return false;

	}

	private void restartAnimations()
	{
		this.animationsStopped = false;
		this.rightView.startAnimation(this.phoneAnimStart);
		leftView.setVisibility(View.VISIBLE);
		rightView.setVisibility(View.VISIBLE);

	}

	private void stopAnimations()
	{
		// The flag is set before the clears, so no listener restarts an animation afterwards.
		this.animationsStopped = true;
		this.rightView.clearAnimation();
		this.leftView.clearAnimation();

	}

	/**
	 * Shared by both slide checks, so whichever fires first blocks the other as well.
	 */
	boolean messageSent;

	private boolean checkSlideRight()
	{

		System.out.println("moveY:" + moveY);
		// messageSent is never cleared in this class, so one slide message (right or left) goes out
		// per instance. It fires for a large vertical move that started on the right side.
		if (downX > 100 && Math.abs(moveY) > 100 && !messageSent)
		{

			this.messageSent = true;
			mainHandler.obtainMessage(SliderMessages.MSG_SLIDE_RIGHT).sendToTarget();
			return true;

		} else
		{

			return false;
		}
	}

	private boolean checkSlideLeft()
	{
		// One-shot like the right check: it sends MSG_SLIDE_LEFT once the press started left of 100
		// and the vertical move exceeds 100.
		if (downX < 100 && Math.abs(moveY) > 100 && !messageSent)
		{

			this.messageSent = true;
			mainHandler.obtainMessage(SliderMessages.MSG_SLIDE_LEFT).sendToTarget();
			return true;

		} else
		{

			return false;
		}
	}

	@SuppressWarnings("deprecation")
	private float getScreenHeight()
	{
		return ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
	}

	@SuppressWarnings("deprecation")
	private float getScreenWidth()
	{
		return ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
	}

	protected void onDraw(Canvas canvas)
	{
		System.out.println("onDraw");

		drawDragImage(canvas);
	}

	protected void onFinishInflate()
	{

		// Both ids must be present among the inflated children, because initAnimations starts an
		// animation on rightView at once.
		rightView = (ImageView) findViewById(R.id.call_up);
		leftView = (ImageView) findViewById(R.id.call_down);
		initAnimations();
	}

	public boolean onTouchEvent(MotionEvent event)
	{

		this.touchX = event.getX();
		this.touchY = event.getY();
		boolean handled = true;

		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:

			this.downX = this.touchX;
			this.downY = this.touchY;

			// A press on neither image returns false, so the rest of this gesture does not reach
			// this view.
			handled = checkTouchHit(event);
			if (handled)
			{

				stopAnimations();
				this.dragging = true;

			}
			Log.i("SliderRelativeLayout", "是否点击到位=" + handled);

			break;
		case MotionEvent.ACTION_MOVE:
			// The redraw runs onDraw, where the slide checks are made.
			this.moveY = this.touchY - this.downY;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			this.dragging = false;
			// Either check may send its message here; otherwise the images go back and animate.
			if (!checkSlideRight() && !checkSlideLeft())
			{
				onDragRelease(event);
				restartAnimations();
			}

			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled drag reports no slide; the images go back and animate.
			this.dragging = false;
			onDragRelease(event);
			restartAnimations();
			break;

		default:
			handled = super.onTouchEvent(event);

			break;
		}

		return handled;
	}

	public void setMainHandler(Handler mainHandler)
	{

		// Must be set before any slide check can fire, since both checks send through it without a
		// null check.
		this.mainHandler = mainHandler;
	}

}
