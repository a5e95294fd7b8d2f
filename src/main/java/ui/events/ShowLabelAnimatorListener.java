/*
 * Animation listener for a text input layout's label. When the animation ends it makes the label
 * visible and fully opaque, whatever state the animation left it in.
 */
package ui.events;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

/**
 * Leaves the label fully shown when its animation ends.
 */
public final class ShowLabelAnimatorListener extends ViewPropertyAnimatorListenerAdapter {
    public final VoyagerTextInputLayout layout;

    public ShowLabelAnimatorListener(VoyagerTextInputLayout voyagerTextInputLayout) {
        this.layout = voyagerTextInputLayout;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Both values are set so that the label is left visible and opaque even if the animation
        // was cancelled partway through.
        this.layout.labelView.setVisibility(View.VISIBLE);
        this.layout.labelView.setAlpha(1.0f);
    }
}
