/*
 * Holds typed references into the language_item layout: an image view and a text view under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which finds both views by
 * id. bind either returns a fully populated instance or throws an exception naming the missing id.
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

@SuppressWarnings("all")
public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView languageItemSelect;

  @NonNull
  public final AppCompatTextView languageItemTitle;

  private LanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView languageItemSelect,
      @NonNull AppCompatTextView languageItemTitle) {
    this.rootView = rootView;
    this.languageItemSelect = languageItemSelect;
    this.languageItemTitle = languageItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; the addView below does that, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, select then title, and the first one that returns null breaks out with
    // id still set to it, so the exception names that view.
    missingId: {
      id = R.id.language_item_select;
      AppCompatImageView languageItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (languageItemSelect == null) {
        break missingId;
      }

      id = R.id.language_item_title;
      AppCompatTextView languageItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageItemTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root of the given view is not a
      // ConstraintLayout.
      return new LanguageItemBinding((ConstraintLayout) rootView, languageItemSelect,
          languageItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
