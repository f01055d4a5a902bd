/*
 * A RecyclerView subclass that adds no behavior. Its three constructors pass straight through, so
 * it can be created in code or inflated from XML, with or without a default style.
 */
package com.valsadex.camera.uirelated.filenodeopen.photopreview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecycleView extends RecyclerView {
    public CustomRecycleView(Context context) {
        super(context);
    }

    public CustomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
