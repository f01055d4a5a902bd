/*
 * Gives typed access to the six child views of the contrast layout: a pager, a list, and several
 * image and text views. inflate builds R.layout.activity_contrast and passes the root to bind.
 * bind looks up each id in turn and returns a new instance only when all of them are present;
 * otherwise it throws with the resource name of the first one missing. Lookups run in field order,
 * so a layout missing several ids reports the earliest of them, with contrast_album checked first.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.otherabout.view.ValsadexViewPager;

public final class ActivityContrastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the app's own pager class, so the view under contrast_album must be that class or a
     * subclass of it.
     */
    @NonNull
    public final ValsadexViewPager contrastAlbum;

    @NonNull
    public final AppCompatImageView contrastBack;

    @NonNull
    public final AppCompatImageView contrastDisplay;

    @NonNull
    public final RecyclerView contrastList;

    @NonNull
    public final AppCompatImageView contrastTake;

    @NonNull
    public final AppCompatTextView contrastTitle;

    /**
     * Private; bind has already made sure that every argument is non-null.
     */
    private ActivityContrastBinding(@NonNull ConstraintLayout rootView, @NonNull ValsadexViewPager contrastAlbum,
            @NonNull AppCompatImageView contrastBack, @NonNull AppCompatImageView contrastDisplay,
            @NonNull RecyclerView contrastList, @NonNull AppCompatImageView contrastTake,
            @NonNull AppCompatTextView contrastTitle) {
        this.rootView = rootView;
        this.contrastAlbum = contrastAlbum;
        this.contrastBack = contrastBack;
        this.contrastDisplay = contrastDisplay;
        this.contrastList = contrastList;
        this.contrastTake = contrastTake;
        this.contrastTitle = contrastTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContrastBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, which leaves the root detached and without layout
        // params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContrastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is handled by the explicit addView below rather than by the inflater's
        // flag, so root is always the inflated layout root and never parent. Passing true with a
        // null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_contrast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContrastBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each search, so at a break it holds the id whose lookup came
        // back null; the code after the block relies on that.
        missingId: {
            id = R.id.contrast_album;
            // ValsadexViewPager is the declared type, so any other view class under this id throws
            // ClassCastException.
            ValsadexViewPager contrastAlbum = ViewBindings.findChildViewById(rootView, id);
            if (contrastAlbum == null) {
                break missingId;
            }

            id = R.id.contrast_back;
            AppCompatImageView contrastBack = ViewBindings.findChildViewById(rootView, id);
            if (contrastBack == null) {
                break missingId;
            }

            id = R.id.contrast_display;
            AppCompatImageView contrastDisplay = ViewBindings.findChildViewById(rootView, id);
            if (contrastDisplay == null) {
                break missingId;
            }

            id = R.id.contrast_list;
            RecyclerView contrastList = ViewBindings.findChildViewById(rootView, id);
            if (contrastList == null) {
                break missingId;
            }

            id = R.id.contrast_take;
            AppCompatImageView contrastTake = ViewBindings.findChildViewById(rootView, id);
            if (contrastTake == null) {
                break missingId;
            }

            id = R.id.contrast_title;
            AppCompatTextView contrastTitle = ViewBindings.findChildViewById(rootView, id);
            if (contrastTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed; the cast throws ClassCastException if the
            // layout's root is not a ConstraintLayout.
            return new ActivityContrastBinding((ConstraintLayout) rootView, contrastAlbum, contrastBack,
                    contrastDisplay, contrastList, contrastTake, contrastTitle);
        }
        // Converts the integer id into a readable name such as package:id/contrast_take before it
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
