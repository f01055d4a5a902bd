/*
 * View binding for the row layout with an icon and a text label inside a RelativeLayout. inflate
 * builds the row and hands it to bind, which looks up both children in order and creates the
 * binding only if both are present. ResolutionChooseAdapter inflates this same layout and finds
 * the same two IDs itself.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class SubtitleAudioDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSADialogItem;

  @NonNull
  public final TextView tvSADialogItemContent;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
  private SubtitleAudioDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSADialogItem, @NonNull TextView tvSADialogItemContent) {
    this.rootView = rootView;
    this.ivSADialogItem = ivSADialogItem;
    this.tvSADialogItemContent = tvSADialogItemContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtitleAudioDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the addView branch below never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtitleAudioDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Attaching happens below only when attachToParent is true, and in
    // that case parent must be non-null.
    View root = inflater.inflate(R.layout.subtitle_audio_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtitleAudioDialogItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a failure reports the view that was being looked for when
      // the search stopped.
      id = R.id.iv_SADialog_item;
      ImageView ivSADialogItem = ViewBindings.findChildViewById(rootView, id);
      if (ivSADialogItem == null) {
        break missingId;
      }

      // Checked only after the icon was found. If both are missing, the icon's ID is the one
      // reported.
      id = R.id.tv_SADialog_item_content;
      TextView tvSADialogItemContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSADialogItemContent == null) {
        break missingId;
      }

      return new SubtitleAudioDialogItemBinding((RelativeLayout) rootView, ivSADialogItem,
          tvSADialogItemContent);
    }
    // Runs only after a break, that is, when one of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
