/*
 * Binds the dialog_user_notice layout, a RelativeLayout root with a ScrollView and five
 * AppCompatTextViews, to typed fields. inflate builds the view tree and passes it to bind. bind
 * resolves exit_bt, scroll_view and the four user_notice ids in that order and returns a binding
 * only when all six are present. A missing id aborts with a NullPointerException naming it, and a
 * root that is not a RelativeLayout fails at the cast.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class DialogUserNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView exitBt;

  /**
   * bind searches from the root for every view, so whether the text views sit inside this
   * ScrollView does not change how they are found.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView userNoticeBt;

  @NonNull
  public final AppCompatTextView userNoticeContent;

  @NonNull
  public final AppCompatTextView userNoticePrompt;

  @NonNull
  public final AppCompatTextView userNoticeTitle;

  private DialogUserNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView exitBt, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView userNoticeBt, @NonNull AppCompatTextView userNoticeContent,
      @NonNull AppCompatTextView userNoticePrompt, @NonNull AppCompatTextView userNoticeTitle) {
    this.rootView = rootView;
    this.exitBt = exitBt;
    this.scrollView = scrollView;
    this.userNoticeBt = userNoticeBt;
    this.userNoticeContent = userNoticeContent;
    this.userNoticePrompt = userNoticePrompt;
    this.userNoticeTitle = userNoticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes from the XML without a container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating does not attach; the flag is applied by hand below and needs a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.dialog_user_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserNoticeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // exit_bt is checked first, so if it and user_notice_title are both missing, only exit_bt is
    // named in the message.
    missingId: {
      id = R.id.exit_bt;
      AppCompatTextView exitBt = ViewBindings.findChildViewById(rootView, id);
      if (exitBt == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.user_notice_bt;
      AppCompatTextView userNoticeBt = ViewBindings.findChildViewById(rootView, id);
      if (userNoticeBt == null) {
        break missingId;
      }

      id = R.id.user_notice_content;
      AppCompatTextView userNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (userNoticeContent == null) {
        break missingId;
      }

      id = R.id.user_notice_prompt;
      AppCompatTextView userNoticePrompt = ViewBindings.findChildViewById(rootView, id);
      if (userNoticePrompt == null) {
        break missingId;
      }

      id = R.id.user_notice_title;
      AppCompatTextView userNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (userNoticeTitle == null) {
        break missingId;
      }

      // All six views were found, so only the RelativeLayout cast of the root can still fail here.
      return new DialogUserNoticeBinding((RelativeLayout) rootView, exitBt, scrollView, userNoticeBt,
          userNoticeContent, userNoticePrompt, userNoticeTitle);
    }
    // The message carries the full resource name of the first missing view, for example one ending
    // in user_notice_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
