/*
 * Binds view_license_help_front_collapsed, with a help root ConstraintLayout, an arrow image and a
 * header text under a ConstraintLayout root. Its structure and lookup order match
 * ViewLicenseHelpBackCollapsedBinding, and only the inflated layout differs. bind stops at the
 * first absent view and throws NullPointerException with that view's name.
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

import com.dalratix.idplus.sdk.release.R;

public final class ViewLicenseHelpFrontCollapsedBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout helpViewRoot;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final TextView tvHeader;

  /**
   * Stores references as given; only bind guarantees they are non-null.
   */
  public ViewLicenseHelpFrontCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout helpViewRoot, @NonNull ImageView ivArrowIcon,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.helpViewRoot = helpViewRoot;
    this.ivArrowIcon = ivArrowIcon;
    this.tvHeader = tvHeader;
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
  public static ViewLicenseHelpFrontCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLicenseHelpFrontCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; addView below attaches when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_license_help_front_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLicenseHelpFrontCollapsedBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "helpViewRoot";
      // findViewById matches rootView itself too, so this may return the root when the root has ID
      // help_view_root.
      ConstraintLayout helpViewRoot = rootView.findViewById(R.id.help_view_root);
      if (helpViewRoot == null) {
        break missingId;
      }

      missingId = "ivArrowIcon";
      ImageView ivArrowIcon = rootView.findViewById(R.id.iv_arrow_icon);
      if (ivArrowIcon == null) {
        break missingId;
      }

      missingId = "tvHeader";
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      // Cast fails with ClassCastException unless the root is a ConstraintLayout.
      return new ViewLicenseHelpFrontCollapsedBinding((ConstraintLayout) rootView,
          helpViewRoot, ivArrowIcon, tvHeader);
    }
    // For example, a tree with help_view_root and iv_arrow_icon but no tv_header gives a message
    // ending in tvHeader.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
