/*
 * Focus listener shared by two fragments, with the action number choosing the behaviour. Action 0
 * marks the market amount divider as selected while the field has focus, and any other value
 * validates the registration email when the field loses focus.
 */
package app.keyboard;

import android.view.View;

import com.ralrotec.R;
import com.ralrotec.ui.currency.market.MarketFragment;
import com.ralrotec.ui.registration.email.RegistrationEmailFragment;

import app.ui.base.ErrorHandlingFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FocusHandler implements View.OnFocusChangeListener {
    public final int action;

    public final Object target;

    public FocusHandler(ErrorHandlingFragment fragment, int i) {
        this.action = i;
        this.target = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // The target must be the fragment type that matches the action, or the cast throws
        // ClassCastException.
        switch (this.action) {
            case 0: {
                MarketFragment fragment = (MarketFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View divider = fragment._$_findCachedViewById(R.id.dividerAmount);
                // When the divider lookup returns null, the focus change updates nothing.
                if (divider != null) {
                    divider.setSelected(z);
                }
                return;
            }
            default: {
                RegistrationEmailFragment fragment = (RegistrationEmailFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (!z) {
                    fragment.getPresenter().validateEmail();
                }
                return;
            }
        }
    }
}
