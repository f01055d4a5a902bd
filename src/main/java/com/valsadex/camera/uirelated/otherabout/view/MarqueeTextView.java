/*
 * A TextView that always reports itself as focused, so an ellipsized marquee line keeps scrolling
 * while another view holds focus.
 */
package com.valsadex.camera.uirelated.otherabout.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终当作有焦点，跑马灯不用抢焦点也会滚动
 */
public class MarqueeTextView extends AppCompatTextView {
    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextView starts and keeps its marquee only while it is focused or selected, so returning
     * true meets that check.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
