package ui.events;

import android.view.View;

import animation.ApplicationModule;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

/**
 * Leaves the label fully shown when the animation event arrives.
 */
public final class ShowLabelAnimatorListener extends ApplicationModule {
    public final VoyagerTextInputLayout layout;

    public ShowLabelAnimatorListener(VoyagerTextInputLayout voyagerTextInputLayout) {
        this.layout = voyagerTextInputLayout;
    }

    @Override
    public void onAnimationEvent(View view) {
        this.layout.labelView.setVisibility(0);
        // Forcing full alpha avoids a label stuck part-way through a fade.
        this.layout.labelView.setAlpha(1.0f);
    }
}
