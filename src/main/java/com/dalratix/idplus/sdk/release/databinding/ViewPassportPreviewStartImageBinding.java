/*
 * Binds R.layout.view_passport_preview_start_image, which has the same seven required child views
 * as the end-image binding, under a different container id. The inflate overloads produce the root
 * view, and bind resolves each child id in order. bind then casts the root to ConstraintLayout and
 * stores everything in a holder whose fields cannot be reassigned. The first failed lookup ends
 * binding with a NullPointerException naming the field. Field names and the ids checked match the
 * end-image binding except for viewPreviewStartImage, so code written against one reads the same
 * views from the other.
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

public final class ViewPassportPreviewStartImageBinding implements ViewBinding {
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
   * Looked up by R.id.view_preview_start_image on the root. Because findViewById also checks the
   * root itself, this can be the very view held in rootView.
   */
  @NonNull
  public final ConstraintLayout viewPreviewStartImage;

  public ViewPassportPreviewStartImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton acceptImage, @NonNull Guideline bottomGuide,
      @NonNull PowerByLogoView powerByDalratixConstraint, @NonNull ImageView previewImage,
      @NonNull ImageButton retakeImage, @NonNull TextView textInformation,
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
  public static ViewPassportPreviewStartImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassportPreviewStartImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root. The manual
    // addView below does the attaching, and it requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_passport_preview_start_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassportPreviewStartImageBinding bind(@NonNull View rootView) {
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
      // Resolved from the snake_case id preview_image, while the neighbouring lookups use
      // camelCase ids.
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

      missingId = "viewPreviewStartImage";
      ConstraintLayout viewPreviewStartImage = rootView.findViewById(R.id.view_preview_start_image);
      if (viewPreviewStartImage == null) {
        break missingId;
      }

      // Each local here has passed its null check. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewPassportPreviewStartImageBinding((ConstraintLayout) rootView, acceptImage,
          bottomGuide, powerByDalratixConstraint, previewImage, retakeImage, textInformation,
          viewPreviewStartImage);
    }
    // missingId still holds the name set just before the failing lookup. For example, with
    // bottomGuide absent, the message is "Missing required view with ID: bottomGuide"; views after
    // it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
