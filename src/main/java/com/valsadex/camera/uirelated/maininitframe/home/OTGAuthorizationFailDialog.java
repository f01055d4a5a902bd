/*
 * Shows the OTG authorization-failed message with three tappable links. onCreate loads the
 * dialog_camera_type layout on a transparent window and wires the close button. It then turns each
 * {...} segment of the localized message into a colored clickable span, tied in order to the
 * matching entry of links. Tapping a span opens its address through an ACTION_VIEW intent and
 * dismisses the dialog.
 */
package com.valsadex.camera.uirelated.maininitframe.home;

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
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.otherabout.Language.Strings;

public class OTGAuthorizationFailDialog extends Dialog {
    public OTGAuthorizationFailDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_type);
        // A transparent window lets the layout's own background shape show without the default
        // dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.camera_type_close).setOnClickListener(view -> dismiss());

        TextView content = findViewById(R.id.camera_type_content);
        String string = Strings.getString(R.string.Camera_Device_Authorization_Failed, getContext());
        // The order of this array must match the order of the brace pairs in the localized string:
        // the first {...} gets the first entry.
        final String[] links = {
                "https://issuetracker.google.com/issues/145082934",
                "https://android.googlesource.com/platform/frameworks/base/+/db62d2b4cf4d0914de518e5bca14383a5e0a5f63",
                "https://download.example/otg/"};
        int startIndex;
        int endIndex;
        // extra holds the text inside each brace pair, and indexs holds where that text starts in
        // the brace-free string.
        String[] extra = new String[links.length];
        int[] indexs = new int[links.length];
        Log.d("Dialog", string);
        // 取出 {} 包裹的文字并记录其位置, 同时去掉括号
        for (int i = 0; i < links.length; i++) {
            // Each pass takes the first remaining pair and then removes only those two braces, so
            // the recorded start already counts the earlier removals. For "Tap {here} or {there}",
            // pass one gives start 4 and text "here", leaving "Tap here or {there}"; pass two
            // gives start 12 and "there". With fewer than three pairs, indexOf returns -1 and
            // substring throws.
            startIndex = string.indexOf("{");
            endIndex = string.indexOf("}");
            Log.d("Dialog", "start - " + startIndex + ", end - " + endIndex);
            extra[i] = string.substring(startIndex + 1, endIndex);
            string = string.replaceFirst("\\{", "");
            string = string.replaceFirst("\\}", "");
            indexs[i] = startIndex;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(string);
        for (int j = 0; j < extra.length; j++) {
            int startPoint = indexs[j];
            String text = extra[j];
            String link = links[j];
            // link is declared inside the loop, so each span captures its own address.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the dialog's
                    // context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    dismiss();
                }
            };
            // Both spans cover only the inner text. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted
            // at either edge is not pulled into the link.
            spannableString.setSpan(clickableSpan, startPoint, startPoint + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3494FB"));
            spannableString.setSpan(foregroundColorSpan, startPoint, startPoint + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod routes taps on the text to ClickableSpan.onClick; without it the
        // spans would only be colored.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableString);
    }
}
