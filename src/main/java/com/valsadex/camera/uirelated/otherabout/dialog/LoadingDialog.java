/*
 * Shows a title-less loading spinner dialog with a transparent window background. Unlike the
 * progress dialog, it keeps the default cancel behavior and has no caption.
 */
package com.valsadex.camera.uirelated.otherabout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.valsadex.camera.databinding.DialogLoadingBinding;

/**
 * 加载中（转圈）对话框
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(DialogLoadingBinding.inflate(getLayoutInflater()).getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
