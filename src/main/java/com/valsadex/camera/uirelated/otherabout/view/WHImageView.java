/*
 * An image view measured with its width spec on both sides, so it comes out square whenever that
 * spec decides the size.
 */
package com.valsadex.camera.uirelated.otherabout.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 高度等于宽度的正方形图片
 */
public class WHImageView extends AppCompatImageView {
    public WHImageView(Context context) {
        super(context);
    }

    public WHImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WHImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width of 100 px also makes the height 100 px, whatever height the
        // layout asked for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
