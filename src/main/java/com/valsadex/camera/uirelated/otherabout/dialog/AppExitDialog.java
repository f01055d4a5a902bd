/*
 * Builds a title-less confirmation dialog with a transparent window background, whose four texts
 * are fetched through Strings in the in-app language. Confirming dismisses it and calls
 * finishAffinity, which finishes this activity and those below it with the same affinity.
 * Cancelling only dismisses it.
 */
package com.valsadex.camera.uirelated.otherabout.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.DialogAppExitFileBinding;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;

/**
 * 退出应用确认框：确定关闭应用，取消只关闭对话框
 */
public class AppExitDialog extends Dialog {
    public AppExitDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogAppExitFileBinding binding = DialogAppExitFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.dialogAppExitTitle.setText(Strings.getString(R.string.App_Exit_Title, context));
        binding.dialogAppExitContent.setText(Strings.getString(R.string.App_Exit_Content, context));
        binding.dialogBottomButton.basedialogOkbtn.setText(Strings.getString(R.string.App_Button_Ok, context));
        binding.dialogBottomButton.basedialogCancelbtn.setText(Strings.getString(R.string.App_Button_Cancel, context));
        binding.dialogBottomButton.basedialogOkbtn.setOnClickListener(v -> {
            dismiss();
            ((Activity) context).finishAffinity();
        });
        binding.dialogBottomButton.basedialogCancelbtn.setOnClickListener(v -> dismiss());
    }
}
