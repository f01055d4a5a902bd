/*
 * Holds typed references to the views of the camera screen layout, so callers reach them without
 * their own id lookups. A caller gets an instance from one of the two inflate methods, which build
 * R.layout.activity_camera and pass its root to bind, or by calling bind on a tree that is already
 * built. bind resolves fifteen child ids one at a time and creates the object only when every one
 * is found; otherwise it throws, naming the first id that was missing. All references are final
 * and set once, so the instance never sees views added or replaced later.
 */
package com.valsadex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valsadex.camera.R;
import com.valsadex.camera.uirelated.funcpage.camerashow.CameraDialView;

public final class ActivityCameraBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; the cast in bind is what guarantees it really is a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout cameraAction;

    @NonNull
    public final AppCompatImageView cameraAlbum;

    @NonNull
    public final AppCompatImageView cameraDisplay;

    @NonNull
    public final AppCompatImageView cameraPhoto;

    @NonNull
    public final LinearLayout cameraRecord;

    /**
     * Declared as plain View, so bind accepts any view class under this id, unlike the fields with
     * narrower types.
     */
    @NonNull
    public final View cameraRecordPoint;

    @NonNull
    public final AppCompatTextView cameraRecordTime;

    @NonNull
    public final AppCompatImageView cameraRotation;

    /**
     * CameraDialView is this app's own class; a view of another class under camera_rotation_dial
     * makes bind fail with ClassCastException rather than with the missing-id exception.
     */
    @NonNull
    public final CameraDialView cameraRotationDial;

    @NonNull
    public final AppCompatImageView cameraScreen;

    @NonNull
    public final AppCompatImageView cameraSetting;

    @NonNull
    public final FrameLayout cameraType;

    @NonNull
    public final AppCompatImageView cameraTypeBg;

    @NonNull
    public final AppCompatImageView cameraTypeIcon;

    @NonNull
    public final AppCompatImageView cameraVideo;

    /**
     * Private, so the only way to get an instance is through bind, which has already checked that
     * none of these arguments is null.
     */
    private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout cameraAction,
            @NonNull AppCompatImageView cameraAlbum, @NonNull AppCompatImageView cameraDisplay,
            @NonNull AppCompatImageView cameraPhoto, @NonNull LinearLayout cameraRecord,
            @NonNull View cameraRecordPoint, @NonNull AppCompatTextView cameraRecordTime,
            @NonNull AppCompatImageView cameraRotation, @NonNull CameraDialView cameraRotationDial,
            @NonNull AppCompatImageView cameraScreen, @NonNull AppCompatImageView cameraSetting,
            @NonNull FrameLayout cameraType, @NonNull AppCompatImageView cameraTypeBg,
            @NonNull AppCompatImageView cameraTypeIcon, @NonNull AppCompatImageView cameraVideo) {
        this.rootView = rootView;
        this.cameraAction = cameraAction;
        this.cameraAlbum = cameraAlbum;
        this.cameraDisplay = cameraDisplay;
        this.cameraPhoto = cameraPhoto;
        this.cameraRecord = cameraRecord;
        this.cameraRecordPoint = cameraRecordPoint;
        this.cameraRecordTime = cameraRecordTime;
        this.cameraRotation = cameraRotation;
        this.cameraRotationDial = cameraRotationDial;
        this.cameraScreen = cameraScreen;
        this.cameraSetting = cameraSetting;
        this.cameraType = cameraType;
        this.cameraTypeBg = cameraTypeBg;
        this.cameraTypeIcon = cameraTypeIcon;
        this.cameraVideo = cameraVideo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root stays detached and gets no layout params from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here
        // and the returned view is the layout root itself. The attach happens below through
        // addView, so attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if an id is missing the exception comes with the root
        // already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id before searching. When a lookup returns null, the break
        // skips the return and id still names the view that was not found. For example, if
        // camera_action is found but camera_album is not, the block exits with id equal to
        // R.id.camera_album, and camera_display and the ids after it are never searched.
        missingId: {
            id = R.id.camera_action;
            // findChildViewById searches beneath rootView, and its result is cast to the declared
            // local type on assignment, so a view of the wrong class throws ClassCastException
            // instead of taking the break.
            LinearLayout cameraAction = ViewBindings.findChildViewById(rootView, id);
            if (cameraAction == null) {
                break missingId;
            }

            id = R.id.camera_album;
            AppCompatImageView cameraAlbum = ViewBindings.findChildViewById(rootView, id);
            if (cameraAlbum == null) {
                break missingId;
            }

            id = R.id.camera_display;
            AppCompatImageView cameraDisplay = ViewBindings.findChildViewById(rootView, id);
            if (cameraDisplay == null) {
                break missingId;
            }

            id = R.id.camera_photo;
            AppCompatImageView cameraPhoto = ViewBindings.findChildViewById(rootView, id);
            if (cameraPhoto == null) {
                break missingId;
            }

            id = R.id.camera_record;
            LinearLayout cameraRecord = ViewBindings.findChildViewById(rootView, id);
            if (cameraRecord == null) {
                break missingId;
            }

            id = R.id.camera_record_point;
            View cameraRecordPoint = ViewBindings.findChildViewById(rootView, id);
            if (cameraRecordPoint == null) {
                break missingId;
            }

            id = R.id.camera_record_time;
            AppCompatTextView cameraRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (cameraRecordTime == null) {
                break missingId;
            }

            id = R.id.camera_rotation;
            AppCompatImageView cameraRotation = ViewBindings.findChildViewById(rootView, id);
            if (cameraRotation == null) {
                break missingId;
            }

            id = R.id.camera_rotation_dial;
            CameraDialView cameraRotationDial = ViewBindings.findChildViewById(rootView, id);
            if (cameraRotationDial == null) {
                break missingId;
            }

            id = R.id.camera_screen;
            AppCompatImageView cameraScreen = ViewBindings.findChildViewById(rootView, id);
            if (cameraScreen == null) {
                break missingId;
            }

            id = R.id.camera_setting;
            AppCompatImageView cameraSetting = ViewBindings.findChildViewById(rootView, id);
            if (cameraSetting == null) {
                break missingId;
            }

            id = R.id.camera_type;
            FrameLayout cameraType = ViewBindings.findChildViewById(rootView, id);
            if (cameraType == null) {
                break missingId;
            }

            id = R.id.camera_type_bg;
            AppCompatImageView cameraTypeBg = ViewBindings.findChildViewById(rootView, id);
            if (cameraTypeBg == null) {
                break missingId;
            }

            id = R.id.camera_type_icon;
            AppCompatImageView cameraTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (cameraTypeIcon == null) {
                break missingId;
            }

            id = R.id.camera_video;
            AppCompatImageView cameraVideo = ViewBindings.findChildViewById(rootView, id);
            if (cameraVideo == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the cast throws ClassCastException
            // if the layout's root is not a ConstraintLayout.
            return new ActivityCameraBinding((ConstraintLayout) rootView, cameraAction, cameraAlbum, cameraDisplay,
                    cameraPhoto, cameraRecord, cameraRecordPoint, cameraRecordTime, cameraRotation, cameraRotationDial,
                    cameraScreen, cameraSetting, cameraType, cameraTypeBg, cameraTypeIcon, cameraVideo);
        }
        // getResourceName turns the integer into a full name of the form package:type/entry, so
        // the message ends with something like id/camera_album rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
