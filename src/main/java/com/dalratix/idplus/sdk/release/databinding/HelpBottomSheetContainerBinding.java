/*
 * Holds typed references to the views of the help_bottom_sheet_container layout, so callers need
 * not look them up again. Both inflate overloads build the layout and pass its root to bind. bind
 * resolves the required children by ID in a fixed order and stops at the first one that is absent.
 * The header child is bound in turn through HelpBottomSheetHeaderBinding.bind, so that view's own
 * two children must also be present. All fields are final and set once in the constructor.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalratix.idplus.sdk.release.R;

public final class HelpBottomSheetContainerBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HelpBottomSheetHeaderBinding headerContainer;

  @NonNull
  public final FrameLayout helpContentContainer;

  @NonNull
  public final ConstraintLayout sheetContainer;

  /**
   * Stores the references as given, with no checks, so the non-null promise holds only for
   * instances built by bind.
   */
  public HelpBottomSheetContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull HelpBottomSheetHeaderBinding headerContainer,
      @NonNull FrameLayout helpContentContainer, @NonNull ConstraintLayout sheetContainer) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.helpContentContainer = helpContentContainer;
    this.sheetContainer = sheetContainer;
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
  public static HelpBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpBottomSheetContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view. The addView below attaches it only when asked, and parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.help_bottom_sheet_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpBottomSheetContainerBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "headerContainer";
      View headerContainer = rootView.findViewById(R.id.header_container);
      if (headerContainer == null) {
        break missingId;
      }
      // If the header view lacks its children, the exception comes from the nested bind and names
      // ivArrowIcon or tvHeader, not headerContainer.
      HelpBottomSheetHeaderBinding binding_headerContainer = HelpBottomSheetHeaderBinding.bind(headerContainer);

      missingId = "helpContentContainer";
      FrameLayout helpContentContainer = rootView.findViewById(R.id.help_content_container);
      if (helpContentContainer == null) {
        break missingId;
      }

      missingId = "sheetContainer";
      ConstraintLayout sheetContainer = rootView.findViewById(R.id.sheet_container);
      if (sheetContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new HelpBottomSheetContainerBinding((ConstraintLayout) rootView, binding_headerContainer,
          helpContentContainer, sheetContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
