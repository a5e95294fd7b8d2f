/*
 * Binds the view_capture_animation layout, whose FrameLayout root holds one required child,
 * whiteView. With only one child to check, bind tests it directly instead of using a labeled block
 * and throws NullPointerException when it is absent.
 */
package com.dalratix.idplus.sdk.release.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalratix.idplus.sdk.release.R;

public final class ViewCaptureAnimationBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View whiteView;

  public ViewCaptureAnimationBinding(@NonNull FrameLayout rootView, @NonNull View whiteView) {
    this.rootView = rootView;
    this.whiteView = whiteView;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ViewCaptureAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCaptureAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_capture_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCaptureAnimationBinding bind(@NonNull View rootView) {
    View whiteView = rootView.findViewById(R.id.white_view);
    if (whiteView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("whiteView"));
    }

    // The root must be a FrameLayout for the cast. whiteView is kept as a plain View, so any view
    // type with that ID is accepted.
    return new ViewCaptureAnimationBinding((FrameLayout) rootView, whiteView);
  }
}
