/*
 * Extends the library's sticky-header grid only so that it accepts a null adapter; all other
 * behaviour comes from the library class.
 */
package com.valsadex.camera.uirelated.otherabout.view.stickygridheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

/**
 * 库里的吸顶分组网格。库会把点击位置换算成被包装适配器里的下标（不计头部）再交给 OnItemClickListener。
 */
public class StickyGridHeadersGridView extends com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView {
    public StickyGridHeadersGridView(Context context) {
        super(context);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 库的 setAdapter(null) 会空指针，换成一个空适配器 */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // The empty ArrayAdapter has no items, so its layout resource 0 is never inflated.
        super.setAdapter(adapter != null ? adapter : new ArrayAdapter<>(getContext(), 0));
    }
}
