/*
 * Binds the four child views of the home layout, three text views and one image view, to typed
 * final fields. inflate creates R.layout.activity_homepage and forwards its root to bind. bind
 * searches for home_album, home_hint, home_setting and home_state in that order and stops at the
 * first one not found. The result is either a fully populated instance or a NullPointerException
 * that names the missing id.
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

public final class ActivityHomepageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView homeAlbum;

    @NonNull
    public final AppCompatTextView homeHint;

    @NonNull
    public final AppCompatImageView homeSetting;

    @NonNull
    public final AppCompatTextView homeState;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActivityHomepageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView homeAlbum,
            @NonNull AppCompatTextView homeHint, @NonNull AppCompatImageView homeSetting,
            @NonNull AppCompatTextView homeState) {
        this.rootView = rootView;
        this.homeAlbum = homeAlbum;
        this.homeHint = homeHint;
        this.homeSetting = homeSetting;
        this.homeState = homeState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomepageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so parent only supplies layout params here. Attaching is
        // done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_homepage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomepageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If home_album and home_hint are found but home_setting is not, the break leaves id as
        // R.id.home_setting, and home_state is never looked up.
        missingId: {
            id = R.id.home_album;
            AppCompatTextView homeAlbum = ViewBindings.findChildViewById(rootView, id);
            if (homeAlbum == null) {
                break missingId;
            }

            id = R.id.home_hint;
            AppCompatTextView homeHint = ViewBindings.findChildViewById(rootView, id);
            if (homeHint == null) {
                break missingId;
            }

            id = R.id.home_setting;
            AppCompatImageView homeSetting = ViewBindings.findChildViewById(rootView, id);
            if (homeSetting == null) {
                break missingId;
            }

            id = R.id.home_state;
            AppCompatTextView homeState = ViewBindings.findChildViewById(rootView, id);
            if (homeState == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new ActivityHomepageBinding((ConstraintLayout) rootView, homeAlbum, homeHint, homeSetting,
                    homeState);
        }
        // The id left over from the failed lookup is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
