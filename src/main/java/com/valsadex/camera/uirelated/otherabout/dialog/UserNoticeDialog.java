/*
 * Forces an explicit choice on the user notice. setCancelable(false) blocks the back key and
 * outside taps, so only the two buttons close it. All five texts are read through Strings in the
 * in-app language.
 */
package com.valsadex.camera.uirelated.otherabout.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.DialogUserNoticeBinding;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;

/**
 * 用户须知：同意后给 handler 发送消息 125，退出则关闭启动页，什么也不打开
 */
public class UserNoticeDialog extends Dialog {
    /**
     * Receivers compare msg.what with this value to react to agreement.
     */
    public static final int MESSAGE_AGREE = 125;

    public UserNoticeDialog(Context context, Handler handler) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUserNoticeBinding binding = DialogUserNoticeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        binding.userNoticeTitle.setText(Strings.getString(R.string.User_Notice_Title, context));
        binding.userNoticeContent.setText(Strings.getString(R.string.User_Notice_Content, context));
        binding.userNoticePrompt.setText(Strings.getString(R.string.User_Notice_Prompt, context));
        binding.userNoticeBt.setText(Strings.getString(R.string.User_Notice_Agree, context));
        binding.exitBt.setText(Strings.getString(R.string.User_Notice_Exit, context));
        binding.userNoticeBt.setOnClickListener(v -> {
            dismiss();
            // Requires a non-null handler, which receives only the message code.
            handler.sendEmptyMessage(MESSAGE_AGREE);
        });
        binding.exitBt.setOnClickListener(v -> {
            dismiss();
            ((Activity) context).finish();
        });
    }
}
