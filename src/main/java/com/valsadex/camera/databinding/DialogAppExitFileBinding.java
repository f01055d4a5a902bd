/*
 * Binds the dialog_app_exit_file layout: a title TextView, a content TextView and a nested button
 * row that is itself bound as a BaseDialogBinding. bind resolves the two text views directly, then
 * finds the nested row by id and delegates to BaseDialogBinding.bind. The row's own views are
 * therefore reached through dialogBottomButton. A missing view at either level throws a
 * NullPointerException naming the missing id.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class DialogAppExitFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogAppExitContent;

  @NonNull
  public final TextView dialogAppExitTitle;

  /**
   * This is a binding rather than a view; its getRoot is the view with id dialog_bottom_button.
   */
  @NonNull
  public final BaseDialogBinding dialogBottomButton;

  private DialogAppExitFileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogAppExitContent, @NonNull TextView dialogAppExitTitle,
      @NonNull BaseDialogBinding dialogBottomButton) {
    this.rootView = rootView;
    this.dialogAppExitContent = dialogAppExitContent;
    this.dialogAppExitTitle = dialogAppExitTitle;
    this.dialogBottomButton = dialogBottomButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppExitFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppExitFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are separate steps, so the caller's flag decides attachment while
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.dialog_app_exit_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppExitFileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.dialog_app_exit_content;
      TextView dialogAppExitContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppExitContent == null) {
        break missingId;
      }

      id = R.id.dialog_app_exit_title;
      TextView dialogAppExitTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogAppExitTitle == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_button;
      // Looked up as a plain View because this step only checks that the view exists; the nested
      // bind checks its type and children.
      View dialogBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomButton == null) {
        break missingId;
      }
      // If the nested row lacks one of its children, this throws from inside BaseDialogBinding
      // with that layout's id, for example basedialog_okbtn. It also fails if the row is not a
      // LinearLayout.
      BaseDialogBinding binding_dialogBottomButton = BaseDialogBinding.bind(dialogBottomButton);

      return new DialogAppExitFileBinding((LinearLayout) rootView, dialogAppExitContent,
          dialogAppExitTitle, binding_dialogBottomButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
