/*
 * Binds the language screen, made of a nested top bar binding and a ListView. bind finds the view
 * under lanauge_topbar, builds an AppTopBarBinding from it, and then finds language_list. The
 * outer instance is created only after both steps succeed. inflate builds
 * R.layout.activity_language and passes its root to bind.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;

public final class ActivityLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds a binding object rather than a view, so the top bar's children are reached through
     * that binding's own fields.
     */
    @NonNull
    public final AppTopBarBinding lanaugeTopbar;

    @NonNull
    public final ListView languageList;

    private ActivityLanguageBinding(@NonNull LinearLayout rootView, @NonNull AppTopBarBinding lanaugeTopbar,
            @NonNull ListView languageList) {
        this.rootView = rootView;
        this.lanaugeTopbar = lanaugeTopbar;
        this.languageList = languageList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so parent only supplies layout params; with attachToParent
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLanguageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.lanauge_topbar;
            // Looked up as a plain View because only its presence is checked here; its children
            // are resolved by AppTopBarBinding.bind.
            View lanaugeTopbar = ViewBindings.findChildViewById(rootView, id);
            if (lanaugeTopbar == null) {
                break missingId;
            }
            // Any exception thrown inside AppTopBarBinding.bind is not caught here. It leaves this
            // method directly without the missing-id message below, and language_list is then
            // never searched.
            AppTopBarBinding binding_lanaugeTopbar = AppTopBarBinding.bind(lanaugeTopbar);

            id = R.id.language_list;
            ListView languageList = ViewBindings.findChildViewById(rootView, id);
            if (languageList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityLanguageBinding((LinearLayout) rootView, binding_lanaugeTopbar, languageList);
        }
        // At this point id holds whichever of the two ids was not found, and it is turned into its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
