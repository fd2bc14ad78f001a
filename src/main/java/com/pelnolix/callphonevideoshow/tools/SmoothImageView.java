/*
 * An ImageView that animates its drawable between a thumbnail rectangle and a centred fit of the
 * whole view, over a black backdrop whose alpha changes. startTransform stores the thumbnail
 * geometry and state and requests a redraw. The next onDraw builds a Transform with initTransform,
 * draws the first frame, then startAnimator runs a 300 ms ValueAnimator over scale, left, top,
 * width, height and alpha. SmoothImageUpdateListener and SmoothAnimatorEndListener receive this
 * view. The package-private state, backgroundAlpha and transform fields are what onDraw reads on
 * each frame.
 */
package com.pelnolix.callphonevideoshow.tools;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * 图片从缩略图的位置平滑放大到全屏（state 1），或从全屏缩回缩略图的位置（state 2），背景随之渐显渐隐。
 * 所在的Context必须是Activity。
 */
public class SmoothImageView extends ImageView {
    /** 0:正常显示，1:放大中，2:缩小中 */
    int state = 0;
    public AnimationEndCallback animationEndCallback;
    /**
     * Alpha from 0 to 255 of the black backdrop while a transform runs.
     */
    int backgroundAlpha = 0;
    /**
     * Null before the first transform frame, or when the drawable or view has no size yet; onDraw
     * then falls back to plain ImageView drawing.
     */
    Transform transform;

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;
    /**
     * Set by startTransform and cleared after the first transformed frame, so each call builds the
     * Transform and starts the animator once.
     */
    private boolean transformStart = false;
    private final Paint backgroundPaint = new Paint();
    private final Matrix matrix = new Matrix();

    /** 图片的缩放比例与所占的区域：起点为缩略图，终点为全屏居中显示 */
    class Transform {
        float startScale;
        float endScale;
        Float scale;
        ViewBounds startRect;
        ViewBounds endRect;
        /**
         * The rectangle currently drawn into. It is a clone of the start or end rectangle, so
         * updating it does not alter either.
         */
        ViewBounds rect;
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.BLACK);
    }

    /**
     * 开始放大（state 1）或缩小（state 2）
     *
     * @param width  缩略图的宽
     * @param height 缩略图的高
     * @param x      缩略图在窗口中的横坐标
     * @param y      缩略图在窗口中的纵坐标
     */
    public void startTransform(int state, int width, int height, int x, int y) {
        this.originalWidth = width;
        this.originalHeight = height;
        this.originalX = x;
        this.originalY = y;
        this.state = state;
        this.transformStart = true;
        // The geometry is turned into a Transform in onDraw, when the view has a size, not here.
        invalidate();
    }

    // 缩略图按裁剪填满计算比例，全屏按完整显示计算比例
    private void initTransform(Drawable drawable) {
        int bitmapWidth = drawable.getIntrinsicWidth();
        int bitmapHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size, or a view not yet measured, leaves transform null.
        // transformStart stays true, so the next draw tries again.
        if (bitmapWidth <= 0 || bitmapHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            transform = null;
            return;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        Transform t = new Transform();
        // The larger ratio fills the thumbnail and crops the rest: a 100x100 thumbnail of a
        // 400x200 bitmap gives max(0.25, 0.5) = 0.5, a 200x100 image clipped to 100x100.
        t.startScale = Math.max((float) originalWidth / bitmapWidth, (float) originalHeight / bitmapHeight);
        // The smaller ratio fits the whole image: a 400x200 bitmap in a 1080x1920 view gives
        // min(2.7, 9.6) = 2.7, so 1080x540 centred with top (1920 - 540) / 2 = 690.
        t.endScale = Math.min((float) getWidth() / bitmapWidth, (float) getHeight() / bitmapHeight);
        t.startRect = new ViewBounds(this);
        // The thumbnail's window coordinates minus this view's window position give coordinates
        // local to this view.
        t.startRect.left = originalX - location[0];
        t.startRect.top = originalY - location[1];
        t.startRect.width = originalWidth;
        t.startRect.height = originalHeight;
        t.endRect = new ViewBounds(this);
        t.endRect.width = bitmapWidth * t.endScale;
        t.endRect.height = bitmapHeight * t.endScale;
        t.endRect.left = (getWidth() - t.endRect.width) / 2;
        t.endRect.top = (getHeight() - t.endRect.height) / 2;
        try {
            // Zooming in (state 1) starts from the thumbnail; zooming out (state 2) starts from
            // the full view.
            t.rect = (ViewBounds) (state == 1 ? t.startRect : t.endRect).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        t.scale = state == 1 ? t.startScale : t.endScale;
        transform = t;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // The normal state paints an opaque black backdrop under the usual ImageView drawing.
        if (state == 0) {
            backgroundPaint.setAlpha(255);
            canvas.drawPaint(backgroundPaint);
            super.onDraw(canvas);
            return;
        }
        if (transformStart) {
            initTransform(drawable);
        }
        if (transform == null) {
            super.onDraw(canvas);
            return;
        }
        backgroundPaint.setAlpha(backgroundAlpha);
        canvas.drawPaint(backgroundPaint);
        int saveCount = canvas.save();
        // 图片按当前比例居中画在当前区域内，超出部分裁掉
        canvas.translate(transform.rect.left, transform.rect.top);
        // The image is clipped to the current rectangle and centred inside it, so at startScale
        // the overflow is cut off, matching a centre-cropped thumbnail.
        canvas.clipRect(0, 0, transform.rect.width, transform.rect.height);
        matrix.setScale(transform.scale, transform.scale);
        // Centring offset, for example: rect width 100 with 400 px at scale 0.5 gives (100 - 200)
        // / 2 = -50.
        matrix.postTranslate((transform.rect.width - drawable.getIntrinsicWidth() * transform.scale) / 2,
                (transform.rect.height - drawable.getIntrinsicHeight() * transform.scale) / 2);
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
        // The animator starts only after the first frame has been drawn at the start geometry, so
        // the motion begins from what is already on screen.
        if (transformStart) {
            transformStart = false;
            startAnimator();
        }
    }

    private void startAnimator() {
        boolean in = state == 1;
        ViewBounds from = in ? transform.startRect : transform.endRect;
        ViewBounds to = in ? transform.endRect : transform.startRect;
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Every property runs from the start values to the end values, or the reverse for state 2.
        // The backdrop alpha goes from 0 to 255 when zooming in and from 255 to 0 when zooming
        // out.
        animator.setValues(
                PropertyValuesHolder.ofFloat("scale", in ? transform.startScale : transform.endScale, in ? transform.endScale : transform.startScale),
                PropertyValuesHolder.ofFloat("left", from.left, to.left),
                PropertyValuesHolder.ofFloat("top", from.top, to.top),
                PropertyValuesHolder.ofFloat("width", from.width, to.width),
                PropertyValuesHolder.ofFloat("height", from.height, to.height),
                PropertyValuesHolder.ofInt("alpha", in ? 0 : 255, in ? 255 : 0));
        animator.addUpdateListener(new SmoothImageUpdateListener(this));
        animator.addListener(new SmoothAnimatorEndListener(this, state));
        animator.start();
    }
}

