/*
 * Binds the alert_bubble_info layout, exposing a BubbleLayout and its text view as typed fields.
 * Unlike the other bindings here, inflate always adds the layout into the given parent and then
 * binds that parent. As a result, rootView is the container, not a view created by the inflation.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.dalratix.idplus.sdk.release.R;

import java.util.Objects;

public final class AlertBubbleInfoBinding implements ViewBinding {
	public final BubbleLayout genericBubble;
	
	public final TextView genericBubbleText;
	
	public final View rootView;
	
	public AlertBubbleInfoBinding(@NonNull View rootView, @NonNull BubbleLayout genericBubble,
			@NonNull TextView genericBubbleText) {
		this.rootView = rootView;
		this.genericBubble = genericBubble;
		this.genericBubbleText = genericBubbleText;
	}
	
	@NonNull
	public static AlertBubbleInfoBinding bind(@NonNull View rootView) {
		String missingId;
		BubbleLayout genericBubble = rootView.findViewById(R.id.genericBubble);
		if (genericBubble == null) {
			missingId = "genericBubble";
		} else {
			TextView genericBubbleText = rootView.findViewById(R.id.genericBubbleText);
			if (genericBubbleText == null) {
				missingId = "genericBubbleText";
			} else {
				return new AlertBubbleInfoBinding(rootView, genericBubble, genericBubbleText);
			}
		}
		// Reports the first missing id by field name. For example, "Missing required view with ID:
		// genericBubbleText" appears when only the text view is absent.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
	
	@NonNull
	public static AlertBubbleInfoBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup parent) {
		// The two-argument inflate attaches the inflated views to parent, and bind then searches
		// from parent. parent is therefore required, and the lookups cover all of its descendants.
		Objects.requireNonNull(parent, "parent");
		inflater.inflate(R.layout.alert_bubble_info, parent);
		return bind(parent);
	}
	
	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
