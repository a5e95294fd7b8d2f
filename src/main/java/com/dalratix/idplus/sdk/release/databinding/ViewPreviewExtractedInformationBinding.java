/*
 * Binds R.layout.view_preview_extracted_information to typed fields. The view set matches the
 * end-image bindings (preview image, accept and retake buttons, information text, bottom
 * guideline, logo view) plus the view_preview_extracted_information container. The inflate
 * overloads produce the root without attaching it through the inflater and pass it to bind. bind
 * checks the seven ids in a fixed order and stops at the first missing one with a
 * NullPointerException naming the field. On success it casts the root to ConstraintLayout and
 * keeps all views in fields that cannot be reassigned, for direct access by callers.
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

public final class ViewPreviewExtractedInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton acceptImage;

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

  /**
   * Found by findViewById from the root. That call also matches the root itself, so this can be
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout viewPreviewExtractedInformation;

  public ViewPreviewExtractedInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acceptImage, @NonNull Guideline bottomGuide,
      @NonNull PowerByLogoView powerByDalratixConstraint, @NonNull ImageView previewImage,
      @NonNull ImageButton retakeImage, @NonNull TextView textInformation,
      @NonNull ConstraintLayout viewPreviewExtractedInformation) {
    this.rootView = rootView;
    this.acceptImage = acceptImage;
    this.bottomGuide = bottomGuide;
    this.powerByDalratixConstraint = powerByDalratixConstraint;
    this.previewImage = previewImage;
    this.retakeImage = retakeImage;
    this.textInformation = textInformation;
    this.viewPreviewExtractedInformation = viewPreviewExtractedInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewExtractedInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewExtractedInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives correct layout params and keeps the return value
    // as the inflated root. The optional addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.view_preview_extracted_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewExtractedInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "acceptImage";
      ImageButton acceptImage = rootView.findViewById(R.id.acceptImage);
      if (acceptImage == null) {
        break missingId;
      }

      missingId = "bottomGuide";
      Guideline bottomGuide = rootView.findViewById(R.id.bottomGuide);
      if (bottomGuide == null) {
        break missingId;
      }

      missingId = "powerByDalratixConstraint";
      PowerByLogoView powerByDalratixConstraint = rootView.findViewById(R.id.powerByDalratixConstraint);
      if (powerByDalratixConstraint == null) {
        break missingId;
      }

      missingId = "previewImage";
      // Uses the snake_case id preview_image; a failure here is reported under the camelCase field
      // name previewImage.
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

      missingId = "viewPreviewExtractedInformation";
      // The last lookup, so it is reached only when the other six ids were found.
      ConstraintLayout viewPreviewExtractedInformation =
          rootView.findViewById(R.id.view_preview_extracted_information);
      if (viewPreviewExtractedInformation == null) {
        break missingId;
      }

      // All seven views are non-null at this point. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the lookups.
      return new ViewPreviewExtractedInformationBinding((ConstraintLayout) rootView, acceptImage,
          bottomGuide, powerByDalratixConstraint, previewImage, retakeImage, textInformation,
          viewPreviewExtractedInformation);
    }
    // Example: with textInformation absent, five lookups succeed and missingId is
    // "textInformation". The break skips the return, and the message ends in textInformation.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
