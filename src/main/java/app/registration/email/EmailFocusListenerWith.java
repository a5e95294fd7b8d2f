/*
 * Focus listener that mirrors focus directly onto a text input layout: focused styling while it
 * has focus, and unfocused styling as soon as it loses focus, whatever the layout's status.
 */
package app.registration.email;

import android.view.View;

import com.ralrotec.ui.custom.VoyagerTextInputLayout;

public final class EmailFocusListenerWith implements View.OnFocusChangeListener {
    public final VoyagerTextInputLayout textInputLayout;

    public EmailFocusListenerWith(VoyagerTextInputLayout voyagerTextInputLayout) {
        this.textInputLayout = voyagerTextInputLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        VoyagerTextInputLayout textInputLayout = this.textInputLayout;
        if (hasFocus) {
            textInputLayout.showFocused(null, null);
        } else {
            textInputLayout.showUnfocused();
        }
    }
}
