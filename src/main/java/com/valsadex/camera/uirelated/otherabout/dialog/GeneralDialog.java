/*
 * Confirmation dialog whose message and button labels are looked up through Strings in the in-app
 * language. The button row is the BaseButtonDialog embedded in its layout, reached through that
 * view's public binding. Either button first dismisses the dialog. Confirm then notifies the
 * listener and afterwards the handler; cancel notifies only the listener.
 */
package com.valsadex.camera.uirelated.otherabout.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Window;

import com.valsadex.camera.R;
import com.valsadex.camera.databinding.BaseDialogBinding;
import com.valsadex.camera.databinding.DialogUniversalLayoutBinding;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;

/**
 * 通用确认框：一段提示文字加取消/确定。确定时回调 listener，并在给了 handler 时发送消息 205。
 */
public class GeneralDialog extends Dialog {
    public static final int MESSAGE_ENTER = 205;

    /**
     * Public and optional; assign it after construction and before the user can press a button.
     */
    public Listener listener;
    private final BaseDialogBinding buttons;

    public GeneralDialog(Context context, Handler handler, int messageRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogUniversalLayoutBinding binding = DialogUniversalLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding.dialogUniversalContent.setText(Strings.getString(messageRes, context));
        buttons = binding.dialogUniversalButton.binding;
        // Default labels; callers may replace them later through setButtonText.
        setButtonText(R.string.App_Button_Ok, R.string.App_Button_Cancel);
        buttons.basedialogOkbtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onEnterClicked();
            }
            if (handler != null) {
                // The handler gets only the message code, so the receiver cannot tell which dialog
                // sent it.
                handler.sendEmptyMessage(MESSAGE_ENTER);
            }
        });
        buttons.basedialogCancelbtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancelClicked();
            }
        });
    }

    public void setButtonText(int okRes, int cancelRes) {
        buttons.basedialogOkbtn.setText(Strings.getString(okRes, getContext()));
        buttons.basedialogCancelbtn.setText(Strings.getString(cancelRes, getContext()));
    }

    public interface Listener {
        void onEnterClicked();

        void onCancelClicked();
    }
}
