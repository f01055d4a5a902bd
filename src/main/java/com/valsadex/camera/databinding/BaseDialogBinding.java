/*
 * Binds the base_dialog layout, a LinearLayout root holding two TextViews and an inner
 * LinearLayout, to final fields. inflate creates the layout and passes it to bind. bind looks up
 * the three ids in turn and either builds the binding or throws, naming the first id it could not
 * find. DialogAppExitFileBinding also calls this bind on a view nested inside its own layout, so
 * the root bound here is not necessarily the top of a view tree.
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

public final class BaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView basedialogCancelbtn;

  @NonNull
  public final LinearLayout basedialogLinearlayout;

  @NonNull
  public final TextView basedialogOkbtn;

  /**
   * Only bind calls this, after checking each view, so none of the fields is null.
   */
  private BaseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView basedialogCancelbtn,
      @NonNull LinearLayout basedialogLinearlayout, @NonNull TextView basedialogOkbtn) {
    this.rootView = rootView;
    this.basedialogCancelbtn = basedialogCancelbtn;
    this.basedialogLinearlayout = basedialogLinearlayout;
    this.basedialogOkbtn = basedialogOkbtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching is done below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // The order of the checks decides which id is reported. If the cancel and ok buttons are both
    // absent, the message names basedialog_cancelbtn.
    missingId: {
      id = R.id.basedialog_cancelbtn;
      TextView basedialogCancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (basedialogCancelbtn == null) {
        break missingId;
      }

      id = R.id.basedialog_linearlayout;
      LinearLayout basedialogLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (basedialogLinearlayout == null) {
        break missingId;
      }

      id = R.id.basedialog_okbtn;
      TextView basedialogOkbtn = ViewBindings.findChildViewById(rootView, id);
      if (basedialogOkbtn == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, whether it was inflated here or is a
      // nested view handed in by another binding.
      return new BaseDialogBinding((LinearLayout) rootView, basedialogCancelbtn,
          basedialogLinearlayout, basedialogOkbtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
