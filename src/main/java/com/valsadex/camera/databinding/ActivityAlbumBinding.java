/*
 * Holds direct references to the album screen's views: a header grid, photo and video tabs, an
 * empty-state panel, and two included bars. Both inflate methods build the album layout and hand
 * its root to bind. bind looks up fourteen children by id in a fixed order, wraps the two included
 * bars in their own bindings, and returns the holder. If any lookup fails, bind instead throws,
 * naming the first missing id. Because every field is final and the constructor is private, bind
 * is the only way to obtain an instance.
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
import com.valsadex.camera.uirelated.otherabout.view.stickygridheaders.StickyGridHeadersGridView;

public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bottom action bar is held as its nested binding, not as its root view, so callers reach
   * its children through it.
   */
  @NonNull
  public final FileBottomActionBinding albumBottomBar;

  /**
   * Typed only as View, so using any widget-specific method needs a cast.
   */
  @NonNull
  public final View albumBottomLine;

  /**
   * The empty-state panel, with its image and text below, is a separate view from the grid that
   * callers can show in place of it.
   */
  @NonNull
  public final LinearLayout albumEmpty;

  @NonNull
  public final AppCompatImageView albumEmptyImg;

  @NonNull
  public final AppCompatTextView albumEmptyText;

  /**
   * The custom grid class is required here; a plain GridView with this id would not satisfy the
   * lookup's typed assignment.
   */
  @NonNull
  public final StickyGridHeadersGridView albumListView;

  @NonNull
  public final RelativeLayout albumPhoto;

  @NonNull
  public final AppCompatImageView albumPhotoIcon;

  @NonNull
  public final AppCompatImageView albumPhotoLine;

  @NonNull
  public final LinearLayout albumTopBar;

  @NonNull
  public final RelativeLayout albumVideo;

  @NonNull
  public final AppCompatImageView albumVideoIcon;

  @NonNull
  public final AppCompatImageView albumVideoLine;

  /**
   * The top bar is stored as a nested binding, like the bottom bar, giving access to the included
   * layout's own views.
   */
  @NonNull
  public final AppTopBarBinding fileManagerTopBar;

  private ActivityAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull FileBottomActionBinding albumBottomBar, @NonNull View albumBottomLine,
      @NonNull LinearLayout albumEmpty, @NonNull AppCompatImageView albumEmptyImg,
      @NonNull AppCompatTextView albumEmptyText,
      @NonNull StickyGridHeadersGridView albumListView, @NonNull RelativeLayout albumPhoto,
      @NonNull AppCompatImageView albumPhotoIcon, @NonNull AppCompatImageView albumPhotoLine,
      @NonNull LinearLayout albumTopBar, @NonNull RelativeLayout albumVideo,
      @NonNull AppCompatImageView albumVideoIcon, @NonNull AppCompatImageView albumVideoLine,
      @NonNull AppTopBarBinding fileManagerTopBar) {
    this.rootView = rootView;
    this.albumBottomBar = albumBottomBar;
    this.albumBottomLine = albumBottomLine;
    this.albumEmpty = albumEmpty;
    this.albumEmptyImg = albumEmptyImg;
    this.albumEmptyText = albumEmptyText;
    this.albumListView = albumListView;
    this.albumPhoto = albumPhoto;
    this.albumPhotoIcon = albumPhotoIcon;
    this.albumPhotoLine = albumPhotoLine;
    this.albumTopBar = albumTopBar;
    this.albumVideo = albumVideo;
    this.albumVideoIcon = albumVideoIcon;
    this.albumVideoLine = albumVideoLine;
    this.fileManagerTopBar = fileManagerTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself, which bind needs; a
    // true flag would return the parent instead. The parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id set for the error message.
    int id;
    // Success returns from inside the labeled block, so leaving it always means one lookup came
    // back null.
    missingId: {
      id = R.id.album_bottom_bar;
      View albumBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (albumBottomBar == null) {
        break missingId;
      }
      // This nested bind runs before the other twelve lookups, so it happens even when a later
      // view is missing.
      FileBottomActionBinding binding_albumBottomBar = FileBottomActionBinding.bind(albumBottomBar);

      id = R.id.album_bottom_line;
      View albumBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (albumBottomLine == null) {
        break missingId;
      }

      id = R.id.album_empty;
      LinearLayout albumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (albumEmpty == null) {
        break missingId;
      }

      id = R.id.album_empty_img;
      AppCompatImageView albumEmptyImg = ViewBindings.findChildViewById(rootView, id);
      if (albumEmptyImg == null) {
        break missingId;
      }

      id = R.id.album_empty_text;
      AppCompatTextView albumEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (albumEmptyText == null) {
        break missingId;
      }

      id = R.id.album_list_view;
      // The generic result is cast on assignment, so a view with this id but a different class
      // throws ClassCastException rather than taking the break.
      StickyGridHeadersGridView albumListView = ViewBindings.findChildViewById(rootView, id);
      if (albumListView == null) {
        break missingId;
      }

      id = R.id.album_photo;
      RelativeLayout albumPhoto = ViewBindings.findChildViewById(rootView, id);
      if (albumPhoto == null) {
        break missingId;
      }

      id = R.id.album_photo_icon;
      AppCompatImageView albumPhotoIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumPhotoIcon == null) {
        break missingId;
      }

      id = R.id.album_photo_line;
      AppCompatImageView albumPhotoLine = ViewBindings.findChildViewById(rootView, id);
      if (albumPhotoLine == null) {
        break missingId;
      }

      id = R.id.album_top_bar;
      LinearLayout albumTopBar = ViewBindings.findChildViewById(rootView, id);
      if (albumTopBar == null) {
        break missingId;
      }

      id = R.id.album_video;
      RelativeLayout albumVideo = ViewBindings.findChildViewById(rootView, id);
      if (albumVideo == null) {
        break missingId;
      }

      id = R.id.album_video_icon;
      AppCompatImageView albumVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoIcon == null) {
        break missingId;
      }

      id = R.id.album_video_line;
      AppCompatImageView albumVideoLine = ViewBindings.findChildViewById(rootView, id);
      if (albumVideoLine == null) {
        break missingId;
      }

      id = R.id.file_manager_top_bar;
      View fileManagerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (fileManagerTopBar == null) {
        break missingId;
      }
      // Binding the top bar is the last step before construction; this lookup reads the file
      // manager top bar id, not an album-prefixed one.
      AppTopBarBinding binding_fileManagerTopBar = AppTopBarBinding.bind(fileManagerTopBar);

      // The cast requires the layout root to be a LinearLayout, and the arguments must follow the
      // constructor's order, since several share a type.
      return new ActivityAlbumBinding((LinearLayout) rootView, binding_albumBottomBar, albumBottomLine,
          albumEmpty, albumEmptyImg, albumEmptyText, albumListView, albumPhoto, albumPhotoIcon,
          albumPhotoLine, albumTopBar, albumVideo, albumVideoIcon, albumVideoLine,
          binding_fileManagerTopBar);
    }
    // For example, if album_video is absent, id still holds that id, and getResourceName turns it
    // into the package:type/name text used in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
