/*
 * Binds an album section header from R.layout.album_section_header, a RelativeLayout root holding
 * the image view group_all_select and the text view tv_header. inflate builds the root and
 * delegates to bind. bind returns a binding only when both ids are found below the root and
 * otherwise throws, naming the missing one.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class AlbumSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView groupAllSelect;

  @NonNull
  public final AppCompatTextView tvHeader;

  private AlbumSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView groupAllSelect, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.groupAllSelect = groupAllSelect;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the header root is created without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.album_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // group_all_select is checked first, so if both views are missing the exception names
    // group_all_select and tv_header is never looked up.
    missingId: {
      id = R.id.group_all_select;
      AppCompatImageView groupAllSelect = ViewBindings.findChildViewById(rootView, id);
      if (groupAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_header;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Both lookups succeeded; the root is cast to RelativeLayout, failing with
      // ClassCastException for a root of any other type.
      return new AlbumSectionHeaderBinding((RelativeLayout) rootView, groupAllSelect, tvHeader);
    }
    // Uses the id left by the failed lookup to build a message with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
