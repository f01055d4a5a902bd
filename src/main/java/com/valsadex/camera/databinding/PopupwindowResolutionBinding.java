/*
 * View binding for the resolution popup layout, whose root is a LinearLayout holding one ListView.
 * Both inflate overloads inflate the layout and pass the result to bind, which looks up the list
 * by ID and throws if it is absent.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class PopupwindowResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView popResolutionLv;

  /**
   * Private, so instances come only from bind, after the child view has been found.
   */
  private PopupwindowResolutionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView popResolutionLv) {
    this.rootView = rootView;
    this.popResolutionLv = popResolutionLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that bind always gets the layout's own root; the root is
    // added to the parent separately only when asked.
    View root = inflater.inflate(R.layout.popupwindow_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowResolutionBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and goes to the error path, where id still
    // holds the resource that was not found.
    missingId: {
      id = R.id.pop_resolution_lv;
      ListView popResolutionLv = ViewBindings.findChildViewById(rootView, id);
      if (popResolutionLv == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new PopupwindowResolutionBinding((LinearLayout) rootView, popResolutionLv);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
