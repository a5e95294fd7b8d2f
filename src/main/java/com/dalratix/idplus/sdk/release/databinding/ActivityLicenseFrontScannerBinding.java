/*
 * Wraps the views of the activity_license_front_scanner layout in one object so callers reach each
 * child through a typed final field instead of repeated lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind finds all twenty-nine child views by resource ID,
 * wraps the toolbar subtree in its own ScanToolbarBinding, and passes everything to the
 * constructor. bind fails fast with a NullPointerException naming the first absent view, so an
 * instance returned by bind never holds a null field. Instances hold only these references and no
 * other state.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class ActivityLicenseFrontScannerBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout; getRoot returns this same reference.
     */
    public final CoordinatorLayout root;

    public final AlertBubbleInfo alertBubble;

    /**
     * Found by the licenseRoot ID under the root. findViewById also checks the view it is called
     * on, so this may be the very same object as root if the outer layout carries that ID.
     */
    public final CoordinatorLayout licenseRoot;

    public final ConstraintLayout bottomStatusBar;

    public final CameraView cameraView;

    public final CaptureAnimationView captureAnimationView;

    public final TextView countdownText;

    public final ConstraintLayout cropper;

    public final View cropperBgMask;

    public final View edgeDetectedIndicator;

    public final ConstraintLayout fakeCropper;

    public final View fakeCropperInternal;

    /**
     * The four frame fields share the type FrameLayout, so the compiler cannot catch a mix-up
     * among them in the constructor's positional arguments.
     */
    public final FrameLayout frameBottom;

    public final FrameLayout frameLeft;

    public final FrameLayout frameRight;

    public final FrameLayout frameTop;

    public final ConstraintLayout helpLayout;

    public final HelpBottomSheet helpSheet;

    public final FrameLayout helpViewLayout;

    public final ImageView ivDebug;

    public final TextView maskText;

    public final GraphicOverlay maskView;

    public final View photoAnimation;

    public final ImageView photoManualButton;

    public final PowerByLogoView powerByDalratixConstraint;

    public final FrameLayout previewFrame;

    public final SpinKitView progressCircular;

    public final ProgressBar progressCircularRing;

    public final ConstraintLayout scannerView;

    /**
     * Not a View but a nested binding, built by ScanToolbarBinding.bind from the view found under
     * the toolbar ID.
     */
    public final ScanToolbarBinding toolbar;

    /**
     * Stores each argument as given, without null checks. The parameter order differs from the
     * field declaration order (licenseRoot comes after ivDebug here), so a new view must be added
     * at the matching position both here and in the call at the end of bind. Swapping two
     * FrameLayout arguments such as frameLeft and frameRight still compiles but leaves each field
     * pointing at the other view.
     */
    public ActivityLicenseFrontScannerBinding(CoordinatorLayout root, AlertBubbleInfo alertBubble, ConstraintLayout bottomStatusBar, CameraView cameraView, CaptureAnimationView captureAnimationView, TextView countdownText, ConstraintLayout cropper, View cropperBgMask, View edgeDetectedIndicator, ConstraintLayout fakeCropper, View fakeCropperInternal, FrameLayout frameBottom, FrameLayout frameLeft, FrameLayout frameRight, FrameLayout frameTop, ConstraintLayout helpLayout, HelpBottomSheet helpSheet, FrameLayout helpViewLayout, ImageView ivDebug, CoordinatorLayout licenseRoot, TextView maskText, GraphicOverlay maskView, View photoAnimation, ImageView photoManualButton, PowerByLogoView powerByDalratixConstraint, FrameLayout previewFrame, SpinKitView progressCircular, ProgressBar progressCircularRing, ConstraintLayout scannerView, ScanToolbarBinding toolbar) { this.root = root;

        this.alertBubble = alertBubble;

        this.bottomStatusBar = bottomStatusBar;

        this.cameraView = cameraView;

        this.captureAnimationView = captureAnimationView;

        this.countdownText = countdownText;

        this.cropper = cropper;

        this.cropperBgMask = cropperBgMask;

        this.edgeDetectedIndicator = edgeDetectedIndicator;

        this.fakeCropper = fakeCropper;

        this.fakeCropperInternal = fakeCropperInternal;

        this.frameBottom = frameBottom;

        this.frameLeft = frameLeft;

        this.frameRight = frameRight;

        this.frameTop = frameTop;

        this.helpLayout = helpLayout;

        this.helpSheet = helpSheet;

        this.helpViewLayout = helpViewLayout;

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
     * Returns the outer CoordinatorLayout. When the binding came from inflate with attachToParent
     * false, this view is not yet in any parent and the caller must attach it.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Builds a binding from an already inflated tree whose root must be a CoordinatorLayout. Any
     * other root type throws ClassCastException at the final cast, but only after every child
     * lookup has succeeded.
     */
    public static ActivityLicenseFrontScannerBinding bind(View rootView) {
        // Looks up every required view in order; the first missing one is named in the exception.
        int id;
        // Set only on a failure path, just before its break, so Java's definite-assignment rule
        // holds when the throw after the block reads it.
        String missingId;
        // Labeled block: each break jumps straight to the throw below, skipping the remaining
        // lookups and the return. The block never falls through normally because it ends in a
        // return.
        missingId:
        {
            // The exception message uses the string name set on failure, not this integer ID.
            id = R.id.alertBubble;

            // findViewById searches rootView and its descendants. Its generic result is cast to
            // the declared type on assignment, so a view with this ID but a different class throws
            // ClassCastException here rather than the missing-view exception.
            AlertBubbleInfo alertBubble = rootView.findViewById(id);

            if (alertBubble == null) {
                missingId = "alertBubble";
                break missingId;
            }

            id = R.id.bottomStatusBar;

            ConstraintLayout bottomStatusBar = rootView.findViewById(id);

            if (bottomStatusBar == null) {
                missingId = "bottomStatusBar";
                break missingId;
            }

            // The resource name is camera_view but the reported name is cameraView. Messages use
            // the camelCase field name, so search the layout for the snake_case form when tracing
            // one.
            id = R.id.camera_view;

            CameraView cameraView = rootView.findViewById(id);

            if (cameraView == null) {
                missingId = "cameraView";
                break missingId;
            }

            id = R.id.capture_animation_view;

            CaptureAnimationView captureAnimationView = rootView.findViewById(id);

            if (captureAnimationView == null) {
                missingId = "captureAnimationView";
                break missingId;
            }

            id = R.id.countdown_text;

            TextView countdownText = rootView.findViewById(id);

            if (countdownText == null) {
                missingId = "countdownText";
                break missingId;
            }

            id = R.id.cropper;

            ConstraintLayout cropper = rootView.findViewById(id);

            if (cropper == null) {
                missingId = "cropper";
                break missingId;
            }

            id = R.id.cropper_bg_mask;

            View cropperBgMask = rootView.findViewById(id);

            if (cropperBgMask == null) {
                missingId = "cropperBgMask";
                break missingId;
            }

            id = R.id.edge_detected_indicator;

            View edgeDetectedIndicator = rootView.findViewById(id);

            if (edgeDetectedIndicator == null) {
                missingId = "edgeDetectedIndicator";
                break missingId;
            }

            id = R.id.fakeCropper;

            ConstraintLayout fakeCropper = rootView.findViewById(id);

            if (fakeCropper == null) {
                missingId = "fakeCropper";
                break missingId;
            }

            id = R.id.fakeCropperInternal;

            View fakeCropperInternal = rootView.findViewById(id);

            if (fakeCropperInternal == null) {
                missingId = "fakeCropperInternal";
                break missingId;
            }

            id = R.id.frameBottom;

            FrameLayout frameBottom = rootView.findViewById(id);

            if (frameBottom == null) {
                missingId = "frameBottom";
                break missingId;
            }

            id = R.id.frameLeft;

            FrameLayout frameLeft = rootView.findViewById(id);

            if (frameLeft == null) {
                missingId = "frameLeft";
                break missingId;
            }

            id = R.id.frameRight;

            FrameLayout frameRight = rootView.findViewById(id);

            if (frameRight == null) {
                missingId = "frameRight";
                break missingId;
            }

            id = R.id.frameTop;

            FrameLayout frameTop = rootView.findViewById(id);

            if (frameTop == null) {
                missingId = "frameTop";
                break missingId;
            }

            id = R.id.help_layout;

            ConstraintLayout helpLayout = rootView.findViewById(id);

            if (helpLayout == null) {
                missingId = "helpLayout";
                break missingId;
            }

            id = R.id.help_sheet;

            HelpBottomSheet helpSheet = rootView.findViewById(id);

            if (helpSheet == null) {
                missingId = "helpSheet";
                break missingId;
            }

            id = R.id.help_view_layout;

            FrameLayout helpViewLayout = rootView.findViewById(id);

            if (helpViewLayout == null) {
                missingId = "helpViewLayout";
                break missingId;
            }

            id = R.id.iv_debug;

            ImageView ivDebug = rootView.findViewById(id);

            if (ivDebug == null) {
                missingId = "ivDebug";
                break missingId;
            }

            id = R.id.licenseRoot;

            CoordinatorLayout licenseRoot = rootView.findViewById(id);

            if (licenseRoot == null) {
                missingId = "licenseRoot";
                break missingId;
            }

            id = R.id.mask_text;

            TextView maskText = rootView.findViewById(id);

            if (maskText == null) {
                missingId = "maskText";
                break missingId;
            }

            id = R.id.mask_view;

            GraphicOverlay maskView = rootView.findViewById(id);

            if (maskView == null) {
                missingId = "maskView";
                break missingId;
            }

            id = R.id.photoAnimation;

            View photoAnimation = rootView.findViewById(id);

            if (photoAnimation == null) {
                missingId = "photoAnimation";
                break missingId;
            }

            id = R.id.photoManualButton;

            ImageView photoManualButton = rootView.findViewById(id);

            if (photoManualButton == null) {
                missingId = "photoManualButton";
                break missingId;
            }

            id = R.id.powerByDalratixConstraint;

            PowerByLogoView powerByDalratixConstraint = rootView.findViewById(id);

            if (powerByDalratixConstraint == null) {
                missingId = "powerByDalratixConstraint";
                break missingId;
            }

            id = R.id.previewFrame;

            FrameLayout previewFrame = rootView.findViewById(id);

            if (previewFrame == null) {
                missingId = "previewFrame";
                break missingId;
            }

            id = R.id.progress_circular;

            SpinKitView progressCircular = rootView.findViewById(id);

            if (progressCircular == null) {
                missingId = "progressCircular";
                break missingId;
            }

            id = R.id.progress_circular_ring;

            ProgressBar progressCircularRing = rootView.findViewById(id);

            if (progressCircularRing == null) {
                missingId = "progressCircularRing";
                break missingId;
            }

            id = R.id.scannerView;

            ConstraintLayout scannerView = rootView.findViewById(id);

            if (scannerView == null) {
                missingId = "scannerView";
                break missingId;
            }

            // Looked up as a plain View because its children are reached through the nested
            // binding created next.
            id = R.id.toolbar;

            View toolbar = rootView.findViewById(id);

            if (toolbar == null) {
                missingId = "toolbar";
                break missingId;
            }

            // Any exception thrown by ScanToolbarBinding.bind propagates from here unchanged and
            // is not turned into this method's missing-view message.
            ScanToolbarBinding toolbarBinding = ScanToolbarBinding.bind(toolbar);

            // Reached only when all twenty-nine lookups succeed. The arguments follow the
            // constructor's parameter order, not the field order.
            return new ActivityLicenseFrontScannerBinding((CoordinatorLayout) rootView, alertBubble, bottomStatusBar, cameraView, captureAnimationView, countdownText, cropper, cropperBgMask, edgeDetectedIndicator, fakeCropper, fakeCropperInternal, frameBottom, frameLeft, frameRight, frameTop, helpLayout, helpSheet, helpViewLayout, ivDebug, licenseRoot, maskText, maskView, photoAnimation, photoManualButton, powerByDalratixConstraint, previewFrame, progressCircular, progressCircularRing, scannerView, toolbarBinding);
        }

        // Runs only after a break. With frameTop absent, for example, the lookups from alertBubble
        // through frameRight succeed, missingId becomes "frameTop", and the message reads "Missing
        // required view with ID: frameTop".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityLicenseFrontScannerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is unattached and its layout_* attributes
        // have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    public static ActivityLicenseFrontScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always passes false to LayoutInflater, so the call returns the layout's own root rather
        // than the parent. The parent, when given, still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_license_front_scanner, parent, false);
        // attachToParent true needs a non-null parent, since addView is then called on it. The
        // single-argument overload avoids this by passing false.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a layout missing a required view throws after its root has
        // already been added to parent.
        return bind(root);
    }
}
