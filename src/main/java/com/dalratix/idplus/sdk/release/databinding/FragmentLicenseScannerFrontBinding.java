/*
 * Wraps the fragment_license_scanner_front layout, whose binding exposes only its top
 * ConstraintLayout and no child views. inflate builds the tree, optionally adds it to a parent,
 * and passes it to bind, which looks up nothing by id.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalratix.idplus.sdk.release.R;

import java.util.Objects;

public final class FragmentLicenseScannerFrontBinding implements ViewBinding {
	public final ConstraintLayout rootView;
	
	public FragmentLicenseScannerFrontBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}
	
	@NonNull
	public static FragmentLicenseScannerFrontBinding bind(@NonNull View rootView) {
		// A null rootView fails here with a NullPointerException whose message is "rootView". A
		// non-ConstraintLayout root fails at the cast below with ClassCastException.
		Objects.requireNonNull(rootView, "rootView");
		return new FragmentLicenseScannerFrontBinding((ConstraintLayout) rootView);
	}
	
	@NonNull
	public static FragmentLicenseScannerFrontBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static FragmentLicenseScannerFrontBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent only contributes layout params here. When attachToParent is true, it must be
		// non-null because addView is called on it.
		View root = inflater.inflate(R.layout.fragment_license_scanner_front, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
