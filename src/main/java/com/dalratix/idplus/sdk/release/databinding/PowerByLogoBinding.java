/*
 * Binds the power_by_logo layout, giving access to a logo image and a ConstraintLayout container
 * under a ConstraintLayout root. Both inflate overloads route through bind. bind looks up the
 * image before the container and throws NullPointerException naming the first one that is missing.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalratix.idplus.sdk.release.R;

public final class PowerByLogoBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView powerByDalratix;

  @NonNull
  public final ConstraintLayout powerByDalratixContainer;

  /**
   * Stores the references without checks; only instances made by bind are sure to hold non-null
   * views.
   */
  public PowerByLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView powerByDalratix,
      @NonNull ConstraintLayout powerByDalratixContainer) {
    this.rootView = rootView;
    this.powerByDalratix = powerByDalratix;
    this.powerByDalratixContainer = powerByDalratixContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PowerByLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerByLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is done below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.power_by_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerByLogoBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "powerByDalratix";
      ImageView powerByDalratix = rootView.findViewById(R.id.power_by_dalratix);
      if (powerByDalratix == null) {
        break missingId;
      }

      missingId = "powerByDalratixContainer";
      // Both lookups start at rootView, so the image need not sit inside the container for either
      // to be found.
      ConstraintLayout powerByDalratixContainer = rootView.findViewById(R.id.power_by_dalratix_container);
      if (powerByDalratixContainer == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new PowerByLogoBinding((ConstraintLayout) rootView, powerByDalratix,
          powerByDalratixContainer);
    }
    // E.g. with the logo present but no container ID: "Missing required view with ID:
    // powerByDalratixContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
