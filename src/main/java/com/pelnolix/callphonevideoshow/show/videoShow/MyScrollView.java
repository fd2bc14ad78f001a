/*
 * ScrollView that passes scroll activity to one optional MyScrollViewListener and sends a message
 * to its own MyScrollViewHandler after each finger lift. onScrollChanged forwards every offset
 * change. onTouchEvent reports the offset seen as each touch event arrives. The handler is built
 * with this view.
 */
package com.pelnolix.callphonevideoshow.show.videoShow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    MyScrollViewListener scrollListener;
    Handler scrollHandler = new MyScrollViewHandler(this);
    int scrollY;

    public MyScrollView(Context context) {
        super(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returning 0 stops the view from scrolling on its own to bring a focused or requested child
     * rectangle on screen. Only touch or explicit scroll calls move it.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }

    @Override
    protected void onScrollChanged(int l, int t,
                                   int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.scrollListener != null)
            this.scrollListener.onScrolled(this, l, t,
                    oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The offset is read before super handles the event, so it is the position from before
        // this event's movement. With no listener, scrollY is not updated.
        if (this.scrollListener != null) {
            this.scrollY = getScrollY();
            this.scrollListener.onScrollPositionChanged(this.scrollY);
        }
        switch (event.getAction()) {
            // MyScrollViewHandler receives the message 20 ms after the finger lifts.
            case MotionEvent.ACTION_UP:
                Message msg = this.scrollHandler.obtainMessage();
                this.scrollHandler.sendMessageDelayed(msg, 20L);
                break;

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * A later call replaces the earlier listener. Passing null stops the callbacks, but finger
     * lifts still send the delayed message.
     */
    public void setOnScrollListener(MyScrollViewListener listener) {
        this.scrollListener = listener;
    }
}
