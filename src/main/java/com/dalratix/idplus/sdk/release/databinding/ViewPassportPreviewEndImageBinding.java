/*
 * Binds R.layout.view_passport_preview_end_image: a preview ImageView, accept and retake
 * ImageButtons, an information TextView, a bottom Guideline and a PowerByLogoView. inflate creates
 * the tree without attaching it, adds it to the parent only on request, and hands the root to
 * bind. bind resolves seven required ids in a fixed order, casts the root to ConstraintLayout and
 * returns a holder whose fields cannot be reassigned. Callers then read the public fields
 * directly, and no lookup is repeated after construction.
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

public final class ViewPassportPreviewEndImageBinding implements ViewBinding {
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
   * findViewById matches the view it is called on as well as its descendants, so this may be the
   * same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout viewPreviewEndImage;

  public ViewPassportPreviewEndImageBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewPassportPreviewEndImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassportPreviewEndImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root and still applies the
    // parent's layout params. Adding the view afterwards means a true attachToParent with a null
    // parent throws.
    View root = inflater.inflate(R.layout.view_passport_preview_end_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassportPreviewEndImageBinding bind(@NonNull View rootView) {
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
      // The resource id is snake_case (preview_image), but a failure here is reported as
      // previewImage, so search the layout for the id form.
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

      // Runs only after all seven lookups succeed. The cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new ViewPassportPreviewEndImageBinding((ConstraintLayout) rootView, acceptImage,
          bottomGuide, powerByDalratixConstraint, previewImage, retakeImage, textInformation,
          viewPreviewEndImage);
    }
    // Example: if preview_image is absent, the first three lookups succeed and missingId was just
    // set to "previewImage". The break skips the return, and the message reads "Missing required
    // view with ID: previewImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
