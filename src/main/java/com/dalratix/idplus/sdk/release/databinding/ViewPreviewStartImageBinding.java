/*
 * Gives typed access to the views of the view_preview_start_image layout, including a Guideline
 * and a PowerByLogoView next to the preview image, the accept and retake buttons and the info
 * text. Callers reach it through inflate, which delegates to bind, or by calling bind on an
 * inflated tree. bind resolves the seven children in a fixed order and throws on the first absent
 * ID. The binding is then built around the root, which must be a ConstraintLayout.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.view.PowerByLogoView;

public final class ViewPreviewStartImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton acceptImage;

    /**
     * A Guideline is a ConstraintLayout helper and draws nothing, but bind still requires it, so
     * removing it from the layout makes binding fail.
     */
    @NonNull
    public final Guideline bottomGuide;

    @NonNull
    public final PowerByLogoView powerByDalratixConstraint;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageButton retakeImage;

    @NonNull
    public final TextView textInformation;

    @NonNull
    public final ConstraintLayout viewPreviewStartImage;

    /**
     * Plain field assignment with no validation; callers that build the binding by hand must make
     * sure every view belongs to the same inflated tree.
     */
    public ViewPreviewStartImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton acceptImage,
            @NonNull Guideline bottomGuide,
            @NonNull PowerByLogoView powerByDalratixConstraint,
            @NonNull ImageView previewImage,
            @NonNull ImageButton retakeImage,
            @NonNull TextView textInformation,
            @NonNull ConstraintLayout viewPreviewStartImage) {
        this.rootView = rootView;
        this.acceptImage = acceptImage;
        this.bottomGuide = bottomGuide;
        this.powerByDalratixConstraint = powerByDalratixConstraint;
        this.previewImage = previewImage;
        this.retakeImage = retakeImage;
        this.textInformation = textInformation;
        this.viewPreviewStartImage = viewPreviewStartImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPreviewStartImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view whose root layout attributes are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPreviewStartImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly. Passing false keeps the parent only as a source of layout params.
        View root = inflater.inflate(R.layout.view_preview_start_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPreviewStartImageBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a missing one can be reported.
        String missingName;
        // Each null result jumps past the return to the throw. With R.id.bottomGuide missing, for
        // instance, lookups stop there and the message names "bottomGuide", and the later views
        // are never searched for.
        missingId: {
            missingName = "acceptImage";
            ImageButton acceptImage = rootView.findViewById(R.id.acceptImage);
            if (acceptImage == null) {
                break missingId;
            }

            missingName = "bottomGuide";
            Guideline bottomGuide = rootView.findViewById(R.id.bottomGuide);
            if (bottomGuide == null) {
                break missingId;
            }

            missingName = "powerByDalratixConstraint";
            PowerByLogoView powerByDalratixConstraint = rootView.findViewById(R.id.powerByDalratixConstraint);
            if (powerByDalratixConstraint == null) {
                break missingId;
            }

            missingName = "previewImage";
            ImageView previewImage = rootView.findViewById(R.id.preview_image);
            if (previewImage == null) {
                break missingId;
            }

            missingName = "retakeImage";
            ImageButton retakeImage = rootView.findViewById(R.id.retakeImage);
            if (retakeImage == null) {
                break missingId;
            }

            missingName = "textInformation";
            TextView textInformation = rootView.findViewById(R.id.textInformation);
            if (textInformation == null) {
                break missingId;
            }

            missingName = "viewPreviewStartImage";
            ConstraintLayout viewPreviewStartImage = rootView.findViewById(R.id.view_preview_start_image);
            if (viewPreviewStartImage == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all lookups succeed, so a wrong root
            // type shows up as a ClassCastException rather than a missing-view error.
            return new ViewPreviewStartImageBinding((ConstraintLayout) rootView, acceptImage,
                    bottomGuide, powerByDalratixConstraint, previewImage, retakeImage, textInformation,
                    viewPreviewStartImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
