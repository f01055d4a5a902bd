/*
 * Binds the dialog_camera_type layout, whose root is a FrameLayout, to an image view and a text
 * view. inflate produces the view tree and hands it to bind. bind checks both ids and either
 * builds the binding or throws, naming the missing one.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class DialogCameraTypeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, so getRoot returns this narrower type instead
   * of View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cameraTypeClose;

  @NonNull
  public final AppCompatTextView cameraTypeContent;

  private DialogCameraTypeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cameraTypeClose, @NonNull AppCompatTextView cameraTypeContent) {
    this.rootView = rootView;
    this.cameraTypeClose = cameraTypeClose;
    this.cameraTypeContent = cameraTypeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters; attaching follows, and needs a non-null parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.dialog_camera_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // camera_type_close is checked first, so if both views are missing the message names it rather
    // than camera_type_content.
    missingId: {
      id = R.id.camera_type_close;
      AppCompatImageView cameraTypeClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeClose == null) {
        break missingId;
      }

      id = R.id.camera_type_content;
      AppCompatTextView cameraTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (cameraTypeContent == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root passed to bind is not a FrameLayout, even when
      // both child ids are present.
      return new DialogCameraTypeBinding((FrameLayout) rootView, cameraTypeClose, cameraTypeContent);
    }
    // Reached only through a break, at which point id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
