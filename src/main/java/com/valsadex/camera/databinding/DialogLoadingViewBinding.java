/*
 * Binds the dialog_loading_view layout: a RelativeLayout root containing a LinearLayout, a
 * ProgressBar and a TextView. inflate creates the tree and passes it to bind. bind resolves the
 * three ids in order and either returns a fully filled binding or throws, naming the first missing
 * id. It uses the same progress_loading id as DialogLoadingBinding but binds its own layout.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class DialogLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the view with id progressBar_id, which must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout progressBarId;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final TextView progressTxt;

  private DialogLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout progressBarId, @NonNull ProgressBar progressLoading,
      @NonNull TextView progressTxt) {
    this.rootView = rootView;
    this.progressBarId = progressBarId;
    this.progressLoading = progressLoading;
    this.progressTxt = progressTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters; attaching happens next, and requires a non-null
    // parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      // The checks run progressBar_id, then progress_loading, then progress_txt; the first one
      // that is absent ends the block and is the id reported.
      id = R.id.progressBar_id;
      LinearLayout progressBarId = ViewBindings.findChildViewById(rootView, id);
      if (progressBarId == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progress_txt;
      TextView progressTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTxt == null) {
        break missingId;
      }

      // This cast is to RelativeLayout, unlike the LinearLayout root of dialog_loading, so the two
      // bindings cannot be swapped between layouts.
      return new DialogLoadingViewBinding((RelativeLayout) rootView, progressBarId, progressLoading,
          progressTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
