/*
 * Runs a horizontal drag slider between two target images. A press on the thumb image hides it and
 * starts a drag; each move updates dragX and redraws, and onDraw paints the drag bitmap centred on
 * the finger at the thumb's top. Reaching a target sends MSG_SLIDE_RIGHT or MSG_SLIDE_LEFT to
 * mainHandler. Otherwise, release returns dragX to the layout's centre and the thumb reappears.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galleno.phoneshow.widget.slider.SliderMessages;
import com.pelnolix.callphonevideoshow.R;

public class SliderRelativeLayout extends RelativeLayout {
    /**
     * Left x used for the drag bitmap whenever its computed left edge would be negative.
     */
    private static int margin = 5;
    private static float ratio = 0.9f;

    private float dragX = 0.0f;
    private float startX = 0.0f;

    private ImageView thumbView = null;
    private ImageView leftTarget = null;
    private ImageView rightTarget = null;

    private Bitmap dragBitmap = null;
    private boolean dragging;

    /**
     * Each flag is set when its message goes out and is never cleared here, so each direction is
     * reported at most once per instance, independently of the other.
     */
    private boolean leftReached;
    private boolean rightReached;

    private Handler mainHandler = null;
    private Context context;

    public SliderRelativeLayout(Context context) {
        super(context);
        this.context = context;
        initDragBitmap();
    }

    public SliderRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        initDragBitmap();
    }

    public SliderRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDragBitmap();
    }

    private void initDragBitmap() {
        setWillNotDraw(false); // onDraw画拖动图片
        if (dragBitmap == null) {
            System.out.println("----------intiDragBitmap");
            dragBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.slider_drag);
        }
    }

    private void drawDragView(Canvas canvas) {
        // Centres the bitmap on the finger: dragX 20 with a 100-px thumb gives -30, so the bitmap
        // is drawn at x 5.
        float xLeft = dragX - thumbView.getWidth() / 2;
        float top = thumbView.getTop();

        if (!dragging) {

            thumbView.setVisibility(View.VISIBLE);
        } else if (!checkRightReached() && !checkLeftReached()) {

            // The checks in the condition above send their message from onDraw as soon as a move
            // crosses a target; that frame skips the bitmap.
            canvas.drawBitmap(dragBitmap, xLeft < 0 ? margin : xLeft, top, null);
            thumbView.setVisibility(View.GONE);

            if (!checkRightReached() && checkLeftReached()) {
            }
        }
    }

    private void onDragRelease(MotionEvent event) {
        // Integer half of the layout width; the redraw that follows shows thumbView again because
        // dragging is false.
        dragX = getWidth() / 2;
        invalidate();
    }

    private boolean checkRightReached() {

        // A 1080-px display and a 150-px right target fire once dragX exceeds 930; dragX is
        // layout-relative, so this lines up only for a layout starting at the display's left edge.
        if (dragX > getScreenWidth() - rightTarget.getWidth() && !this.rightReached) {
            this.rightReached = true;
            mainHandler.obtainMessage(SliderMessages.MSG_SLIDE_RIGHT).sendToTarget();
            return true;

        } else {
            return false;
        }
    }

    // Only need to initiate the drag if the person has touched the thumb
    private boolean checkTouchOnThumb(MotionEvent event) {
        Rect rect = new Rect();
        this.thumbView.getHitRect(rect);

        if (rect.contains((int) event.getX(), (int) event.getY())) {

            // Hidden at once; drawDragView draws the bitmap in its place.
            this.thumbView.setVisibility(View.GONE);

            return true;
        }

        return false;
    }

    private boolean checkLeftReached() {
        if (dragX < leftTarget.getWidth() && !this.leftReached) {
            this.leftReached = true;
            mainHandler.obtainMessage(SliderMessages.MSG_SLIDE_LEFT).sendToTarget();
            return true;

        } else {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
	private float getScreenWidth() {
        return ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDragView(canvas);
    }

    protected void onFinishInflate() {

        super.onFinishInflate();
        System.out.println("-----------onFinishInflate");
        // All three ids must exist among the inflated children, because drawing and the checks use
        // these views without null checks.
        this.thumbView = (ImageView) findViewById(R.id.call_thumb);
        this.leftTarget = (ImageView) findViewById(R.id.call_down);
        this.rightTarget = (ImageView) findViewById(R.id.call_up);
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = true;

        float touchX = event.getX();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Set even on a miss; a miss returns false, so the gesture's later events do not come
            // to this view.
            this.dragX = event.getX();
            handled = checkTouchOnThumb(event);
            if (handled) {
                dragging = true;

            }
            Log.i("SliderRelativeLayout", "是否点击到位=" + handled);

            break;

        case MotionEvent.ACTION_MOVE:
            this.dragX = touchX;
            invalidate();
            break;

        case MotionEvent.ACTION_UP:
            dragging = false;

            // Unless the release reaches either target, the drag snaps back to the centre.
            if (!checkRightReached() && !checkLeftReached()) {
                onDragRelease(event);
            }

            break;

        case MotionEvent.ACTION_CANCEL:
            // A cancelled drag reports nothing and snaps back to the centre.
            dragging = false;
            onDragRelease(event);
            break;

        default:
            handled = super.onTouchEvent(event);
            break;

        }
        return handled;
    }

    public void setMainHandler(Handler mainHandler) {
        // Needed before a drag can reach either target, since both checks send through it.
        this.mainHandler = mainHandler;
    }

}
