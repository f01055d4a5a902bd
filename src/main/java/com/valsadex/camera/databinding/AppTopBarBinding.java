/*
 * Holds typed references to the thirteen child views of the app_top_bar layout and to its
 * LinearLayout root, so callers use fields instead of repeated id lookups. Both inflate overloads
 * create the layout and pass the new root to bind, and only bind fills the fields. bind can also
 * be called directly on a root that was inflated elsewhere. Only bind calls the private
 * constructor, and only after every lookup has succeeded, so every field is non-null once an
 * instance exists. A layout missing any of the looked-up ids makes bind throw instead of returning
 * a partly filled object.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class AppTopBarBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View appBottomLine;

  @NonNull
  public final RelativeLayout appTopbar;

  @NonNull
  public final AppCompatTextView appTopbarCenterText;

  @NonNull
  public final RelativeLayout appTopbarLeft;

  @NonNull
  public final AppCompatImageView appTopbarLeftImage;

  @NonNull
  public final AppCompatTextView appTopbarLeftText;

  @NonNull
  public final AppCompatTextView appTopbarLeftText2;

  @NonNull
  public final RelativeLayout appTopbarRight;

  @NonNull
  public final AppCompatImageView appTopbarRightImage;

  @NonNull
  public final AppCompatImageView appTopbarRightImage2;

  @NonNull
  public final AppCompatImageView appTopbarRightImage3;

  @NonNull
  public final AppCompatTextView appTopbarRightText;

  @NonNull
  public final AppCompatTextView appTopbarRightText2;

  /**
   * Only stores the views that bind found; it does no lookups or checks of its own, so the
   * non-null guarantee rests on bind.
   */
  private AppTopBarBinding(@NonNull LinearLayout rootView, @NonNull View appBottomLine,
      @NonNull RelativeLayout appTopbar, @NonNull AppCompatTextView appTopbarCenterText,
      @NonNull RelativeLayout appTopbarLeft, @NonNull AppCompatImageView appTopbarLeftImage,
      @NonNull AppCompatTextView appTopbarLeftText, @NonNull AppCompatTextView appTopbarLeftText2,
      @NonNull RelativeLayout appTopbarRight, @NonNull AppCompatImageView appTopbarRightImage,
      @NonNull AppCompatImageView appTopbarRightImage2,
      @NonNull AppCompatImageView appTopbarRightImage3,
      @NonNull AppCompatTextView appTopbarRightText, @NonNull AppCompatTextView appTopbarRightText2) {
    this.rootView = rootView;
    this.appBottomLine = appBottomLine;
    this.appTopbar = appTopbar;
    this.appTopbarCenterText = appTopbarCenterText;
    this.appTopbarLeft = appTopbarLeft;
    this.appTopbarLeftImage = appTopbarLeftImage;
    this.appTopbarLeftText = appTopbarLeftText;
    this.appTopbarLeftText2 = appTopbarLeftText2;
    this.appTopbarRight = appTopbarRight;
    this.appTopbarRightImage = appTopbarRightImage;
    this.appTopbarRightImage2 = appTopbarRightImage2;
    this.appTopbarRightImage3 = appTopbarRightImage3;
    this.appTopbarRightText = appTopbarRightText;
    this.appTopbarRightText2 = appTopbarRightText2;
  }

  /**
   * Returns the same view that bind received, so after inflate this is the newly inflated layout
   * itself.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's own layout attributes from the XML have no container to be
   * resolved against.
   */
  @NonNull
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout parameters for that
    // parent type. Attaching is always done by hand below, and attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.app_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AppTopBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Every successful lookup falls through to the return at the end of this labeled block, and
    // the first null jumps past it. Because the lookups run in the order below, if both
    // app_bottom_line and app_topbar are absent, only app_bottom_line is reported.
    missingId: {
      id = R.id.app_bottom_line;
      View appBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (appBottomLine == null) {
        break missingId;
      }

      id = R.id.app_topbar;
      RelativeLayout appTopbar = ViewBindings.findChildViewById(rootView, id);
      if (appTopbar == null) {
        break missingId;
      }

      id = R.id.app_topbar_center_text;
      AppCompatTextView appTopbarCenterText = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarCenterText == null) {
        break missingId;
      }

      id = R.id.app_topbar_left;
      RelativeLayout appTopbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarLeft == null) {
        break missingId;
      }

      id = R.id.app_topbar_left_image;
      AppCompatImageView appTopbarLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarLeftImage == null) {
        break missingId;
      }

      id = R.id.app_topbar_left_text;
      AppCompatTextView appTopbarLeftText = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarLeftText == null) {
        break missingId;
      }

      id = R.id.app_topbar_left_text2;
      AppCompatTextView appTopbarLeftText2 = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarLeftText2 == null) {
        break missingId;
      }

      id = R.id.app_topbar_right;
      RelativeLayout appTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarRight == null) {
        break missingId;
      }

      id = R.id.app_topbar_right_image;
      AppCompatImageView appTopbarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarRightImage == null) {
        break missingId;
      }

      id = R.id.app_topbar_right_image2;
      AppCompatImageView appTopbarRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarRightImage2 == null) {
        break missingId;
      }

      id = R.id.app_topbar_right_image3;
      AppCompatImageView appTopbarRightImage3 = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarRightImage3 == null) {
        break missingId;
      }

      id = R.id.app_topbar_right_text;
      AppCompatTextView appTopbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarRightText == null) {
        break missingId;
      }

      id = R.id.app_topbar_right_text2;
      AppCompatTextView appTopbarRightText2 = ViewBindings.findChildViewById(rootView, id);
      if (appTopbarRightText2 == null) {
        break missingId;
      }

      // All thirteen lookups succeeded, so the cast of rootView is the only step left that can
      // fail.
      return new AppTopBarBinding((LinearLayout) rootView, appBottomLine, appTopbar,
          appTopbarCenterText, appTopbarLeft, appTopbarLeftImage, appTopbarLeftText,
          appTopbarLeftText2, appTopbarRight, appTopbarRightImage, appTopbarRightImage2,
          appTopbarRightImage3, appTopbarRightText, appTopbarRightText2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows an entry such as app_topbar_right_text2 rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
