/*
 * Binds R.layout.view_preview_end_image to typed fields, using the same field set and lookup order
 * as the passport end-image binding but a different layout resource. inflate builds the tree
 * without attaching it, adds it to the parent when asked, and delegates to bind. bind finds seven
 * required views, fails with a NullPointerException on the first missing one, and otherwise casts
 * the root to ConstraintLayout and returns a holder whose fields cannot be reassigned.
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

public final class ViewPreviewEndImageBinding implements ViewBinding {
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
   * The id view_preview_end_image is searched from the root, which findViewById also tests, so
   * this field may alias rootView.
   */
  @NonNull
  public final ConstraintLayout viewPreviewEndImage;

  public ViewPreviewEndImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acceptImage, @NonNull Guideline bottomGuide,
      @NonNull PowerByLogoView powerByDalratixConstraint, @NonNull ImageView previewImage,
      @NonNull ImageButton retakeImage, @NonNull TextView textInformation,
      @NonNull ConstraintLayout viewPreviewEndImage) {
    this.rootView = rootView;
    this.acceptImage = acceptImage;
    this.bottomGuide = bottomGuide;
    this.powerByDalratixConstraint = powerByDalratixConstraint;
    this.previewImage = previewImage;
    this.retakeImage = retakeImage;
    this.textInformation = textInformation;
    this.viewPreviewEndImage = viewPreviewEndImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewEndImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPreviewEndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root instead of the parent while
    // still using the parent for layout params. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_preview_end_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPreviewEndImageBinding bind(@NonNull View rootView) {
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
      // The field is named previewImage but the id is preview_image; the error message uses the
      // field name.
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

      missingId = "viewPreviewEndImage";
      ConstraintLayout viewPreviewEndImage = rootView.findViewById(R.id.view_preview_end_image);
      if (viewPreviewEndImage == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root cast fails with
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewPreviewEndImageBinding((ConstraintLayout) rootView, acceptImage, bottomGuide,
          powerByDalratixConstraint, previewImage, retakeImage, textInformation,
          viewPreviewEndImage);
    }
    // Example: if retakeImage is missing, four lookups succeed and missingId becomes
    // "retakeImage". The break jumps here, giving "Missing required view with ID: retakeImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
