/*
 * A ViewPager that turns an IllegalArgumentException from the base class's touch handling into a
 * plain "not handled" result, so a multi-finger gesture in a page does not crash it.
 */
package com.valsadex.camera.uirelated.otherabout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 子 View 双指缩放时 ViewPager 可能抛 "pointerIndex out of range"，这里吞掉
 */
public class ValsadexViewPager extends ViewPager {
    public ValsadexViewPager(Context context) {
        super(context);
    }

    public ValsadexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false does not intercept, so the child keeps the pinch.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The event counts as not consumed and the pager skips it.
            return false;
        }
    }
}
