/*
 * Holds typed references to the views of the view_preview_selfie_start_image layout, built either
 * by inflating that layout or by binding a view tree that is already inflated. Both inflate
 * overloads end in bind, which looks up each child by ID in a fixed order and stops at the first
 * one not found. A binding made by bind therefore has every field set. getRoot hands back the
 * top-level ConstraintLayout that was passed to the constructor.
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
import androidx.viewbinding.ViewBinding;

import com.dalratix.idplus.sdk.release.R;

public final class ViewPreviewSelfieStartImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton acceptImage;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final ImageButton retakeImage;

    @NonNull
    public final TextView textInformation;

    /**
     * Found with findViewById, which also checks the root itself, so this can be the same object
     * as rootView when the root carries this ID.
     */
    @NonNull
    public final ConstraintLayout viewPreviewSelfieStartImage;

    public ViewPreviewSelfieStartImageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton acceptImage,
            @NonNull ConstraintLayout background,
            @NonNull ImageView previewImage,
            @NonNull ImageButton retakeImage,
            @NonNull TextView textInformation,
            @NonNull ConstraintLayout viewPreviewSelfieStartImage) {
        this.rootView = rootView;
        this.acceptImage = acceptImage;
        this.background = background;
        this.previewImage = previewImage;
        this.retakeImage = retakeImage;
        this.textInformation = textInformation;
        this.viewPreviewSelfieStartImage = viewPreviewSelfieStartImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPreviewSelfieStartImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout attributes from the XML are not turned into layout
        // params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPreviewSelfieStartImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with false lets the inflater build layout params from the
        // parent and leaves attaching to the next step. If attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_preview_selfie_start_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPreviewSelfieStartImageBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a missing one can be reported.
        String missingName;
        // A failed lookup breaks out of this block to the throw below, so the first missing view
        // in this order is the one reported. For example, if only preview_image is absent, the
        // message ends in "previewImage", which is the field name and not the resource ID.
        missingId: {
            missingName = "acceptImage";
            ImageButton acceptImage = rootView.findViewById(R.id.acceptImage);
            if (acceptImage == null) {
                break missingId;
            }

            missingName = "background";
            ConstraintLayout background = rootView.findViewById(R.id.background);
            if (background == null) {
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

            missingName = "viewPreviewSelfieStartImage";
            ConstraintLayout viewPreviewSelfieStartImage = rootView.findViewById(R.id.view_preview_selfie_start_image);
            if (viewPreviewSelfieStartImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout, even if
            // every child was found.
            return new ViewPreviewSelfieStartImageBinding((ConstraintLayout) rootView, acceptImage,
                    background, previewImage, retakeImage, textInformation, viewPreviewSelfieStartImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
