/*
 * A LinearLayout that draws a clipped, growing circle over the innermost touchable view under the
 * finger. On ACTION_DOWN, dispatchTouchEvent picks touchTarget and startReveal sets the circle's
 * geometry. dispatchDraw then grows the radius by an eighth of maxRadius every 40 ms. On ACTION_UP
 * over a target, the children's normal gesture is cancelled and clickTask is posted with a copy of
 * the up event 200 ms later. radius -1 means no circle is drawn.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnolix.callphonevideoshow.R;

/**
 * 按下可点击的子View（或自身）时，从按下点扩散出一个圆；抬起后等扩散效果显示片刻再执行点击
 */
public class MyRevealLayout extends LinearLayout {
    private static final int FRAME_DELAY = 40;
    private static final int CLICK_DELAY = 200;

    /**
     * Package-private so clickTask can reach it. It is reset on every ACTION_DOWN and stays null
     * when no touchable view contains the point.
     */
    View touchTarget;
    private final MyRevealLayoutClickTask clickTask = new MyRevealLayoutClickTask(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect targetRect = new Rect();
    private float centerX;
    private float centerY;
    /**
     * -1 means no circle; values from 0 up to maxRadius are the growing circle.
     */
    private float radius = -1;
    private float maxRadius;
    /**
     * True from startReveal until up or cancel. While it is true, the circle is held at full size.
     */
    private boolean touching;

    public MyRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.reveal_color));
    }

    /**
     * (x, y)为屏幕坐标，是否落在view内
     */
    boolean isTouchInside(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Both sides are screen coordinates, so nesting depth does not matter, and the edges count
        // as inside.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchTarget = null;
                // 后加入的是更内层的View，取最内层的
                for (View view : getTouchables()) {
                    // Each later match overwrites touchTarget, so the last view in getTouchables
                    // that contains the point wins.
                    if (isTouchInside(view, (int) event.getRawX(), (int) event.getRawY())) {
                        touchTarget = view;
                    }
                }
                if (touchTarget != null) {
                    startReveal(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchTarget != null) {
                    touching = false;
                    invalidate();
                    // 取消正常的点击流程，改由clickTask延时点击
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    // A separate copy is kept because the original event object belongs to the
                    // dispatch and cannot be relied on after this call returns.
                    clickTask.event = MotionEvent.obtain(event);
                    postDelayed(clickTask, CLICK_DELAY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                invalidate();
                break;
        }
        // Down and cancel events, and up events with no target, reach the children normally.
        return super.dispatchTouchEvent(event);
    }

    private void startReveal(MotionEvent event) {
        int[] self = new int[2];
        int[] target = new int[2];
        getLocationOnScreen(self);
        touchTarget.getLocationOnScreen(target);
        // The target's screen position minus this layout's gives targetRect in this layout's
        // coordinates, the same space as event.getX() and getY().
        targetRect.set(target[0] - self[0], target[1] - self[1],
                target[0] - self[0] + touchTarget.getWidth(), target[1] - self[1] + touchTarget.getHeight());
        centerX = event.getX();
        centerY = event.getY();
        // 到目标最远角的距离，圆扩到此即铺满
        maxRadius = (float) Math.hypot(Math.max(centerX - targetRect.left, targetRect.right - centerX),
                Math.max(centerY - targetRect.top, targetRect.bottom - centerY));
        radius = 0;
        touching = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (radius < 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(targetRect);
        canvas.drawCircle(centerX, centerY, radius, paint);
        canvas.restore();
        if (radius < maxRadius) {
            // Each frame adds one eighth, so the circle fills in about 8 frames (roughly 320 ms).
            // The last step may overshoot maxRadius, and clipRect keeps the circle inside the
            // target.
            radius += maxRadius / 8;
            postInvalidateDelayed(FRAME_DELAY);
        } else if (!touching) {
            radius = -1;
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
