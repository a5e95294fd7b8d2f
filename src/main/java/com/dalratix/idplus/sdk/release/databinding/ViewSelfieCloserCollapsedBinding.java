/*
 * Binds the three views of the view_selfie_closer_collapsed layout: a container, an arrow image
 * and a header text. inflate builds the tree and passes it to bind. bind checks each ID in turn
 * and either returns a binding with all fields set or throws naming the first missing field.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalratix.idplus.sdk.release.R;

public final class ViewSelfieCloserCollapsedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout helpViewRoot;

    @NonNull
    public final ImageView ivArrowIconSelfie;

    @NonNull
    public final TextView tvHeader;

    /**
     * Keeps the references as passed; nothing here checks for null or that the views share a tree.
     */
    public ViewSelfieCloserCollapsedBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout helpViewRoot,
            @NonNull ImageView ivArrowIconSelfie,
            @NonNull TextView tvHeader) {
        this.rootView = rootView;
        this.helpViewRoot = helpViewRoot;
        this.ivArrowIconSelfie = ivArrowIconSelfie;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelfieCloserCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelfieCloserCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.view_selfie_closer_collapsed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelfieCloserCollapsedBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a missing one can be reported.
        String missingName;
        // Lookups run helpViewRoot, ivArrowIconSelfie, tvHeader; if help_view_root and tv_header
        // are both absent, only "helpViewRoot" is reported, because the block is left at the first
        // failure.
        missingId: {
            missingName = "helpViewRoot";
            ConstraintLayout helpViewRoot = rootView.findViewById(R.id.help_view_root);
            if (helpViewRoot == null) {
                break missingId;
            }

            missingName = "ivArrowIconSelfie";
            ImageView ivArrowIconSelfie = rootView.findViewById(R.id.iv_arrow_icon_selfie);
            if (ivArrowIconSelfie == null) {
                break missingId;
            }

            missingName = "tvHeader";
            TextView tvHeader = rootView.findViewById(R.id.tv_header);
            if (tvHeader == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException after
            // the lookups have passed.
            return new ViewSelfieCloserCollapsedBinding((ConstraintLayout) rootView, helpViewRoot,
                    ivArrowIconSelfie, tvHeader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
