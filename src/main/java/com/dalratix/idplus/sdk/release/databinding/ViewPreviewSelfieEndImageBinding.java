/*
 * Binds R.layout.view_preview_selfie_end_image, which holds a preview image, accept and retake
 * buttons, an information text, a background container and an outer container. inflate creates the
 * tree with attach set to false, optionally adds it to the parent, and hands the root to bind.
 * bind checks six ids in order, throws a NullPointerException naming the first missing field, and
 * otherwise casts the root to ConstraintLayout and fills fields that cannot be reassigned.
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

/**
 * Holds the views of R.layout.view_preview_selfie_end_image. Unlike the document end-image
 * bindings, it has no bottomGuide or powerByDalratixConstraint and adds a background view.
 */
public final class ViewPreviewSelfieEndImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton acceptImage;

  /**
   * Resolved from R.id.background; it is declared as a ConstraintLayout, so that id must sit on a
   * ConstraintLayout in the layout.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageButton retakeImage;

  @NonNull
  public final TextView textInformation;

  @NonNull
  public final ConstraintLayout viewPreviewSelfieEndImage;

  public ViewPreviewSelfieEndImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acceptImage, @NonNull ConstraintLayout background,
      @NonNull ImageView previewImage, @NonNull ImageButton retakeImage,
      @NonNull TextView textInformation, @NonNull ConstraintLayout viewPreviewSelfieEndImage) {
    this.rootView = rootView;
    this.acceptImage = acceptImage;
    this.background = background;
    this.previewImage = previewImage;
    this.retakeImage = retakeImage;
    this.textInformation = textInformation;
    this.viewPreviewSelfieEndImage = viewPreviewSelfieEndImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewSelfieEndImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewSelfieEndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_preview_selfie_end_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewSelfieEndImageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "acceptImage";
      ImageButton acceptImage = rootView.findViewById(R.id.acceptImage);
      if (acceptImage == null) {
        break missingId;
      }

      missingId = "background";
      // The lookup is typed by the assignment, so a background view of another class would fail
      // with ClassCastException rather than the NullPointerException below.
      ConstraintLayout background = rootView.findViewById(R.id.background);
      if (background == null) {
        break missingId;
      }

      missingId = "previewImage";
      // The id preview_image is snake_case, while the error text would say previewImage.
      ImageView previewImage = rootView.findViewById(R.id.preview_image);
      if (previewImage == null) {
        break missingId;
      }

      missingId = "retakeImage";
      ImageButton retakeImage = rootView.findViewById(R.id.retakeImage);
      if (retakeImage == null) {
        break missingId;
      }

      missingId = "textInformation";
      TextView textInformation = rootView.findViewById(R.id.textInformation);
      if (textInformation == null) {
        break missingId;
      }

      missingId = "viewPreviewSelfieEndImage";
      ConstraintLayout viewPreviewSelfieEndImage =
          rootView.findViewById(R.id.view_preview_selfie_end_image);
      if (viewPreviewSelfieEndImage == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ViewPreviewSelfieEndImageBinding((ConstraintLayout) rootView, acceptImage,
          background, previewImage, retakeImage, textInformation, viewPreviewSelfieEndImage);
    }
    // Example: if R.id.background is missing, acceptImage is found, missingId becomes
    // "background", and the message reads "Missing required view with ID: background".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
