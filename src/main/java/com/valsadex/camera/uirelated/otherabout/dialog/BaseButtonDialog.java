/*
 * Custom layout view that inflates the shared OK/cancel row into itself. It exposes the binding so
 * the dialog containing it can set texts and click listeners.
 */
package com.valsadex.camera.uirelated.otherabout.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valsadex.camera.databinding.BaseDialogBinding;

/**
 * 对话框底部的取消/确定按钮行（base_dialog）
 */
public class BaseButtonDialog extends LinearLayout {
    public final BaseDialogBinding binding;

    public BaseButtonDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BaseDialogBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
