/*
 * Wraps the root of the init frame layout, which has no child ids to look up, so bind only checks
 * the root and casts it to RelativeLayout. inflate builds R.layout.activity_initframe and passes
 * its root to bind.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valsadex.camera.R;

public final class ActivityInitframeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ActivityInitframeBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInitframeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInitframeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_initframe, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInitframeBinding bind(@NonNull View rootView) {
        // The only check here, since no children are searched; a non-null root of another class
        // fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityInitframeBinding((RelativeLayout) rootView);
    }
}
