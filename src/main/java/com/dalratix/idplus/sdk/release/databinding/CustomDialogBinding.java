/*
 * Binds the custom_dialog layout, giving typed access to its title and message texts, its positive
 * and negative buttons, and an inner ConstraintLayout with id customDialog. inflate creates the
 * tree and passes its root to bind. bind resolves each child by id in field order and throws on
 * the first missing one. getRoot returns the outer ConstraintLayout.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalratix.idplus.sdk.release.R;

public final class CustomDialogBinding implements ViewBinding {
	public final ConstraintLayout customDialog;
	
	public final TextView message;
	
	public final Button negativeButton;
	
	public final Button positiveButton;
	
	/**
	 * Set from the view passed to bind, whereas customDialog comes from a lookup by id.
	 */
	public final ConstraintLayout root;
	
	public final TextView title;
	
	/**
	 * negativeButton and positiveButton are both Button. Swapping those arguments compiles but
	 * wires each field to the other button.
	 */
	public CustomDialogBinding(@NonNull ConstraintLayout root,
			@NonNull ConstraintLayout customDialog, @NonNull TextView message,
			@NonNull Button negativeButton, @NonNull Button positiveButton,
			@NonNull TextView title) {
		this.root = root;
		this.customDialog = customDialog;
		this.message = message;
		this.negativeButton = negativeButton;
		this.positiveButton = positiveButton;
		this.title = title;
	}
	
	@NonNull
	public static CustomDialogBinding bind(@NonNull View rootView) {
		// Set only when a lookup fails, and then reported by the throw at the end.
		String missingId;
		ConstraintLayout customDialog = rootView.findViewById(R.id.customDialog);
		if (customDialog == null) {
			missingId = "customDialog";
		} else {
			TextView message = rootView.findViewById(R.id.message);
			if (message == null) {
				missingId = "message";
			} else {
				Button negativeButton = rootView.findViewById(R.id.negativeButton);
				if (negativeButton == null) {
					missingId = "negativeButton";
				} else {
					Button positiveButton = rootView.findViewById(R.id.positiveButton);
					if (positiveButton == null) {
						missingId = "positiveButton";
					} else {
						TextView title = rootView.findViewById(R.id.title);
						if (title == null) {
							missingId = "title";
						} else {
							// Casting rootView to ConstraintLayout throws ClassCastException if
							// the tree's top view is another type.
							return new CustomDialogBinding((ConstraintLayout) rootView, customDialog, message, negativeButton, positiveButton, title);
						}
					}
				}
			}
		}
		// The message names the field. For example, a tree lacking the id negativeButton yields
		// "Missing required view with ID: negativeButton".
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}
	
	@NonNull
	public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false so bind gets the inflated root. parent, when given, only supplies
		// layout params.
		View root = inflater.inflate(R.layout.custom_dialog, parent, false);
		// When attachToParent is true, parent must be non-null, because addView is called on it.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
	
	@NonNull
	@Override
	public ConstraintLayout getRoot() {
		return root;
	}
}
