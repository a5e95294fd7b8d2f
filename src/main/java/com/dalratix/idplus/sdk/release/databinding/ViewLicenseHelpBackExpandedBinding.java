/*
 * Binds view_license_help_back_expanded: a NestedScrollView root holding a help root scroll view,
 * a mask image, a no-barcode button and a description text. Both inflate overloads go through
 * bind, which resolves the four views in order and throws naming the first missing one. Its
 * lookups match ViewLicenseHelpFrontExpandedBinding except for the added button.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.dalratix.idplus.sdk.release.R;

public final class ViewLicenseHelpBackExpandedBinding {

  @NonNull
  public final NestedScrollView rootView;

  /**
   * Typed like rootView. Because lookups include the root itself, both fields are the same object
   * when the root carries help_view_root.
   */
  @NonNull
  public final NestedScrollView helpViewRoot;

  @NonNull
  public final ImageView licenseMaskLayout;

  @NonNull
  public final Button noBarcodeButton;

  @NonNull
  public final TextView tvDescription;

  /**
   * Stores references without checks; only bind ensures they are non-null.
   */
  public ViewLicenseHelpBackExpandedBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView helpViewRoot, @NonNull ImageView licenseMaskLayout,
      @NonNull Button noBarcodeButton, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.helpViewRoot = helpViewRoot;
    this.licenseMaskLayout = licenseMaskLayout;
    this.noBarcodeButton = noBarcodeButton;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public NestedScrollView getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewLicenseHelpBackExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLicenseHelpBackExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches below on request; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_license_help_back_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLicenseHelpBackExpandedBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "helpViewRoot";
      NestedScrollView helpViewRoot = rootView.findViewById(R.id.help_view_root);
      if (helpViewRoot == null) {
        break missingId;
      }

      missingId = "licenseMaskLayout";
      ImageView licenseMaskLayout = rootView.findViewById(R.id.license_mask_layout);
      if (licenseMaskLayout == null) {
        break missingId;
      }

      missingId = "noBarcodeButton";
      // Cast to Button on assignment, so a non-button view with this ID throws ClassCastException
      // here.
      Button noBarcodeButton = rootView.findViewById(R.id.noBarcodeButton);
      if (noBarcodeButton == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView tvDescription = rootView.findViewById(R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or the cast throws ClassCastException.
      return new ViewLicenseHelpBackExpandedBinding((NestedScrollView) rootView,
          helpViewRoot, licenseMaskLayout, noBarcodeButton, tvDescription);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
