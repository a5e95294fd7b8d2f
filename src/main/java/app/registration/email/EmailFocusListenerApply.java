/*
 * Focus listener for a text input layout that styles the layout as focused when it gains focus.
 * When focus is lost, it picks the look from the layout's current status.
 */
package app.registration.email;

import android.view.View;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public final class EmailFocusListenerApply implements View.OnFocusChangeListener {
    public final VoyagerTextInputLayout textInputLayout;

    public EmailFocusListenerApply(VoyagerTextInputLayout voyagerTextInputLayout) {
        this.textInputLayout = voyagerTextInputLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        VoyagerTextInputLayout textInputLayout = this.textInputLayout;
        if (hasFocus) {
            textInputLayout.showFocused(null, null);
        } else {
            // Only a neutral or successful field drops its highlight when focus is lost
            VoyagerTextInputLayout.Status status = textInputLayout.getStatus();
            switch (status) {
                case DEFAULT:
                case SUCCESS:
                    textInputLayout.showUnfocused();
                    break;
                // Any other status keeps the focused styling after focus leaves, so the field
                // stays highlighted rather than falling back to the plain look.
                default:
                    textInputLayout.showFocused(null, null);
                    break;
            }
        }
    }
}
