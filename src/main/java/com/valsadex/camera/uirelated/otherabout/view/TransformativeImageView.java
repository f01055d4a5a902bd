/*
 * An image view that shows its drawable fitted to the view, lets the user pinch between 1× and 4×
 * of that fit, and lets the user drag the enlarged image. Every change goes into one Matrix:
 * resetMatrix sets the fit, onScale and onScroll post a scale or a translation onto it, and
 * fixBounds then shifts it so the image is centred on any axis where it is smaller than the view
 * and leaves no empty margin where it is larger. mScale tracks the zoom relative to the fit so the
 * limits hold. It reports horizontal scroll room only while the image can still move that way.
 */
package com.valsadex.camera.uirelated.otherabout.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放（1~4 倍）、放大后可拖动的图片，初始为 fitCenter
 */
public class TransformativeImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /** 相对 fitCenter 的倍数 */
    private float mScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public TransformativeImageView(Context context) {
        this(context, null);
    }

    public TransformativeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransformativeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX makes the view draw with the image matrix set here instead of fitting the image
        // itself.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total zoom, then turns it back into a step: at mScale 3.5 with a
                // gesture factor of 1.5, 5.25 is clamped to 4 and the step becomes 4 / 3.5 ≈ 1.14.
                float factor = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor())) / mScale;
                mScale *= factor;
                // Scaling about the focus point keeps the spot between the fingers in place.
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are old minus new position, so negating them moves the image
                // with the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                fixBounds();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /** 回到 fitCenter */
    private void resetMatrix() {
        // 父类构造里设置图片时字段还没初始化
        if (mMatrix == null || !imageRect()) {
            return;
        }
        // CENTER maps the drawable's rect into the view keeping its aspect ratio, which matches
        // fitCenter.
        mMatrix.setRectToRect(mRect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        mScale = 1f;
        setImageMatrix(mMatrix);
    }

    /** mRect 设为图片原始大小，没有可用图片或尺寸时返回 false */
    private boolean imageRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || getWidth() == 0) {
            return false;
        }
        mRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return true;
    }

    /** 图比视图小的方向居中，否则不留黑边 */
    private void fixBounds() {
        if (!imageRect()) {
            return;
        }
        // mRect now holds the image's current bounds in view coordinates.
        mMatrix.mapRect(mRect);
        mMatrix.postTranslate(offset(mRect.left, mRect.right, getWidth()), offset(mRect.top, mRect.bottom, getHeight()));
        setImageMatrix(mMatrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            // Example: bounds 10..210 in a 400 view give (400 - 210 - 10) / 2 = 90, which moves
            // them to 100..300.
            return (size - end - start) / 2;
        }
        // Larger than the view: a gap at the start pulls the image back (50..850 in 400 gives
        // -50), a gap at the end pushes it forward, and otherwise there is no shift.
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With two fingers down, the parent, such as a ViewPager, is kept from taking the gesture
        // as a page swipe.
        if (event.getPointerCount() > 1 && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(event);
        // Panning is skipped while a pinch is in progress, so the same move does not also drag the
        // image.
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** 放大后还能往该方向拖时，ViewPager 不拦截滑动 */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (!imageRect()) {
            return false;
        }
        mMatrix.mapRect(mRect);
        // A positive direction asks whether more image lies past the right edge; the one-pixel
        // slack absorbs rounding, so a fitted image leaves swipes to the pager.
        return direction > 0 ? mRect.right > getWidth() + 1 : mRect.left < -1;
    }
}
