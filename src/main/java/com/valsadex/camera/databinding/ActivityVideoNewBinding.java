/*
 * Binds R.layout.activity_video_new, which has a RelativeLayout root holding a VideoView, a
 * SeekBar with two TextViews, a MarqueeTextView, several image views and the layouts around them.
 * Both inflate overloads build the layout and end in bind. bind resolves each of the fifteen child
 * ids in turn and either builds the binding from all of them or throws, naming the first id it
 * could not find. The constructor is private and every field is final, so a binding is obtained
 * only from bind and never changes afterwards.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.otherabout.view.MarqueeTextView;

public final class ActivityVideoNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView secertVideoMaxTime;

  @NonNull
  public final AppCompatImageView secertVideoPlayer;

  @NonNull
  public final SeekBar secertVideoSeekbar;

  @NonNull
  public final TextView secertVideoStartTime;

  @NonNull
  public final AppCompatImageView secretVideoBack;

  /**
   * Typed as MarqueeTextView, so the view declared under secret_video_plar_name must be of that
   * class or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final MarqueeTextView secretVideoPlarName;

  @NonNull
  public final LinearLayout videoFunctionBottom;

  @NonNull
  public final AppCompatImageView videoPlayDelete;

  @NonNull
  public final AppCompatImageView videoPlayNext;

  @NonNull
  public final AppCompatImageView videoPlayShare;

  @NonNull
  public final AppCompatImageView videoPlayUp;

  @NonNull
  public final RelativeLayout videoPlayerLl;

  /**
   * Typed as VideoView, so callers get VideoView methods on this field without a cast.
   */
  @NonNull
  public final VideoView videoPlayerSurfaceView;

  /**
   * Typed as plain View, so any kind of view with this id is accepted. For the other fields, the
   * assignment from the generic lookup fails if the view found has a different type.
   */
  @NonNull
  public final View videoPlayerView;

  @NonNull
  public final RelativeLayout videoTopLl;

  private ActivityVideoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView secertVideoMaxTime, @NonNull AppCompatImageView secertVideoPlayer,
      @NonNull SeekBar secertVideoSeekbar, @NonNull TextView secertVideoStartTime,
      @NonNull AppCompatImageView secretVideoBack, @NonNull MarqueeTextView secretVideoPlarName,
      @NonNull LinearLayout videoFunctionBottom, @NonNull AppCompatImageView videoPlayDelete,
      @NonNull AppCompatImageView videoPlayNext, @NonNull AppCompatImageView videoPlayShare,
      @NonNull AppCompatImageView videoPlayUp, @NonNull RelativeLayout videoPlayerLl,
      @NonNull VideoView videoPlayerSurfaceView, @NonNull View videoPlayerView,
      @NonNull RelativeLayout videoTopLl) {
    this.rootView = rootView;
    this.secertVideoMaxTime = secertVideoMaxTime;
    this.secertVideoPlayer = secertVideoPlayer;
    this.secertVideoSeekbar = secertVideoSeekbar;
    this.secertVideoStartTime = secertVideoStartTime;
    this.secretVideoBack = secretVideoBack;
    this.secretVideoPlarName = secretVideoPlarName;
    this.videoFunctionBottom = videoFunctionBottom;
    this.videoPlayDelete = videoPlayDelete;
    this.videoPlayNext = videoPlayNext;
    this.videoPlayShare = videoPlayShare;
    this.videoPlayUp = videoPlayUp;
    this.videoPlayerLl = videoPlayerLl;
    this.videoPlayerSurfaceView = videoPlayerSurfaceView;
    this.videoPlayerView = videoPlayerView;
    this.videoTopLl = videoTopLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it detached, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a true attachToParent is handled by addView and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from secert_video_max_time to video_top_ll. The first null breaks
    // out with id still holding that view's id, so one missing view hides any later ones. Example:
    // with only video_play_share absent, the first nine lookups succeed, id becomes
    // R.id.video_play_share, and the throw reports that name.
    missingId: {
      id = R.id.secert_video_max_time;
      TextView secertVideoMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (secertVideoMaxTime == null) {
        break missingId;
      }

      id = R.id.secert_video_player;
      AppCompatImageView secertVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (secertVideoPlayer == null) {
        break missingId;
      }

      id = R.id.secert_video_seekbar;
      SeekBar secertVideoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (secertVideoSeekbar == null) {
        break missingId;
      }

      id = R.id.secert_video_start_time;
      TextView secertVideoStartTime = ViewBindings.findChildViewById(rootView, id);
      if (secertVideoStartTime == null) {
        break missingId;
      }

      id = R.id.secret_video_back;
      AppCompatImageView secretVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (secretVideoBack == null) {
        break missingId;
      }

      id = R.id.secret_video_plar_name;
      MarqueeTextView secretVideoPlarName = ViewBindings.findChildViewById(rootView, id);
      if (secretVideoPlarName == null) {
        break missingId;
      }

      id = R.id.video_function_bottom;
      LinearLayout videoFunctionBottom = ViewBindings.findChildViewById(rootView, id);
      if (videoFunctionBottom == null) {
        break missingId;
      }

      id = R.id.video_play_delete;
      AppCompatImageView videoPlayDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayDelete == null) {
        break missingId;
      }

      id = R.id.video_play_next;
      AppCompatImageView videoPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayNext == null) {
        break missingId;
      }

      id = R.id.video_play_share;
      AppCompatImageView videoPlayShare = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayShare == null) {
        break missingId;
      }

      id = R.id.video_play_up;
      AppCompatImageView videoPlayUp = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayUp == null) {
        break missingId;
      }

      id = R.id.video_player_ll;
      RelativeLayout videoPlayerLl = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerLl == null) {
        break missingId;
      }

      id = R.id.video_player_surfaceView;
      VideoView videoPlayerSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSurfaceView == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      View videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      id = R.id.video_top_ll;
      RelativeLayout videoTopLl = ViewBindings.findChildViewById(rootView, id);
      if (videoTopLl == null) {
        break missingId;
      }

      // All fifteen views are non-null here. The root itself is not looked up by id but cast to
      // RelativeLayout, which fails if bind is given a root of another type.
      return new ActivityVideoNewBinding((RelativeLayout) rootView, secertVideoMaxTime,
          secertVideoPlayer, secertVideoSeekbar, secertVideoStartTime, secretVideoBack,
          secretVideoPlarName, videoFunctionBottom, videoPlayDelete, videoPlayNext, videoPlayShare,
          videoPlayUp, videoPlayerLl, videoPlayerSurfaceView, videoPlayerView, videoTopLl);
    }
    // Turns the integer id into its package:type/entry resource name so the NullPointerException
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
