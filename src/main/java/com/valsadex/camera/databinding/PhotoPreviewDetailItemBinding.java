/*
 * Binds the photo_preview_detail_item layout: a RelativeLayout root holding a
 * TransformativeImageView2 and a plain ImageView, both found by id. The two inflate overloads
 * create the tree and defer to bind, which can also be used on an existing tree. bind only returns
 * once both children are found.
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
import com.valsadex.camera.uirelated.otherabout.view.TransformativeImageView2;

@SuppressWarnings("all")
public final class PhotoPreviewDetailItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field type requires the view with this id to be a TransformativeImageView2 or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TransformativeImageView2 photoPreview;

  @NonNull
  public final ImageView photoPreviewImg;

  private PhotoPreviewDetailItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TransformativeImageView2 photoPreview, @NonNull ImageView photoPreviewImg) {
    this.rootView = rootView;
    this.photoPreview = photoPreview;
    this.photoPreviewImg = photoPreviewImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below, and only when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.photo_preview_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_preview;
      TransformativeImageView2 photoPreview = ViewBindings.findChildViewById(rootView, id);
      if (photoPreview == null) {
        break missingId;
      }

      id = R.id.photo_preview_img;
      ImageView photoPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (photoPreviewImg == null) {
        break missingId;
      }

      return new PhotoPreviewDetailItemBinding((RelativeLayout) rootView, photoPreview,
          photoPreviewImg);
    }
    // Reached only after a break, when id holds photo_preview or photo_preview_img, whichever
    // lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
