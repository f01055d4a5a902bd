/*
 * Binds the dialog_universal_layout layout to typed fields. It has a LinearLayout root with a
 * title and a content TextView, an EditText, an ImageView, another LinearLayout and a
 * BaseButtonDialog view from the app's dialog package. inflate creates the tree and hands it to
 * bind. bind resolves the six ids in a fixed order and builds the binding only when every one is
 * found. The button area is held as a single custom view rather than as a nested binding, so its
 * inner views are not bound here.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.otherabout.dialog.BaseButtonDialog;

public final class DialogUniversalLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own BaseButtonDialog class, so the view under this id must be of that
   * class.
   */
  @NonNull
  public final BaseButtonDialog dialogUniversalButton;

  @NonNull
  public final ImageView dialogUniversalClear;

  @NonNull
  public final TextView dialogUniversalContent;

  @NonNull
  public final EditText dialogUniversalEdit;

  @NonNull
  public final LinearLayout dialogUniversalEditLl;

  @NonNull
  public final TextView dialogUniversalTitle;

  private DialogUniversalLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BaseButtonDialog dialogUniversalButton, @NonNull ImageView dialogUniversalClear,
      @NonNull TextView dialogUniversalContent, @NonNull EditText dialogUniversalEdit,
      @NonNull LinearLayout dialogUniversalEditLl, @NonNull TextView dialogUniversalTitle) {
    this.rootView = rootView;
    this.dialogUniversalButton = dialogUniversalButton;
    this.dialogUniversalClear = dialogUniversalClear;
    this.dialogUniversalContent = dialogUniversalContent;
    this.dialogUniversalEdit = dialogUniversalEdit;
    this.dialogUniversalEditLl = dialogUniversalEditLl;
    this.dialogUniversalTitle = dialogUniversalTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUniversalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUniversalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout parameters only; attaching follows, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_universal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUniversalLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // The lookups run button, clear, content, edit, edit_ll, title. So a layout lacking both the
    // EditText and the title reports dialog_universal_edit.
    missingId: {
      id = R.id.dialog_universal_button;
      // findChildViewById is generic, so this assignment casts the found view to BaseButtonDialog.
      // A view of another class under this id throws a ClassCastException before the null check is
      // reached.
      BaseButtonDialog dialogUniversalButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogUniversalButton == null) {
        break missingId;
      }

      id = R.id.dialog_universal_clear;
      ImageView dialogUniversalClear = ViewBindings.findChildViewById(rootView, id);
      if (dialogUniversalClear == null) {
        break missingId;
      }

      id = R.id.dialog_universal_content;
      TextView dialogUniversalContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogUniversalContent == null) {
        break missingId;
      }

      id = R.id.dialog_universal_edit;
      EditText dialogUniversalEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogUniversalEdit == null) {
        break missingId;
      }

      id = R.id.dialog_universal_edit_ll;
      LinearLayout dialogUniversalEditLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogUniversalEditLl == null) {
        break missingId;
      }

      id = R.id.dialog_universal_title;
      TextView dialogUniversalTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogUniversalTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the six views are passed in constructor order, which
      // matches the order of the lookups.
      return new DialogUniversalLayoutBinding((LinearLayout) rootView, dialogUniversalButton,
          dialogUniversalClear, dialogUniversalContent, dialogUniversalEdit, dialogUniversalEditLl,
          dialogUniversalTitle);
    }
    // id still holds the failed lookup's value, so the name resolved here is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
