/*
 * Binds one album list entry from R.layout.album_list_item. Its ConstraintLayout root holds two
 * WHImageView views, two AppCompatImageView views and one AppCompatTextView. inflate creates the
 * entry, optionally attaches it, and delegates to bind. bind checks that all five child ids exist,
 * in order, before building the binding. A missing id raises a NullPointerException naming it, and
 * no partial binding is ever returned.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.otherabout.view.WHImageView;

public final class AlbumListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cameraDataMask and cameraDataThumb are both WHImageView, so the layout must declare that class
   * for both ids or the assignments in bind fail.
   */
  @NonNull
  public final WHImageView cameraDataMask;

  @NonNull
  public final AppCompatImageView cameraDataSelect;

  @NonNull
  public final WHImageView cameraDataThumb;

  @NonNull
  public final AppCompatTextView cameraVideoDataTime;

  @NonNull
  public final AppCompatImageView cameraVideoIcon;

  private AlbumListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull WHImageView cameraDataMask, @NonNull AppCompatImageView cameraDataSelect,
      @NonNull WHImageView cameraDataThumb, @NonNull AppCompatTextView cameraVideoDataTime,
      @NonNull AppCompatImageView cameraVideoIcon) {
    this.rootView = rootView;
    this.cameraDataMask = cameraDataMask;
    this.cameraDataSelect = cameraDataSelect;
    this.cameraDataThumb = cameraDataThumb;
    this.cameraVideoDataTime = cameraVideoDataTime;
    this.cameraVideoIcon = cameraVideoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent is used only to create layout params for the root; the view
   * stays detached for the caller to add. With true, parent must be non-null for addView.
   */
  @NonNull
  public static AlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go mask, select, thumb, video data time, video icon. Example: if camera_data_thumb
    // is missing, the first two succeed, id becomes R.id.camera_data_thumb, and the last two are
    // never looked up.
    missingId: {
      id = R.id.camera_data_mask;
      WHImageView cameraDataMask = ViewBindings.findChildViewById(rootView, id);
      if (cameraDataMask == null) {
        break missingId;
      }

      id = R.id.camera_data_select;
      AppCompatImageView cameraDataSelect = ViewBindings.findChildViewById(rootView, id);
      if (cameraDataSelect == null) {
        break missingId;
      }

      id = R.id.camera_data_thumb;
      WHImageView cameraDataThumb = ViewBindings.findChildViewById(rootView, id);
      if (cameraDataThumb == null) {
        break missingId;
      }

      id = R.id.camera_video_data_time;
      AppCompatTextView cameraVideoDataTime = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoDataTime == null) {
        break missingId;
      }

      id = R.id.camera_video_icon;
      AppCompatImageView cameraVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraVideoIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must be given this layout's root itself and
      // not one of its children.
      return new AlbumListItemBinding((ConstraintLayout) rootView, cameraDataMask, cameraDataSelect,
          cameraDataThumb, cameraVideoDataTime, cameraVideoIcon);
    }
    // Resolves the id of the first missing view to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
