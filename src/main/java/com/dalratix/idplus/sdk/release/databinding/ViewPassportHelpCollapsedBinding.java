/*
 * Binds view_passport_help_collapsed: a help root ConstraintLayout, an arrow image and a header
 * text under a ConstraintLayout root. The shape matches the license collapsed bindings, but the
 * arrow is found by iv_arrow_icon_passport rather than iv_arrow_icon. bind checks the views in
 * order and throws NullPointerException naming the first absent one.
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

public final class ViewPassportHelpCollapsedBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout helpViewRoot;

  /**
   * Differs in name and ID from the arrow field of the license bindings, so code shared across
   * those bindings cannot use the same field name here.
   */
  @NonNull
  public final ImageView ivArrowIconPassport;

  @NonNull
  public final TextView tvHeader;

  /**
   * Stores references as passed; only bind ensures none is null.
   */
  public ViewPassportHelpCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout helpViewRoot, @NonNull ImageView ivArrowIconPassport,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.helpViewRoot = helpViewRoot;
    this.ivArrowIconPassport = ivArrowIconPassport;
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
  public static ViewPassportHelpCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassportHelpCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below attaches when asked and then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_passport_help_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassportHelpCollapsedBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "helpViewRoot";
      ConstraintLayout helpViewRoot = rootView.findViewById(R.id.help_view_root);
      if (helpViewRoot == null) {
        break missingId;
      }

      missingId = "ivArrowIconPassport";
      // A layout that carries only iv_arrow_icon fails here, and the message ends in
      // ivArrowIconPassport.
      ImageView ivArrowIconPassport = rootView.findViewById(R.id.iv_arrow_icon_passport);
      if (ivArrowIconPassport == null) {
        break missingId;
      }

      missingId = "tvHeader";
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      // Cast throws ClassCastException unless the root is a ConstraintLayout.
      return new ViewPassportHelpCollapsedBinding((ConstraintLayout) rootView,
          helpViewRoot, ivArrowIconPassport, tvHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
