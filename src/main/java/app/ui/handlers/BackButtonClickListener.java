/*
 * Runs one of several fragment-specific click handlers, chosen by an integer code fixed at
 * construction. The target is stored as a plain object and cast inside the branch, so a code
 * paired with the wrong fragment type throws ClassCastException on click. Most branches log an
 * analytics event, hide the keyboard and then navigate back or up. Others hand back handling to
 * the fragment, confirm and dismiss a dialog, or open the email-change screen. Any code with no
 * case of its own, such as 1, 3 or 7, falls to the authenticator setup branch.
 */
package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.ui.bank.select.SelectBankAccountFragment;
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.history.main.HistoryFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.registration.change.ChangeEmailScreen;
import com.ralrotec.ui.registration.email.RegistrationEmailFragment;
import com.ralrotec.ui.registration.ssn.RegistrationSsnFragment;
import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordFragment;
import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorFragment;

import java.util.HashMap;

import app.analytics.AnalyticsModule2;
import app.delegates.AnalyticsDelegate;
import app.navigation.NavAnimation;
import app.navigation.Navigator;
import app.ui.sheet2.ConfirmationDialogFragment;
import app.transfer.available.TransferAvailableAsset;

/**
 * Click listener shared by several fragments; {@code type} selects which handler runs.
 */
public final class BackButtonClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Case 2 casts this fragment to ConfirmationDialogFragment, so a dialog must be passed as the
     * fragment for that code.
     */
    public BackButtonClickListener(Fragment fragment, int type) {
        this.type = type;
        this.target = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                SelectBankAccountFragment fragment = (SelectBankAccountFragment) target;
                fragment.getAnalytics().trackEvent(R.string.select_bank_account_tapped_back_button,
                        R.string.select_bank_account_page_title, null, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                // When the presenter has no router, the click only logs the event and hides the
                // keyboard, and no navigation happens.
                Navigator navigator = fragment.getPresenter().router;
                if (navigator != null) {
                    navigator.goBack();
                }
                break;
            }
            case 2: {
                ConfirmationDialogFragment dialog = (ConfirmationDialogFragment) target;
                ConfirmationDialogFragment.Listener listener = null;
                // Only the parent fragment is checked for the listener. If the parent does not
                // implement it, the dialog is still dismissed but nothing is confirmed.
                Fragment parentFragment = dialog.getParentFragment();
                if (parentFragment instanceof ConfirmationDialogFragment.Listener) {
                    listener = (ConfirmationDialogFragment.Listener) parentFragment;
                }
                if (listener != null) {
                    listener.onConfirmed();
                }
                dialog.dismiss();
                break;
            }
            case 4: {
                // Unlike the router-based branches, this one hides the keyboard before logging and
                // then navigates up through the activity's navigation controller for the nav host.
                HistoryFragment fragment = (HistoryFragment) target;
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                fragment.getAnalytics().trackEvent(R.string.history_tapped_back_button,
                        R.string.history_orders_page_title, null, null);
                Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment).navigateUp();
                break;
            }
            case 5: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) target;
                // In the default-argument helper, mask 12 sets the bits for the third and fourth
                // parameters, so those take their declared defaults instead of the nulls passed.
                AnalyticsModule2.DefaultImpls.trackEvent$default(fragment.getAnalytics(),
                        R.string.settings_tapped_update_my_email, R.string.settings_page_title, null, null, 12, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                Navigator navigator = fragment.getPresenter().router;
                if (navigator != null) {
                    // This branch moves forward rather than back: it opens the email-change screen
                    // with a modal transition, but only if the presenter has a router.
                    navigator.navigateTo(new ChangeEmailScreen(true), false, NavAnimation.ModalTransition.INSTANCE);
                }
                break;
            }
            // The fragment's own back handler decides what happens; nothing is logged here.
            case 6:
                ((RegistrationEmailFragment) target).handleBack();
                break;
            case 8: {
                ResetPasswordFragment fragment = (ResetPasswordFragment) target;
                fragment.getAnalytics().trackEvent(R.string.forgot_password_tapped_back_button,
                        R.string.forgot_password_page_title, null, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                Navigator navigator = fragment.getPresenter().router;
                if (navigator != null) {
                    navigator.goBack();
                }
                break;
            }
            // Reached for every code without its own case, so the target must then be a
            // SetUpAuthenticatorFragment.
            default:
                ((SetUpAuthenticatorFragment) target).handleBack();
                break;
        }
    }
}
