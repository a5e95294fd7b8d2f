/*
 * View binding for the license back scanner layout: it inflates that layout, finds each required
 * child by id, and exposes them as final fields. Both inflate overloads end in bind, which can
 * also be called directly on an already inflated root; bind either returns a fully populated
 * binding or throws naming the first missing view. The root must be a CoordinatorLayout because
 * bind casts it, and the toolbar child is wrapped in its own nested ScanToolbarBinding.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.otaliastudios.cameraview.CameraView;
import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.view.AlertBubbleInfo;
import com.dalratix.idplus.view.CaptureAnimationView;
import com.dalratix.idplus.view.GraphicOverlay;
import com.dalratix.idplus.view.HelpBottomSheet;
import com.dalratix.idplus.view.PowerByLogoView;

public final class ActivityLicenseBackScannerBinding {

  /**
   * The inflated layout's root; bind receives it as a plain View and casts it, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AlertBubbleInfo alertBubble;

  @NonNull
  public final ConstraintLayout bottomStatusBar;

  /**
   * Found under resource id camera_view; field names are camelCase while several resource ids are
   * snake_case, so renaming one does not rename the other.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CaptureAnimationView captureAnimationView;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final ConstraintLayout cropper;

  @NonNull
  public final View edgeDetectedIndicator;

  @NonNull
  public final ConstraintLayout fakeCropper;

  @NonNull
  public final View fakeCropperInternal;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final HelpBottomSheet helpSheet;

  @NonNull
  public final ImageView ivDebug;

  /**
   * Looked up by id licenseRoot through rootView; because findViewById also checks the view it is
   * called on, this can be the root itself if the root carries that id.
   */
  @NonNull
  public final CoordinatorLayout licenseRoot;

  @NonNull
  public final TextView maskText;

  /**
   * The same GraphicOverlay type whose nested Graphic class TextGraphic extends.
   */
  @NonNull
  public final GraphicOverlay maskView;

  @NonNull
  public final View photoAnimation;

  @NonNull
  public final ImageView photoManualButton;

  @NonNull
  public final PowerByLogoView powerByDalratixConstraint;

  @NonNull
  public final FrameLayout previewFrame;

  /**
   * One of two progress indicators: a SpinKitView here and a plain ProgressBar in
   * progressCircularRing, each found by its own id.
   */
  @NonNull
  public final SpinKitView progressCircular;

  @NonNull
  public final ProgressBar progressCircularRing;

  @NonNull
  public final ConstraintLayout scannerView;

  /**
   * Nested binding for the toolbar, built by ScanToolbarBinding.bind from the view with id toolbar
   * rather than stored as a raw View.
   */
  @NonNull
  public final ScanToolbarBinding toolbar;

  public ActivityLicenseBackScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AlertBubbleInfo alertBubble, @NonNull ConstraintLayout bottomStatusBar,
      @NonNull CameraView cameraView, @NonNull CaptureAnimationView captureAnimationView,
      @NonNull TextView countdownText, @NonNull ConstraintLayout cropper,
      @NonNull View edgeDetectedIndicator, @NonNull ConstraintLayout fakeCropper,
      @NonNull View fakeCropperInternal, @NonNull FrameLayout frameBottom,
      @NonNull FrameLayout frameLeft, @NonNull FrameLayout frameRight,
      @NonNull FrameLayout frameTop, @NonNull HelpBottomSheet helpSheet,
      @NonNull ImageView ivDebug, @NonNull CoordinatorLayout licenseRoot,
      @NonNull TextView maskText, @NonNull GraphicOverlay maskView, @NonNull View photoAnimation,
      @NonNull ImageView photoManualButton, @NonNull PowerByLogoView powerByDalratixConstraint,
      @NonNull FrameLayout previewFrame, @NonNull SpinKitView progressCircular,
      @NonNull ProgressBar progressCircularRing, @NonNull ConstraintLayout scannerView,
      @NonNull ScanToolbarBinding toolbar) {
    this.rootView = rootView;
    this.alertBubble = alertBubble;
    this.bottomStatusBar = bottomStatusBar;
    this.cameraView = cameraView;
    this.captureAnimationView = captureAnimationView;
    this.countdownText = countdownText;
    this.cropper = cropper;
    this.edgeDetectedIndicator = edgeDetectedIndicator;
    this.fakeCropper = fakeCropper;
    this.fakeCropperInternal = fakeCropperInternal;
    this.frameBottom = frameBottom;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.frameTop = frameTop;
    this.helpSheet = helpSheet;
    this.ivDebug = ivDebug;
    this.licenseRoot = licenseRoot;
    this.maskText = maskText;
    this.maskView = maskView;
    this.photoAnimation = photoAnimation;
    this.photoManualButton = photoManualButton;
    this.powerByDalratixConstraint = powerByDalratixConstraint;
    this.previewFrame = previewFrame;
    this.progressCircular = progressCircular;
    this.progressCircularRing = progressCircularRing;
    this.scannerView = scannerView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object as rootView, typed as CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root element's layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static ActivityLicenseBackScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseBackScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand below, so bind runs on the same
    // view in both cases.
    View root = inflater.inflate(R.layout.activity_license_back_scanner, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root keeps the layout params generated from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if any required view is absent, so inflate never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseBackScannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is missing.
    String missingId;
    // Lookups run in field order and stop at the first failure, so when several views are missing
    // only the earliest is reported, e.g. a layout lacking both cropper and maskView reports
    // cropper; reaching the return means all 26 child lookups succeeded.
    missingId: {
      missingId = "alertBubble";
      // A view with this id but of another class throws ClassCastException here instead of
      // reaching the missing-view error.
      AlertBubbleInfo alertBubble = rootView.findViewById(R.id.alertBubble);
      if (alertBubble == null) {
        break missingId;
      }

      missingId = "bottomStatusBar";
      ConstraintLayout bottomStatusBar = rootView.findViewById(R.id.bottomStatusBar);
      if (bottomStatusBar == null) {
        break missingId;
      }

      missingId = "cameraView";
      // missingId holds the field name, not the resource id, so a missing camera_view is reported
      // as cameraView.
      CameraView cameraView = rootView.findViewById(R.id.camera_view);
      if (cameraView == null) {
        break missingId;
      }

      missingId = "captureAnimationView";
      CaptureAnimationView captureAnimationView = rootView.findViewById(R.id.capture_animation_view);
      if (captureAnimationView == null) {
        break missingId;
      }

      missingId = "countdownText";
      TextView countdownText = rootView.findViewById(R.id.countdown_text);
      if (countdownText == null) {
        break missingId;
      }

      missingId = "cropper";
      ConstraintLayout cropper = rootView.findViewById(R.id.cropper);
      if (cropper == null) {
        break missingId;
      }

      missingId = "edgeDetectedIndicator";
      View edgeDetectedIndicator = rootView.findViewById(R.id.edge_detected_indicator);
      if (edgeDetectedIndicator == null) {
        break missingId;
      }

      missingId = "fakeCropper";
      ConstraintLayout fakeCropper = rootView.findViewById(R.id.fakeCropper);
      if (fakeCropper == null) {
        break missingId;
      }

      missingId = "fakeCropperInternal";
      View fakeCropperInternal = rootView.findViewById(R.id.fakeCropperInternal);
      if (fakeCropperInternal == null) {
        break missingId;
      }

      missingId = "frameBottom";
      FrameLayout frameBottom = rootView.findViewById(R.id.frameBottom);
      if (frameBottom == null) {
        break missingId;
      }

      missingId = "frameLeft";
      FrameLayout frameLeft = rootView.findViewById(R.id.frameLeft);
      if (frameLeft == null) {
        break missingId;
      }

      missingId = "frameRight";
      FrameLayout frameRight = rootView.findViewById(R.id.frameRight);
      if (frameRight == null) {
        break missingId;
      }

      missingId = "frameTop";
      FrameLayout frameTop = rootView.findViewById(R.id.frameTop);
      if (frameTop == null) {
        break missingId;
      }

      missingId = "helpSheet";
      HelpBottomSheet helpSheet = rootView.findViewById(R.id.help_sheet);
      if (helpSheet == null) {
        break missingId;
      }

      missingId = "ivDebug";
      ImageView ivDebug = rootView.findViewById(R.id.iv_debug);
      if (ivDebug == null) {
        break missingId;
      }

      missingId = "licenseRoot";
      CoordinatorLayout licenseRoot = rootView.findViewById(R.id.licenseRoot);
      if (licenseRoot == null) {
        break missingId;
      }

      missingId = "maskText";
      TextView maskText = rootView.findViewById(R.id.mask_text);
      if (maskText == null) {
        break missingId;
      }

      missingId = "maskView";
      GraphicOverlay maskView = rootView.findViewById(R.id.mask_view);
      if (maskView == null) {
        break missingId;
      }

      missingId = "photoAnimation";
      View photoAnimation = rootView.findViewById(R.id.photoAnimation);
      if (photoAnimation == null) {
        break missingId;
      }

      missingId = "photoManualButton";
      ImageView photoManualButton = rootView.findViewById(R.id.photoManualButton);
      if (photoManualButton == null) {
        break missingId;
      }

      missingId = "powerByDalratixConstraint";
      PowerByLogoView powerByDalratixConstraint = rootView.findViewById(R.id.powerByDalratixConstraint);
      if (powerByDalratixConstraint == null) {
        break missingId;
      }

      missingId = "previewFrame";
      FrameLayout previewFrame = rootView.findViewById(R.id.previewFrame);
      if (previewFrame == null) {
        break missingId;
      }

      missingId = "progressCircular";
      SpinKitView progressCircular = rootView.findViewById(R.id.progress_circular);
      if (progressCircular == null) {
        break missingId;
      }

      missingId = "progressCircularRing";
      ProgressBar progressCircularRing = rootView.findViewById(R.id.progress_circular_ring);
      if (progressCircularRing == null) {
        break missingId;
      }

      missingId = "scannerView";
      ConstraintLayout scannerView = rootView.findViewById(R.id.scannerView);
      if (scannerView == null) {
        break missingId;
      }

      missingId = "toolbar";
      // Found as a plain View and then wrapped by ScanToolbarBinding.bind; anything that fails
      // inside that call is not reported through missingId.
      View toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      ScanToolbarBinding binding_toolbar = ScanToolbarBinding.bind(toolbar);

      // The root is cast only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ActivityLicenseBackScannerBinding((CoordinatorLayout) rootView, alertBubble,
          bottomStatusBar, cameraView, captureAnimationView, countdownText, cropper,
          edgeDetectedIndicator, fakeCropper, fakeCropperInternal, frameBottom, frameLeft,
          frameRight, frameTop, helpSheet, ivDebug, licenseRoot, maskText, maskView, photoAnimation,
          photoManualButton, powerByDalratixConstraint, previewFrame, progressCircular,
          progressCircularRing, scannerView, binding_toolbar);
    }
    // Reached only through a break; the message is the fixed prefix followed by the field name,
    // e.g. Missing required view with ID: maskText.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
