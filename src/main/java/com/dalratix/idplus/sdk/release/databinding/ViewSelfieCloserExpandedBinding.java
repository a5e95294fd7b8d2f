/*
 * Binds the view_selfie_closer_expanded layout, whose root is a NestedScrollView rather than a
 * ConstraintLayout, so getRoot returns that type. inflate creates the tree and calls bind. bind
 * finds the container, mask image, description and header in order and throws with the field name
 * of the first that is absent. The header is held only as a plain View.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalratix.idplus.sdk.release.R;

public final class ViewSelfieCloserExpandedBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final NestedScrollView helpViewRoot;

    @NonNull
    public final ImageView selfieMaskLayout;

    @NonNull
    public final TextView tvDescription;

    /**
     * Typed as View rather than TextView, so text methods need a cast by the caller. bind accepts
     * whatever view type carries R.id.tv_header.
     */
    @NonNull
    public final View tvHeader;

    /**
     * Assigns the five references unchanged. rootView and helpViewRoot share a type, so swapped
     * arguments would compile without error.
     */
    public ViewSelfieCloserExpandedBinding(
            @NonNull NestedScrollView rootView,
            @NonNull NestedScrollView helpViewRoot,
            @NonNull ImageView selfieMaskLayout,
            @NonNull TextView tvDescription,
            @NonNull View tvHeader) {
        this.rootView = rootView;
        this.helpViewRoot = helpViewRoot;
        this.selfieMaskLayout = selfieMaskLayout;
        this.tvDescription = tvDescription;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSelfieCloserExpandedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSelfieCloserExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must not be null, since it is dereferenced for addView.
        View root = inflater.inflate(R.layout.view_selfie_closer_expanded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSelfieCloserExpandedBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a missing one can be reported.
        String missingName;
        // Missing views are reported in lookup order; a layout without selfie_mask_layout fails
        // with "selfieMaskLayout" before tv_description is looked up.
        missingId: {
            missingName = "helpViewRoot";
            NestedScrollView helpViewRoot = rootView.findViewById(R.id.help_view_root);
            if (helpViewRoot == null) {
                break missingId;
            }

            missingName = "selfieMaskLayout";
            ImageView selfieMaskLayout = rootView.findViewById(R.id.selfie_mask_layout);
            if (selfieMaskLayout == null) {
                break missingId;
            }

            missingName = "tvDescription";
            TextView tvDescription = rootView.findViewById(R.id.tv_description);
            if (tvDescription == null) {
                break missingId;
            }

            missingName = "tvHeader";
            View tvHeader = rootView.findViewById(R.id.tv_header);
            if (tvHeader == null) {
                break missingId;
            }

            // The root must be a NestedScrollView or this cast throws ClassCastException.
            return new ViewSelfieCloserExpandedBinding((NestedScrollView) rootView, helpViewRoot,
                    selfieMaskLayout, tvDescription, tvHeader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
