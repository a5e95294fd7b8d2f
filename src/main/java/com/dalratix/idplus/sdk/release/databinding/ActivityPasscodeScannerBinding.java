/*
 * Holds direct references to the views of the activity_passcode_scanner layout, so callers can
 * reach the camera preview, the framing and mask views, the progress indicators, the status texts
 * and the included toolbar without repeated lookups. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds each required child by id and stops at the
 * first one that is absent. If all are found, bind passes them to the constructor. getRoot then
 * returns the top CoordinatorLayout so it can be placed on screen. The object keeps no state
 * beyond these final references.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.otaliastudios.cameraview.CameraView;
import com.dalratix.idplus.sdk.release.R;
import com.dalratix.idplus.view.AlertBubbleInfo;
import com.dalratix.idplus.view.CaptureAnimationView;
import com.dalratix.idplus.view.HelpBottomSheet;
import com.dalratix.idplus.view.PowerByLogoView;

public final class ActivityPasscodeScannerBinding implements ViewBinding {
	public final AlertBubbleInfo alertBubble;
	
	public final ConstraintLayout bottomStatusBar;
	
	public final CameraView cameraView;
	
	public final CaptureAnimationView captureAnimationView;
	
	public final TextView countdownText;
	
	public final ConstraintLayout cropper;
	
	public final View edgeDetectedIndicator;
	
	public final FrameLayout frameBottom;
	
	public final FrameLayout frameLeft;
	
	public final FrameLayout frameRight;
	
	public final FrameLayout frameTop;
	
	public final HelpBottomSheet helpSheet;
	
	public final LinearLayout internalMask;
	
	public final ImageView ivDebug;
	
	public final LinearLayout mask;
	
	public final View maskBottomBorder;
	
	public final ImageView photoManualButton;
	
	public final PowerByLogoView powerByDalratixConstraint;
	
	public final FrameLayout previewFrame;
	
	public final SpinKitView progressCircular;
	
	public final ProgressBar progressCircularRing;
	
	/**
	 * Top view of the layout. bind sets it by casting the view it was given, so it is that same
	 * object and not a child found by id.
	 */
	public final CoordinatorLayout root;
	
	public final ConstraintLayout scannerView;
	
	public final TextView statusBar;
	
	/**
	 * Holds the binding of the included toolbar layout rather than its raw view, so the toolbar's
	 * contents are reached through that object.
	 */
	public final ScanToolbarBinding toolbar;
	
	public ActivityPasscodeScannerBinding(@NonNull CoordinatorLayout root,
			@NonNull AlertBubbleInfo alertBubble, @NonNull ConstraintLayout bottomStatusBar,
			@NonNull CameraView cameraView, @NonNull CaptureAnimationView captureAnimationView,
			@NonNull TextView countdownText, @NonNull ConstraintLayout cropper,
			@NonNull View edgeDetectedIndicator, @NonNull FrameLayout frameBottom,
			@NonNull FrameLayout frameLeft, @NonNull FrameLayout frameRight,
			@NonNull FrameLayout frameTop, @NonNull HelpBottomSheet helpSheet,
			@NonNull LinearLayout internalMask, @NonNull ImageView ivDebug,
			@NonNull LinearLayout mask, @NonNull View maskBottomBorder,
			@NonNull ImageView photoManualButton,
			@NonNull PowerByLogoView powerByDalratixConstraint, @NonNull FrameLayout previewFrame,
			@NonNull SpinKitView progressCircular, @NonNull ProgressBar progressCircularRing,
			@NonNull ConstraintLayout scannerView, @NonNull TextView statusBar,
			@NonNull ScanToolbarBinding toolbar) {
		this.root = root;
		this.alertBubble = alertBubble;
		this.bottomStatusBar = bottomStatusBar;
		this.cameraView = cameraView;
		this.captureAnimationView = captureAnimationView;
		this.countdownText = countdownText;
		this.cropper = cropper;
		this.edgeDetectedIndicator = edgeDetectedIndicator;
		this.frameBottom = frameBottom;
		this.frameLeft = frameLeft;
		this.frameRight = frameRight;
		this.frameTop = frameTop;
		this.helpSheet = helpSheet;
		this.internalMask = internalMask;
		this.ivDebug = ivDebug;
		this.mask = mask;
		this.maskBottomBorder = maskBottomBorder;
		this.photoManualButton = photoManualButton;
		this.powerByDalratixConstraint = powerByDalratixConstraint;
		this.previewFrame = previewFrame;
		this.progressCircular = progressCircular;
		this.progressCircularRing = progressCircularRing;
		this.scannerView = scannerView;
		this.statusBar = statusBar;
		this.toolbar = toolbar;
	}
	
	@NonNull
	public static ActivityPasscodeScannerBinding bind(@NonNull View rootView) {
		// Receives the field name of the first view not found. It is assigned only on a failure
		// branch, so reaching the throw at the end means exactly one lookup returned null.
		String missingId;
		// Each lookup runs only if every earlier one succeeded, in field order, so only the first
		// absent view is reported even when several are missing. findViewById searches rootView
		// and its descendants and returns null when no view carries the id.
		AlertBubbleInfo alertBubble = rootView.findViewById(R.id.alertBubble);
		if (alertBubble == null) {
			missingId = "alertBubble";
		} else {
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
							ConstraintLayout cropper = rootView.findViewById(R.id.cropper);
							if (cropper == null) {
								missingId = "cropper";
							} else {
								View edgeDetectedIndicator = rootView.findViewById(R.id.edge_detected_indicator);
								if (edgeDetectedIndicator == null) {
									missingId = "edgeDetectedIndicator";
								} else {
									FrameLayout frameBottom = rootView.findViewById(R.id.frameBottom);
									if (frameBottom == null) {
										missingId = "frameBottom";
									} else {
										FrameLayout frameLeft = rootView.findViewById(R.id.frameLeft);
										if (frameLeft == null) {
											missingId = "frameLeft";
										} else {
											FrameLayout frameRight = rootView.findViewById(R.id.frameRight);
											if (frameRight == null) {
												missingId = "frameRight";
											} else {
												FrameLayout frameTop = rootView.findViewById(R.id.frameTop);
												if (frameTop == null) {
													missingId = "frameTop";
												} else {
													HelpBottomSheet helpSheet = rootView.findViewById(R.id.help_sheet);
													if (helpSheet == null) {
														missingId = "helpSheet";
													} else {
														LinearLayout internalMask = rootView.findViewById(R.id.internalMask);
														if (internalMask == null) {
															missingId = "internalMask";
														} else {
															ImageView ivDebug = rootView.findViewById(R.id.iv_debug);
															if (ivDebug == null) {
																missingId = "ivDebug";
															} else {
																LinearLayout mask = rootView.findViewById(R.id.mask);
																if (mask == null) {
																	missingId = "mask";
																} else {
																	View maskBottomBorder = rootView.findViewById(R.id.mask_bottom_border);
																	if (maskBottomBorder == null) {
																		missingId = "maskBottomBorder";
																	} else {
																		ImageView photoManualButton = rootView.findViewById(R.id.photoManualButton);
																		if (photoManualButton == null) {
																			missingId = "photoManualButton";
																		} else {
																			PowerByLogoView powerByDalratixConstraint = rootView.findViewById(R.id.powerByDalratixConstraint);
																			if (powerByDalratixConstraint == null) {
																				missingId = "powerByDalratixConstraint";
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
																									// The toolbar only needs to exist here, so it is
																									// fetched as a plain View. It is then handed to
																									// ScanToolbarBinding.bind, and that result is stored
																									// in place of the raw view.
																									View toolbar = rootView.findViewById(R.id.toolbar);
																									if (toolbar == null) {
																										missingId = "toolbar";
																									} else {
																										ScanToolbarBinding binding_toolbar = ScanToolbarBinding.bind(toolbar);
																										// rootView itself is cast to CoordinatorLayout. A
																										// tree whose top view is another type therefore
																										// throws ClassCastException, but only after all
																										// lookups have succeeded.
																										return new ActivityPasscodeScannerBinding((CoordinatorLayout) rootView, alertBubble, bottomStatusBar, cameraView, captureAnimationView, countdownText, cropper, edgeDetectedIndicator, frameBottom, frameLeft, frameRight, frameTop, helpSheet, internalMask, ivDebug, mask, maskBottomBorder, photoManualButton, powerByDalratixConstraint, previewFrame, progressCircular, progressCircularRing, scannerView, statusBar, binding_toolbar);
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
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The message appends the field name, not the resource id. For example, a tree lacking
		// iv_debug yields "Missing required view with ID: ivDebug".
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static ActivityPasscodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates with no parent, so the root gets no layout params from a container and is not
		// attached. The caller must add getRoot() to a hierarchy itself.
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static ActivityPasscodeScannerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is passed as false even when attaching. Here parent, if given, only
		// supplies layout params for the root. Attaching happens afterward through addView, so
		// bind always receives the inflated root rather than the parent that inflate would return
		// on attach.
		View root = inflater.inflate(R.layout.activity_passcode_scanner, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	/**
	 * Returns the CoordinatorLayout held in root, typed narrowly so callers need no cast.
	 */
	@NonNull
	@Override
	public CoordinatorLayout getRoot() {
		return root;
	}
}
