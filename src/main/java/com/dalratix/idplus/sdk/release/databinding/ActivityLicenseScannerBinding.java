/*
 * Wraps the views of the activity_license_scanner layout in a typed holder, using the same
 * inflate-then-bind flow as the front-scanner binding. inflate builds the tree, bind finds each of
 * its twenty-eight child views by ID, and the constructor stores them. Compared with that binding
 * it has no cropperBgMask, helpLayout or helpViewLayout, and it adds a TabLayout and a ViewPager.
 * The toolbar again becomes a nested ScanToolbarBinding. A missing view aborts bind with a
 * NullPointerException naming it, so no instance from bind carries a null field.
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
import androidx.viewpager.widget.ViewPager;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraView;
import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.view.AlertBubbleInfo;
import com.dalratix.idplus.view.CaptureAnimationView;
import com.dalratix.idplus.view.GraphicOverlay;
import com.dalratix.idplus.view.HelpBottomSheet;
import com.dalratix.idplus.view.PowerByLogoView;

public final class ActivityLicenseScannerBinding {
    /**
     * Same reference that bind received, cast to CoordinatorLayout; getRoot hands it back.
     */
    public final CoordinatorLayout root;

    public final AlertBubbleInfo alertBubble;

    /**
     * A separate lookup by ID. Because findViewById includes the view it is called on, this can
     * equal root if the outer layout has the licenseRoot ID.
     */
    public final CoordinatorLayout licenseRoot;

    public final ConstraintLayout bottomStatusBar;

    public final CameraView cameraView;

    public final CaptureAnimationView captureAnimationView;

    public final TextView countdownText;

    /**
     * cropper, fakeCropper, bottomStatusBar and scannerView are all ConstraintLayout, so swapping
     * them among the constructor arguments compiles without error.
     */
    public final ConstraintLayout cropper;

    public final View edgeDetectedIndicator;

    public final ConstraintLayout fakeCropper;

    public final View fakeCropperInternal;

    public final FrameLayout frameBottom;

    public final FrameLayout frameLeft;

    public final FrameLayout frameRight;

    public final FrameLayout frameTop;

    public final HelpBottomSheet helpSheet;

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
     * Present only in this binding; bind requires the layout to hold a TabLayout under the tabs
     * ID.
     */
    public final TabLayout tabs;

    /**
     * A nested binding built from the toolbar view, not a View itself.
     */
    public final ScanToolbarBinding toolbar;

    /**
     * The last view bind checks, after the toolbar binding already exists.
     */
    public final ViewPager viewPager;

    /**
     * Assigns each argument with no null checks. tabs, toolbar and viewPager come last, and
     * licenseRoot follows ivDebug, so edits must keep this order in step with the call at the end
     * of bind.
     */
    public ActivityLicenseScannerBinding(CoordinatorLayout root, AlertBubbleInfo alertBubble, ConstraintLayout bottomStatusBar, CameraView cameraView, CaptureAnimationView captureAnimationView, TextView countdownText, ConstraintLayout cropper, View edgeDetectedIndicator, ConstraintLayout fakeCropper, View fakeCropperInternal, FrameLayout frameBottom, FrameLayout frameLeft, FrameLayout frameRight, FrameLayout frameTop, HelpBottomSheet helpSheet, ImageView ivDebug, CoordinatorLayout licenseRoot, TextView maskText, GraphicOverlay maskView, View photoAnimation, ImageView photoManualButton, PowerByLogoView powerByDalratixConstraint, FrameLayout previewFrame, SpinKitView progressCircular, ProgressBar progressCircularRing, ConstraintLayout scannerView, TabLayout tabs, ScanToolbarBinding toolbar, ViewPager viewPager) { this.root = root;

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

        this.tabs = tabs;

        this.toolbar = toolbar;

        this.viewPager = viewPager;
    }

    /**
     * Returns the outer CoordinatorLayout. After inflate with attachToParent false it has no
     * parent until the caller adds it.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Expects an inflated tree rooted at a CoordinatorLayout. Any other root type fails with
     * ClassCastException at the final cast, after all lookups have passed.
     */
    public static ActivityLicenseScannerBinding bind(View rootView) {
        // Looks up every required view in order; the first missing one is named in the exception.
        int id;
        // Assigned only right before a break, which satisfies definite assignment for the throw
        // that follows the block.
        String missingId;
        // Every break leaves this block for the throw. A successful run never reaches the end of
        // the block because it returns from inside.
        missingId:
        {
            id = R.id.alertBubble;

            // The generic lookup result is cast on assignment. A view under this ID whose class is
            // not AlertBubbleInfo throws ClassCastException instead of the missing-view message.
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

            // The message would say cameraView, the field name, while the layout ID is
            // camera_view.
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

            id = R.id.help_sheet;

            HelpBottomSheet helpSheet = rootView.findViewById(id);

            if (helpSheet == null) {
                missingId = "helpSheet";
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

            // A layout without a TabLayout under this ID stops here with "tabs" reported, before
            // the toolbar is examined.
            id = R.id.tabs;

            TabLayout tabs = rootView.findViewById(id);

            if (tabs == null) {
                missingId = "tabs";
                break missingId;
            }

            id = R.id.toolbar;

            // Kept as a plain View so it can be handed to the nested binding.
            View toolbar = rootView.findViewById(id);

            if (toolbar == null) {
                missingId = "toolbar";
                break missingId;
            }

            // Runs before the viewPager check. If view_pager is missing, this binding has already
            // been created and is dropped when the exception is thrown, and an exception from
            // ScanToolbarBinding.bind surfaces before viewPager is checked.
            ScanToolbarBinding toolbarBinding = ScanToolbarBinding.bind(toolbar);

            // Resource name view_pager, reported as viewPager on failure.
            id = R.id.view_pager;

            ViewPager viewPager = rootView.findViewById(id);

            if (viewPager == null) {
                missingId = "viewPager";
                break missingId;
            }

            // Reached only if all twenty-eight views were found. The arguments match the
            // constructor's parameter order.
            return new ActivityLicenseScannerBinding((CoordinatorLayout) rootView, alertBubble, bottomStatusBar, cameraView, captureAnimationView, countdownText, cropper, edgeDetectedIndicator, fakeCropper, fakeCropperInternal, frameBottom, frameLeft, frameRight, frameTop, helpSheet, ivDebug, licenseRoot, maskText, maskView, photoAnimation, photoManualButton, powerByDalratixConstraint, previewFrame, progressCircular, progressCircularRing, scannerView, tabs, toolbarBinding, viewPager);
        }

        // Only a break leads here. If only view_pager is absent, the message reads "Missing
        // required view with ID: viewPager".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityLicenseScannerBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the result is an unattached root with no parent to
        // resolve its layout_* attributes.
        return inflate(inflater, null, false);
    }

    public static ActivityLicenseScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the return value is the layout's root and not parent.
        // parent, if non-null, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.activity_license_scanner, parent, false);
        // A true flag with a null parent fails at addView, so callers passing true must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment, so a failed lookup throws with the root already inside
        // parent.
        return bind(root);
    }
}
