/*
 * A subclass with no behaviour of its own: each constructor is passed through, so it fits, pinches
 * and drags exactly like TransformativeImageView.
 */
package com.valsadex.camera.uirelated.otherabout.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 预览页条目里使用的同一种可缩放图片
 */
public class TransformativeImageView2 extends TransformativeImageView {
    public TransformativeImageView2(Context context) {
        super(context);
    }

    public TransformativeImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransformativeImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
