/*
 * Reacts to focus changes on three kinds of input, with the integer type choosing the branch. The
 * search plugin is told only when its field gains focus. The registration name field sends a
 * validate action when it loses focus. Every other type passes the view and the focus flag to a
 * static helper on the search view.
 */
package app.ui.bindings;

import android.view.View;

import com.ralrotec.ui.dashboard.ui.SearchPlugin;
import com.ralrotec.ui.registration.name.RegistrationNameFragment;
import com.pelleza.internal.core.plaidstyleutils.PlaidSearchView;

import registration.name.RegistrationNameValidationModel;
import registration.presenter.PresenterState;

public final class FocusHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (type) {
            case 0:
                {
                    SearchPlugin plugin = (SearchPlugin) target;
                    if (hasFocus) {
                        // Losing focus is ignored.
                        plugin.onSearchFocused();
                    }
                    return;
                }
            case 1:
                {
                    RegistrationNameFragment fragment = (RegistrationNameFragment) target;
                    // Validate the entered name once the field loses focus.
                    if (!hasFocus) {
                        // The name validated comes from the presenter's current state, not
                        // straight from the view.
                        PresenterState presenterState = fragment.getViewModel().presenterState;
                        presenterState.actions.accept(new RegistrationNameValidationModel(
                                new RegistrationNameValidationModel.Action.Validate(presenterState.state.name)));
                    }
                    return;
                }
            default:
                // Every type other than 0 and 1 lands here, so the target must be a
                // PlaidSearchView.
                PlaidSearchView.a((PlaidSearchView) target, view, hasFocus);
                return;
        }
    }
}
