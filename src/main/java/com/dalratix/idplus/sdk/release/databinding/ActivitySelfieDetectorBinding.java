/*
 * Holds direct references to the views of the activity_selfie_detector layout. These include the
 * camera preview and its frame, the oval overlay and graphic overlay views, the countdown and
 * status texts, the progress indicators, a guideline and the included toolbar. inflate builds the
 * tree from the layout resource and hands its root to bind. bind looks up every required child by
 * id and either constructs the binding or throws, naming the first missing one. getRoot returns
 * the CoordinatorLayout at the top.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.otaliastudios.cameraview.CameraView;
import com.dalratix.idplus.scanner.selfie.SelfieOvalOverlayView;
import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.view.CaptureAnimationView;
import com.dalratix.idplus.view.GraphicOverlay;
import com.dalratix.idplus.view.HelpBottomSheet;

public final class ActivitySelfieDetectorBinding implements ViewBinding {
	public final ConstraintLayout bottomStatusBar;
	
	public final CameraView cameraView;
	
	public final CaptureAnimationView captureAnimationView;
	
	public final TextView countdownText;
	
	public final SelfieOvalOverlayView elipseMask;
	
	public final HelpBottomSheet helpSheet;
	
	public final GraphicOverlay maskView;
	
	public final ImageView photoManualButton;
	
	public final FrameLayout previewFrame;
	
	public final SpinKitView progressCircular;
	
	public final ProgressBar progressCircularRing;
	
	/**
	 * Set by casting the view passed to bind, not by an id lookup.
	 */
	public final CoordinatorLayout root;
	
	public final ConstraintLayout scannerView;
	
	public final TextView statusBar;
	
	public final Guideline statusGuideline;
	
	public final ScanToolbarBinding toolbar;
	
	/**
	 * Assigns each argument unchecked. bottomStatusBar and scannerView are both ConstraintLayout,
	 * and countdownText and statusBar are both TextView. Swapping either pair still compiles, so
	 * arguments must follow the parameter list exactly.
	 */
	public ActivitySelfieDetectorBinding(@NonNull CoordinatorLayout root,
			@NonNull ConstraintLayout bottomStatusBar, @NonNull CameraView cameraView,
			@NonNull CaptureAnimationView captureAnimationView, @NonNull TextView countdownText,
			@NonNull SelfieOvalOverlayView elipseMask, @NonNull HelpBottomSheet helpSheet,
			@NonNull GraphicOverlay maskView, @NonNull ImageView photoManualButton,
			@NonNull FrameLayout previewFrame, @NonNull SpinKitView progressCircular,
			@NonNull ProgressBar progressCircularRing, @NonNull ConstraintLayout scannerView,
			@NonNull TextView statusBar, @NonNull Guideline statusGuideline,
			@NonNull ScanToolbarBinding toolbar) {
		this.root = root;
		this.bottomStatusBar = bottomStatusBar;
		this.cameraView = cameraView;
		this.captureAnimationView = captureAnimationView;
		this.countdownText = countdownText;
		this.elipseMask = elipseMask;
		this.helpSheet = helpSheet;
		this.maskView = maskView;
		this.photoManualButton = photoManualButton;
		this.previewFrame = previewFrame;
		this.progressCircular = progressCircular;
		this.progressCircularRing = progressCircularRing;
		this.scannerView = scannerView;
		this.statusBar = statusBar;
		this.statusGuideline = statusGuideline;
		this.toolbar = toolbar;
	}
	
	@NonNull
	public static ActivitySelfieDetectorBinding bind(@NonNull View rootView) {
		// Records the field name of the first lookup that returned null, which the throw below
		// reports.
		String missingId;
		// Lookups run in field order, and each runs only if all earlier ones found a view, so only
		// the first absent view is ever named.
		ConstraintLayout bottomStatusBar = rootView.findViewById(R.id.bottomStatusBar);
		if (bottomStatusBar == null) {
			missingId = "bottomStatusBar";
		} else {
			CameraView cameraView = rootView.findViewById(R.id.camera_view);
			if (cameraView == null) {
				missingId = "cameraView";
			} else {
				CaptureAnimationView captureAnimationView = rootView.findViewById(R.id.capture_animation_view);
				if (captureAnimationView == null) {
					missingId = "captureAnimationView";
				} else {
					TextView countdownText = rootView.findViewById(R.id.countdown_text);
					if (countdownText == null) {
						missingId = "countdownText";
					} else {
						SelfieOvalOverlayView elipseMask = rootView.findViewById(R.id.elipseMask);
						if (elipseMask == null) {
							missingId = "elipseMask";
						} else {
							HelpBottomSheet helpSheet = rootView.findViewById(R.id.help_sheet);
							if (helpSheet == null) {
								missingId = "helpSheet";
							} else {
								GraphicOverlay maskView = rootView.findViewById(R.id.mask_view);
								if (maskView == null) {
									missingId = "maskView";
								} else {
									ImageView photoManualButton = rootView.findViewById(R.id.photoManualButton);
									if (photoManualButton == null) {
										missingId = "photoManualButton";
									} else {
										FrameLayout previewFrame = rootView.findViewById(R.id.previewFrame);
										if (previewFrame == null) {
											missingId = "previewFrame";
										} else {
											SpinKitView progressCircular = rootView.findViewById(R.id.progress_circular);
											if (progressCircular == null) {
												missingId = "progressCircular";
											} else {
												ProgressBar progressCircularRing = rootView.findViewById(R.id.progress_circular_ring);
												if (progressCircularRing == null) {
													missingId = "progressCircularRing";
												} else {
													ConstraintLayout scannerView = rootView.findViewById(R.id.scannerView);
													if (scannerView == null) {
														missingId = "scannerView";
													} else {
														TextView statusBar = rootView.findViewById(R.id.status_bar);
														if (statusBar == null) {
															missingId = "statusBar";
														} else {
															Guideline statusGuideline = rootView.findViewById(R.id.status_guideline);
															if (statusGuideline == null) {
																missingId = "statusGuideline";
															} else {
																// Fetched as a plain View and wrapped by
																// ScanToolbarBinding.bind, whose result becomes the
																// toolbar field.
																View toolbar = rootView.findViewById(R.id.toolbar);
																if (toolbar == null) {
																	missingId = "toolbar";
																} else {
																	ScanToolbarBinding binding_toolbar = ScanToolbarBinding.bind(toolbar);
																	// Casting rootView to CoordinatorLayout throws
																	// ClassCastException if the tree's top view has
																	// another type.
																	return new ActivitySelfieDetectorBinding((CoordinatorLayout) rootView, bottomStatusBar, cameraView, captureAnimationView, countdownText, elipseMask, helpSheet, maskView, photoManualButton, previewFrame, progressCircular, progressCircularRing, scannerView, statusBar, statusGuideline, binding_toolbar);
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The message names the field rather than the resource id. For example, a tree without
		// status_guideline gives "Missing required view with ID: statusGuideline".
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ActivitySelfieDetectorBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates detached and without a container, so the caller must attach getRoot() itself.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ActivitySelfieDetectorBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that bind receives the inflated root. parent only supplies
		// layout params, and attachment happens through addView below.
		View root = inflater.inflate(R.layout.activity_selfie_detector, parent, false);
		// When attachToParent is true, parent must be non-null, since addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public CoordinatorLayout getRoot() {
		return root;
	}
}
