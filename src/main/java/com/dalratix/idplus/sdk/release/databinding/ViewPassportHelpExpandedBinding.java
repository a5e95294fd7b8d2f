/*
 * Binds R.layout.view_passport_help_expanded to typed fields. The inflate overloads build the view
 * tree and pass its root to bind, which finds three required child views by id and keeps them,
 * with the root, in a holder whose fields cannot be reassigned. A missing child fails at once with
 * a NullPointerException that names the field, and a root that is not a NestedScrollView fails the
 * cast in bind.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.dalratix.idplus.sdk.release.R;

public final class ViewPassportHelpExpandedBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView helpViewRoot;

  @NonNull
  public final ConstraintLayout passportMaskLayout;

  @NonNull
  public final TextView tvDescription;

  public ViewPassportHelpExpandedBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView helpViewRoot, @NonNull ConstraintLayout passportMaskLayout,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.helpViewRoot = helpViewRoot;
    this.passportMaskLayout = passportMaskLayout;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassportHelpExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassportHelpExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent with attach set to false, so it can take layout params from the
    // parent and still returns the inflated root rather than the parent. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_passport_help_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassportHelpExpandedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    missingId: {
      missingId = "helpViewRoot";
      NestedScrollView helpViewRoot = rootView.findViewById(R.id.help_view_root);
      if (helpViewRoot == null) {
        break missingId;
      }

      missingId = "passportMaskLayout";
      ConstraintLayout passportMaskLayout = rootView.findViewById(R.id.passport_mask_layout);
      if (passportMaskLayout == null) {
        break missingId;
      }

      missingId = "tvDescription";
      TextView tvDescription = rootView.findViewById(R.id.tv_description);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, and it throws ClassCastException if
      // the inflated root is not a NestedScrollView.
      return new ViewPassportHelpExpandedBinding((NestedScrollView) rootView, helpViewRoot,
          passportMaskLayout, tvDescription);
    }
    // Reached only through a break. The text uses the Java field name, not the resource id, so a
    // missing R.id.tv_description reads "Missing required view with ID: tvDescription".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
