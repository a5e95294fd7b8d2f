/*
 * Binds R.layout.view_preview_selfie_extracted_information, which has the smallest view set here:
 * a preview image, accept and retake buttons, an information text and the outer container. inflate
 * builds the tree without attaching it through the inflater, adds it on request, and calls bind.
 * bind checks five ids in order and throws a NullPointerException naming the first missing field.
 * Otherwise it casts the root to ConstraintLayout and returns a holder whose fields cannot be
 * reassigned.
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

public final class ViewPreviewSelfieExtractedInformationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton acceptImage;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageButton retakeImage;

  @NonNull
  public final TextView textInformation;

  /**
   * findViewById also considers the root itself, so this container can be the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewPreviewSelfieExtractedInformation;

  public ViewPreviewSelfieExtractedInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acceptImage, @NonNull ImageView previewImage,
      @NonNull ImageButton retakeImage, @NonNull TextView textInformation,
      @NonNull ConstraintLayout viewPreviewSelfieExtractedInformation) {
    this.rootView = rootView;
    this.acceptImage = acceptImage;
    this.previewImage = previewImage;
    this.retakeImage = retakeImage;
    this.textInformation = textInformation;
    this.viewPreviewSelfieExtractedInformation = viewPreviewSelfieExtractedInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewSelfieExtractedInformationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewSelfieExtractedInformationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the inflated root while still using parent for
    // layout params. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_preview_selfie_extracted_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewSelfieExtractedInformationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "acceptImage";
      ImageButton acceptImage = rootView.findViewById(R.id.acceptImage);
      if (acceptImage == null) {
        break missingId;
      }

      missingId = "previewImage";
      // Searched by the snake_case id preview_image; a failure is reported under the field name
      // previewImage.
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

      missingId = "viewPreviewSelfieExtractedInformation";
      ConstraintLayout viewPreviewSelfieExtractedInformation =
          rootView.findViewById(R.id.view_preview_selfie_extracted_information);
      if (viewPreviewSelfieExtractedInformation == null) {
        break missingId;
      }

      // All five lookups have succeeded here. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewPreviewSelfieExtractedInformationBinding((ConstraintLayout) rootView,
          acceptImage, previewImage, retakeImage, textInformation,
          viewPreviewSelfieExtractedInformation);
    }
    // Example: if only acceptImage is missing, no other id is searched, and the message reads
    // "Missing required view with ID: acceptImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
