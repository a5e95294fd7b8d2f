/*
 * Binds the scan_toolbar layout: a back button, a flash toggle, a help icon, an inner toolbar, a
 * red no-barcode text, a scan prompt text and a no-barcode banner with its text. bind resolves the
 * seven required views in declaration order and throws naming the first absent one. The banner
 * text is looked up last, and its absence does not fail the bind. Callers must therefore
 * null-check topbannerNobarcodeText before use, while every other field is non-null for instances
 * built by bind.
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
import com.dalratix.idplus.view.FlashToggleButton;

public final class ScanToolbarBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FlashToggleButton flashIcon;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final ConstraintLayout innerToolbar;

  @NonNull
  public final TextView noBarcodeButtonRed;

  @NonNull
  public final TextView scanDocumentText;

  @NonNull
  public final ConstraintLayout topbannerNobarcode;

  /**
   * The only field that can be null. It is null whenever no view with ID topbanner_nobarcode_text
   * exists in the bound tree.
   */
  @Nullable
  public final TextView topbannerNobarcodeText;

  /**
   * Stores all references as passed, without checks, including a possibly null banner text.
   */
  public ScanToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull FlashToggleButton flashIcon, @NonNull ImageView helpIcon,
      @NonNull ConstraintLayout innerToolbar, @NonNull TextView noBarcodeButtonRed,
      @NonNull TextView scanDocumentText, @NonNull ConstraintLayout topbannerNobarcode,
      @Nullable TextView topbannerNobarcodeText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.flashIcon = flashIcon;
    this.helpIcon = helpIcon;
    this.innerToolbar = innerToolbar;
    this.noBarcodeButtonRed = noBarcodeButtonRed;
    this.scanDocumentText = scanDocumentText;
    this.topbannerNobarcode = topbannerNobarcode;
    this.topbannerNobarcodeText = topbannerNobarcodeText;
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
  public static ScanToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so layout params come from parent, then attaches below only on
    // request; a null parent with attachToParent true makes addView fail.
    View root = inflater.inflate(R.layout.scan_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block holding the name of the first missing view.
    String missingId;
    missingId: {
      missingId = "backButton";
      ImageView backButton = rootView.findViewById(R.id.back_button);
      if (backButton == null) {
        break missingId;
      }

      missingId = "flashIcon";
      // The generic findViewById result is cast on assignment, so a view with this ID of another
      // type throws ClassCastException here rather than yielding null.
      FlashToggleButton flashIcon = rootView.findViewById(R.id.flashIcon);
      if (flashIcon == null) {
        break missingId;
      }

      missingId = "helpIcon";
      ImageView helpIcon = rootView.findViewById(R.id.helpIcon);
      if (helpIcon == null) {
        break missingId;
      }

      missingId = "innerToolbar";
      ConstraintLayout innerToolbar = rootView.findViewById(R.id.inner_toolbar);
      if (innerToolbar == null) {
        break missingId;
      }

      missingId = "noBarcodeButtonRed";
      TextView noBarcodeButtonRed = rootView.findViewById(R.id.noBarcodeButtonRed);
      if (noBarcodeButtonRed == null) {
        break missingId;
      }

      missingId = "scanDocumentText";
      TextView scanDocumentText = rootView.findViewById(R.id.scan_document_text);
      if (scanDocumentText == null) {
        break missingId;
      }

      missingId = "topbannerNobarcode";
      ConstraintLayout topbannerNobarcode = rootView.findViewById(R.id.topbanner_nobarcode);
      if (topbannerNobarcode == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      TextView topbannerNobarcodeText = rootView.findViewById(R.id.topbanner_nobarcode_text);

      // Arguments follow the constructor order. The root cast needs a ConstraintLayout or throws
      // ClassCastException.
      return new ScanToolbarBinding((ConstraintLayout) rootView, backButton, flashIcon, helpIcon,
          innerToolbar, noBarcodeButtonRed, scanDocumentText, topbannerNobarcode,
          topbannerNobarcodeText);
    }
    // For example, with backButton and flashIcon found but helpIcon absent, the message ends with
    // helpIcon and later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
