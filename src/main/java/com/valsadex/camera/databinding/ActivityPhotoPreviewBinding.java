/*
 * Binds the photo preview layout: a pager, a horizontal list, a transformable image view, top and
 * bottom bars with their controls, and a nested bottom action binding. inflate builds
 * R.layout.activity_photo_preview and passes its root to bind. bind searches ten ids in field
 * order, and turns the view under photo_preview_bottom into a FileBottomActionBinding as soon as
 * it is found. An instance is created only when every lookup succeeds; otherwise the first id that
 * came back null is reported in a NullPointerException.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.filenodeopen.photopreview.view.CustomRecycleView;
import com.valsadex.camera.uirelated.otherabout.view.ValsadexViewPager;
import com.valsadex.camera.uirelated.otherabout.view.TransformativeImageView;

public final class ActivityPhotoPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TransformativeImageView photoCameraShow;

    @NonNull
    public final RelativeLayout photoCameraShowRl;

    @NonNull
    public final AppCompatImageView photoCameraTake;

    @NonNull
    public final AppCompatImageView photoPreviewBack;

    /**
     * A nested binding over an included layout rather than a view; that binding's own fields give
     * access to the included layout's children.
     */
    @NonNull
    public final FileBottomActionBinding photoPreviewBottom;

    @NonNull
    public final RelativeLayout photoPreviewBottombar;

    @NonNull
    public final AppCompatTextView photoPreviewFilename;

    @NonNull
    public final CustomRecycleView photoPreviewHorizontal;

    @NonNull
    public final RelativeLayout photoPreviewTopbar;

    @NonNull
    public final ValsadexViewPager photoPreviewViewpage;

    /**
     * Private; bind calls it only after all ten lookups and the nested bind have succeeded.
     */
    private ActivityPhotoPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull TransformativeImageView photoCameraShow, @NonNull RelativeLayout photoCameraShowRl,
            @NonNull AppCompatImageView photoCameraTake, @NonNull AppCompatImageView photoPreviewBack,
            @NonNull FileBottomActionBinding photoPreviewBottom, @NonNull RelativeLayout photoPreviewBottombar,
            @NonNull AppCompatTextView photoPreviewFilename, @NonNull CustomRecycleView photoPreviewHorizontal,
            @NonNull RelativeLayout photoPreviewTopbar, @NonNull ValsadexViewPager photoPreviewViewpage) {
        this.rootView = rootView;
        this.photoCameraShow = photoCameraShow;
        this.photoCameraShowRl = photoCameraShowRl;
        this.photoCameraTake = photoCameraTake;
        this.photoPreviewBack = photoPreviewBack;
        this.photoPreviewBottom = photoPreviewBottom;
        this.photoPreviewBottombar = photoPreviewBottombar;
        this.photoPreviewFilename = photoPreviewFilename;
        this.photoPreviewHorizontal = photoPreviewHorizontal;
        this.photoPreviewTopbar = photoPreviewTopbar;
        this.photoPreviewViewpage = photoPreviewViewpage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so parent only supplies layout params. Attaching is done by
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If photo_camera_show through photo_preview_back are found but photo_preview_bottom is
        // not, id is R.id.photo_preview_bottom at the break, and the nested binding is never
        // created.
        missingId: {
            id = R.id.photo_camera_show;
            TransformativeImageView photoCameraShow = ViewBindings.findChildViewById(rootView, id);
            if (photoCameraShow == null) {
                break missingId;
            }

            id = R.id.photo_camera_show_rl;
            RelativeLayout photoCameraShowRl = ViewBindings.findChildViewById(rootView, id);
            if (photoCameraShowRl == null) {
                break missingId;
            }

            id = R.id.photo_camera_take;
            AppCompatImageView photoCameraTake = ViewBindings.findChildViewById(rootView, id);
            if (photoCameraTake == null) {
                break missingId;
            }

            id = R.id.photo_preview_back;
            AppCompatImageView photoPreviewBack = ViewBindings.findChildViewById(rootView, id);
            if (photoPreviewBack == null) {
                break missingId;
            }

            id = R.id.photo_preview_bottom;
            // Looked up as a plain View because it only has to exist; its children are checked by
            // the nested bind on the next step.
            View photoPreviewBottom = ViewBindings.findChildViewById(rootView, id);
            if (photoPreviewBottom == null) {
                break missingId;
            }
            // Runs before the remaining five lookups, so an exception inside
            // FileBottomActionBinding.bind leaves this method before photo_preview_bottombar is
            // searched, without the message built below.
            FileBottomActionBinding binding_photoPreviewBottom = FileBottomActionBinding.bind(photoPreviewBottom);

            id = R.id.photo_preview_bottombar;
            RelativeLayout photoPreviewBottombar = ViewBindings.findChildViewById(rootView, id);
            if (photoPreviewBottombar == null) {
                break missingId;
            }

            id = R.id.photo_preview_filename;
            AppCompatTextView photoPreviewFilename = ViewBindings.findChildViewById(rootView, id);
            if (photoPreviewFilename == null) {
                break missingId;
            }

            id = R.id.photo_preview_horizontal;
            // CustomRecycleView, like TransformativeImageView above, is this app's own class; a
            // view of another class under its id ends bind with ClassCastException rather than a
            // missing-id error.
            CustomRecycleView photoPreviewHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (photoPreviewHorizontal == null) {
                break missingId;
            }

            id = R.id.photo_preview_topbar;
            RelativeLayout photoPreviewTopbar = ViewBindings.findChildViewById(rootView, id);
            if (photoPreviewTopbar == null) {
                break missingId;
            }

            id = R.id.photo_preview_viewpage;
            ValsadexViewPager photoPreviewViewpage = ViewBindings.findChildViewById(rootView, id);
            if (photoPreviewViewpage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ActivityPhotoPreviewBinding((RelativeLayout) rootView, photoCameraShow, photoCameraShowRl,
                    photoCameraTake, photoPreviewBack, binding_photoPreviewBottom, photoPreviewBottombar,
                    photoPreviewFilename, photoPreviewHorizontal, photoPreviewTopbar, photoPreviewViewpage);
        }
        // Converts the id from the failed lookup into a name of the form package:id/entry for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
