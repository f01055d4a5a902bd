/*
 * Holds direct references to the views of the about screen's layout, so callers look each view up
 * only once. Both inflate methods build that layout and pass its root to bind. bind searches for
 * each required child by id in a fixed order and either builds the holder or throws, naming the
 * first id it could not find. The included top bar is kept as its own binding rather than as a
 * plain view.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

/**
 * Every field is final and set only by the private constructor, so an instance never exists with a
 * reference missing.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout aboutLogcat;

  @NonNull
  public final SwitchCompat aboutLogcatSwitch;

  @NonNull
  public final AppCompatTextView aboutLogcatTitle;

  @NonNull
  public final AppCompatImageView aboutLogo;

  /**
   * Stored as the included top bar's binding, which gives access to that nested layout's own
   * views.
   */
  @NonNull
  public final AppTopBarBinding aboutNav;

  @NonNull
  public final AppCompatTextView aboutVersion;

  private ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout aboutLogcat, @NonNull SwitchCompat aboutLogcatSwitch,
      @NonNull AppCompatTextView aboutLogcatTitle, @NonNull AppCompatImageView aboutLogo,
      @NonNull AppTopBarBinding aboutNav, @NonNull AppCompatTextView aboutVersion) {
    this.rootView = rootView;
    this.aboutLogcat = aboutLogcat;
    this.aboutLogcatSwitch = aboutLogcatSwitch;
    this.aboutLogcatTitle = aboutLogcatTitle;
    this.aboutLogo = aboutLogo;
    this.aboutNav = aboutNav;
    this.aboutVersion = aboutVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root rather than the parent;
    // the parent still supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.about_logcat;
      ConstraintLayout aboutLogcat = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogcat == null) {
        break missingId;
      }

      id = R.id.about_logcat_switch;
      SwitchCompat aboutLogcatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogcatSwitch == null) {
        break missingId;
      }

      id = R.id.about_logcat_title;
      AppCompatTextView aboutLogcatTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogcatTitle == null) {
        break missingId;
      }

      id = R.id.about_logo;
      AppCompatImageView aboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.about_nav;
      View aboutNav = ViewBindings.findChildViewById(rootView, id);
      if (aboutNav == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups, so it runs even when a later view
      // turns out to be missing.
      AppTopBarBinding binding_aboutNav = AppTopBarBinding.bind(aboutNav);

      id = R.id.about_version;
      AppCompatTextView aboutVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutVersion == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's LinearLayout root; passing any other view
      // type throws ClassCastException.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutLogcat, aboutLogcatSwitch,
          aboutLogcatTitle, aboutLogo, binding_aboutNav, aboutVersion);
    }
    // Reached only through a break: if about_logcat_switch is absent, id still holds that id, and
    // getResourceName gives its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
