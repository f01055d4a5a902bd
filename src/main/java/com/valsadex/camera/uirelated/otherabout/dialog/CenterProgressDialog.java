/*
 * Shows a spinner dialog with a transparent window background that ignores taps outside it. The
 * one-argument constructor delegates with a null title.
 */
package com.valsadex.camera.uirelated.otherabout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.valsadex.camera.databinding.DialogLoadingViewBinding;

/**
 * 屏幕中间的进度框，可带一行标题
 */
public class CenterProgressDialog extends Dialog {
    public CenterProgressDialog(Context context) {
        this(context, null);
    }

    public CenterProgressDialog(Context context, String title) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogLoadingViewBinding binding = DialogLoadingViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        binding.progressTxt.setText(title);
        // A null title hides the caption row instead of showing empty text; an empty string still
        // shows it.
        binding.progressTxt.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
