/*
 * Holds typed references to the settings screen views in R.layout.activity_setting. These are a
 * LinearLayout root, three ConstraintLayout rows (about, language, privacy), each with an icon and
 * a title, and the top bar wrapped as an AppTopBarBinding. Both inflate overloads build the root
 * and hand it to bind, and callers that already have a root can call bind directly. bind resolves
 * every child id and returns an instance only when all of them are present; otherwise it throws.
 * The constructor is private, so bind is the only way to get an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout settingAbout;

  @NonNull
  public final AppCompatImageView settingAboutIcon;

  @NonNull
  public final AppCompatTextView settingAboutTitle;

  @NonNull
  public final ConstraintLayout settingLanguage;

  @NonNull
  public final AppCompatImageView settingLanguageIcon;

  @NonNull
  public final AppCompatTextView settingLanguageTitle;

  /**
   * Holds a binding rather than a view, so the top bar's own children are reached through it.
   */
  @NonNull
  public final AppTopBarBinding settingNav;

  @NonNull
  public final ConstraintLayout settingPrivacy;

  @NonNull
  public final AppCompatImageView settingPrivacyIcon;

  @NonNull
  public final AppCompatTextView settingPrivacyTitle;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout settingAbout, @NonNull AppCompatImageView settingAboutIcon,
      @NonNull AppCompatTextView settingAboutTitle, @NonNull ConstraintLayout settingLanguage,
      @NonNull AppCompatImageView settingLanguageIcon,
      @NonNull AppCompatTextView settingLanguageTitle, @NonNull AppTopBarBinding settingNav,
      @NonNull ConstraintLayout settingPrivacy, @NonNull AppCompatImageView settingPrivacyIcon,
      @NonNull AppCompatTextView settingPrivacyTitle) {
    this.rootView = rootView;
    this.settingAbout = settingAbout;
    this.settingAboutIcon = settingAboutIcon;
    this.settingAboutTitle = settingAboutTitle;
    this.settingLanguage = settingLanguage;
    this.settingLanguageIcon = settingLanguageIcon;
    this.settingLanguageTitle = settingLanguageTitle;
    this.settingNav = settingNav;
    this.settingPrivacy = settingPrivacy;
    this.settingPrivacyIcon = settingPrivacyIcon;
    this.settingPrivacyTitle = settingPrivacyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root.
    // Attaching is done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break at the first null lookup. Because id is set before each
    // lookup, it still names the missing view at the throw. Example: if setting_about and
    // setting_about_icon are found but setting_about_title is not, id ends as
    // R.id.setting_about_title and the seven later lookups are skipped.
    missingId: {
      id = R.id.setting_about;
      ConstraintLayout settingAbout = ViewBindings.findChildViewById(rootView, id);
      if (settingAbout == null) {
        break missingId;
      }

      id = R.id.setting_about_icon;
      AppCompatImageView settingAboutIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutIcon == null) {
        break missingId;
      }

      id = R.id.setting_about_title;
      AppCompatTextView settingAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutTitle == null) {
        break missingId;
      }

      id = R.id.setting_language;
      ConstraintLayout settingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguage == null) {
        break missingId;
      }

      id = R.id.setting_language_icon;
      AppCompatImageView settingLanguageIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageIcon == null) {
        break missingId;
      }

      id = R.id.setting_language_title;
      AppCompatTextView settingLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageTitle == null) {
        break missingId;
      }

      id = R.id.setting_nav;
      View settingNav = ViewBindings.findChildViewById(rootView, id);
      if (settingNav == null) {
        break missingId;
      }
      // The included top bar is found as a plain View and passed to AppTopBarBinding.bind before
      // the privacy row is looked up.
      AppTopBarBinding binding_settingNav = AppTopBarBinding.bind(settingNav);

      id = R.id.setting_privacy;
      ConstraintLayout settingPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacy == null) {
        break missingId;
      }

      id = R.id.setting_privacy_icon;
      AppCompatImageView settingPrivacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyIcon == null) {
        break missingId;
      }

      id = R.id.setting_privacy_title;
      AppCompatTextView settingPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast fails with ClassCastException if
      // bind was given a root that is not a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, settingAbout, settingAboutIcon,
          settingAboutTitle, settingLanguage, settingLanguageIcon, settingLanguageTitle,
          binding_settingNav, settingPrivacy, settingPrivacyIcon, settingPrivacyTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id.
    // The String may share the label's name because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
