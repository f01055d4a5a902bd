/*
 * Binds the photo_preview_thumb_item layout, exposing two ImageViews beneath a RelativeLayout
 * root. Instances come only from bind, reached directly or through inflate. bind checks that both
 * views exist before building an instance, and a missing one ends in a NullPointerException that
 * carries its resource name.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

@SuppressWarnings("all")
public final class PhotoPreviewThumbItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photoPreviewThumb;

  @NonNull
  public final ImageView photoPreviewThumbBig;

  private PhotoPreviewThumbItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoPreviewThumb, @NonNull ImageView photoPreviewThumbBig) {
    this.rootView = rootView;
    this.photoPreviewThumb = photoPreviewThumb;
    this.photoPreviewThumbBig = photoPreviewThumbBig;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attachment, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_preview_thumb_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewThumbItemBinding bind(@NonNull View rootView) {
    int id;
    // If photo_preview_thumb is missing, the block is left before photo_preview_thumb_big is
    // looked up, so only the first missing id is reported.
    missingId: {
      id = R.id.photo_preview_thumb;
      ImageView photoPreviewThumb = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewThumb == null) {
        break missingId;
      }

      id = R.id.photo_preview_thumb_big;
      ImageView photoPreviewThumbBig = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewThumbBig == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; getRoot later returns
      // this same object.
      return new PhotoPreviewThumbItemBinding((RelativeLayout) rootView, photoPreviewThumb,
          photoPreviewThumbBig);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
