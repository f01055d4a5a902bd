/*
 * Shows a dialog with a transparent window background and a close button. It builds a localized
 * description in which the text between braces becomes a coloured link. Tapping the link opens a
 * web page in the browser and closes the dialog.
 */
package com.valsadex.camera.uirelated.funcpage.camerashow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;

public class CameraTypeDialog extends Dialog {
    public CameraTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_type);
        // The transparent window background lets the layout's own background show without the
        // default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.camera_type_close).setOnClickListener(v -> dismiss());
        TextView content = findViewById(R.id.camera_type_content);
        String desc = Strings.getString(R.string.Camera_Device_Tag_Content, getContext());
        // The localized string must contain "{" before "}", or the substring call throws. Once the
        // braces are removed, the enclosed text starts at start. Example: "ab{xy}c" gives start 2,
        // url "xy" and desc "abxyc", and the span 2..4 covers "xy".
        int start = desc.indexOf("{");
        String url = desc.substring(start + 1, desc.indexOf("}"));
        desc = desc.replace("{", "").replace("}", "");
        SpannableStringBuilder descStr = new SpannableStringBuilder(desc);
        descStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://info.example/downloadqrcode/2025/sctp/"));
                // A new-task flag is needed because the dialog's context is not guaranteed to be
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
            }
        }, start, url.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置不同的文字颜色
        descStr.setSpan(new ForegroundColorSpan(Color.parseColor("#3494FB")), start, url.length() + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置默认文字点击行为
        content.setMovementMethod(LinkMovementMethod.getInstance());
        // The movement method set above is what delivers taps to the ClickableSpan.
        content.setText(descStr);
    }
}
