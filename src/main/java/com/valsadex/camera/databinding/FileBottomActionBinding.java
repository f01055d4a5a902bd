/*
 * Wraps the file_bottom_action layout with typed references to nine views: a LinearLayout, an
 * image and a text view for each of delete, download and share. The inflate overloads build the
 * view tree and hand it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up every view by id and stops with a NullPointerException naming the first id it cannot
 * find. As a result, any instance it returns has every field set, and getRoot exposes the
 * RelativeLayout at the top of the tree.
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

@SuppressWarnings("all")
public final class FileBottomActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fileBottomDelete;

  @NonNull
  public final AppCompatImageView fileBottomDeleteImage;

  @NonNull
  public final AppCompatTextView fileBottomDeleteText;

  @NonNull
  public final LinearLayout fileBottomDownload;

  @NonNull
  public final AppCompatImageView fileBottomDownloadImg;

  @NonNull
  public final AppCompatTextView fileBottomDownloadText;

  @NonNull
  public final LinearLayout fileBottomShare;

  @NonNull
  public final AppCompatImageView fileBottomShareImage;

  @NonNull
  public final AppCompatTextView fileBottomShareText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FileBottomActionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fileBottomDelete, @NonNull AppCompatImageView fileBottomDeleteImage,
      @NonNull AppCompatTextView fileBottomDeleteText, @NonNull LinearLayout fileBottomDownload,
      @NonNull AppCompatImageView fileBottomDownloadImg,
      @NonNull AppCompatTextView fileBottomDownloadText, @NonNull LinearLayout fileBottomShare,
      @NonNull AppCompatImageView fileBottomShareImage,
      @NonNull AppCompatTextView fileBottomShareText) {
    this.rootView = rootView;
    this.fileBottomDelete = fileBottomDelete;
    this.fileBottomDeleteImage = fileBottomDeleteImage;
    this.fileBottomDeleteText = fileBottomDeleteText;
    this.fileBottomDownload = fileBottomDownload;
    this.fileBottomDownloadImg = fileBottomDownloadImg;
    this.fileBottomDownloadText = fileBottomDownloadText;
    this.fileBottomShare = fileBottomShare;
    this.fileBottomShareImage = fileBottomShareImage;
    this.fileBottomShareText = fileBottomShareText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBottomActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBottomActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is always false in this call
    // and is done by addView below; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.file_bottom_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBottomActionBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after an early break out of the labeled block it still
    // holds the id that came back null.
    int id;
    // A break skips the return and falls through to the exception, while reaching the end of the
    // block means all nine views were found.
    missingId: {
      id = R.id.file_bottom_delete;
      LinearLayout fileBottomDelete = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomDelete == null) {
        break missingId;
      }

      id = R.id.file_bottom_delete_image;
      AppCompatImageView fileBottomDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomDeleteImage == null) {
        break missingId;
      }

      id = R.id.file_bottom_delete_text;
      AppCompatTextView fileBottomDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomDeleteText == null) {
        break missingId;
      }

      id = R.id.file_bottom_download;
      LinearLayout fileBottomDownload = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomDownload == null) {
        break missingId;
      }

      id = R.id.file_bottom_download_img;
      AppCompatImageView fileBottomDownloadImg = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomDownloadImg == null) {
        break missingId;
      }

      id = R.id.file_bottom_download_text;
      AppCompatTextView fileBottomDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomDownloadText == null) {
        break missingId;
      }

      id = R.id.file_bottom_share;
      LinearLayout fileBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomShare == null) {
        break missingId;
      }

      id = R.id.file_bottom_share_image;
      AppCompatImageView fileBottomShareImage = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomShareImage == null) {
        break missingId;
      }

      id = R.id.file_bottom_share_text;
      AppCompatTextView fileBottomShareText = ViewBindings.findChildViewById(rootView, id);
      if (fileBottomShareText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed view is not a RelativeLayout.
      return new FileBottomActionBinding((RelativeLayout) rootView, fileBottomDelete,
          fileBottomDeleteImage, fileBottomDeleteText, fileBottomDownload, fileBottomDownloadImg,
          fileBottomDownloadText, fileBottomShare, fileBottomShareImage, fileBottomShareText);
    }
    // Turns the numeric id into its resource name; if file_bottom_download_img is absent, the
    // first four lookups succeed, id stays at that view's id and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
