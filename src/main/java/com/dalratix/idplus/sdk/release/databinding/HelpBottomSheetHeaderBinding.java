/*
 * Binds the help_bottom_sheet_header layout, an arrow image and a header text under a
 * ConstraintLayout root. inflate builds the layout and calls bind. HelpBottomSheetContainerBinding
 * also calls bind directly on a header view that is already inflated. The arrow is looked up
 * before the text, so if both are absent the error names ivArrowIcon.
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

public final class HelpBottomSheetHeaderBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final TextView tvHeader;

  public HelpBottomSheetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrowIcon, @NonNull TextView tvHeader) {
    this.rootView = rootView;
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
  public static HelpBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached by the addView below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.help_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBottomSheetHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "ivArrowIcon";
      // findViewById also matches the view it is called on, not only its descendants.
      ImageView ivArrowIcon = rootView.findViewById(R.id.iv_arrow_icon);
      if (ivArrowIcon == null) {
        break missingId;
      }

      missingId = "tvHeader";
      TextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, or the cast throws ClassCastException.
      return new HelpBottomSheetHeaderBinding((ConstraintLayout) rootView, ivArrowIcon, tvHeader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
