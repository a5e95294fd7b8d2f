/*
 * Routes a click to one of many screens' handlers, chosen by the integer kind given at
 * construction, and casts the stored target to the type that kind expects. Kinds 0 and 1 log a
 * back-button tap, hide the keyboard and go back from the deposit or withdraw screen. Kind 2 runs
 * a stored callback. Kinds 3 to 6 handle loyalty back, opening settings, address item selection
 * and phone-registration back. Kind 7 calls openMailApp. Kinds 8 to 10, and any other value,
 * delegate to static helpers on the target's class.
 */
package ui.common.clicks;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import com.ralrotec.R;
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.transfer.list.TransferAssetsItemView;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorScreen;
import com.ralrotec.ui.registration.address.presentation.AddressAutoCompleteAdapter;
import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordFragment;
import com.ralrotec.utils.ExtensionUtilsKt;
import com.pelleza.internal.a0_2;
import com.pelleza.internal.m5_2;
import com.pelleza.internal.r9_2;
import com.pelleza.internal.x9_2;

import app.navigation.Navigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import extensions.FragmentExtensions;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which target's click handling runs.
    public final int kind;
    /**
     * Its runtime type must match kind; for example, kind 2 needs a Function0. A mismatch throws
     * ClassCastException when clicked, not at construction.
     */
    public final Object target;

    /**
     * The target comes first and the kind second.
     */
    public MultiClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ZalneLorDepositFragment fragment = (ZalneLorDepositFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getComponent().trackTap(R.string.deposit_asset_tapped_back_button, R.string.deposit_asset_page_title, null, fragment.getAnalyticsParams());
                // The activity route runs only when attached, but the fragment helper on the next
                // step always runs.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ExtensionUtilsKt.hideKeyboard(activity);
                }
                FragmentExtensions.hideKeyboard(fragment);
                // When router is null, the tap is still logged and the keyboard hidden, but no
                // navigation happens.
                Navigator navigator = fragment.getPresenter().router;
                if (navigator != null) {
                    navigator.goBack();
                }
                return;
            }
            case 1: {
                ZalneLorWithdrawFragment fragment = (ZalneLorWithdrawFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same sequence as kind 0, using the withdraw screen's analytics strings and
                // presenter.
                fragment.getComponent().trackTap(R.string.withdraw_asset_tapped_back_button, R.string.withdraw_asset_page_title, null, fragment.getAnalyticsParams());
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ExtensionUtilsKt.hideKeyboard(activity);
                }
                FragmentExtensions.hideKeyboard(fragment);
                Navigator navigator = fragment.getPresenter().router;
                if (navigator != null) {
                    navigator.goBack();
                }
                return;
            }
            case 2: {
                Function0 onClick = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                onClick.invoke();
                return;
            }
            case 3: {
                LoyaltyProgramDetailsFragment fragment = (LoyaltyProgramDetailsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentExtensions.hideKeyboard(fragment);
                // The tap is logged before going back; back is pressed only if the fragment still
                // has an activity.
                fragment.getViewModel().logTap();
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 4: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Navigator navigator = fragment.getPresenter().router;
                if (navigator != null) {
                    // Without a router the click does nothing.
                    navigator.open(ZalnoTorScreen.INSTANCE);
                }
                return;
            }
            case 5: {
                AddressAutoCompleteAdapter.ViewHolder holder = (AddressAutoCompleteAdapter.ViewHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // The item callback is invoked with null as its argument.
                holder.onItemClick.invoke(null);
                return;
            }
            case 6: {
                RegistrationPhoneFragment fragment = (RegistrationPhoneFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onBackPressed();
                return;
            }
            case 7:
                ((SentPasswordFragment) this.target).openMailApp();
                return;
            case 8:
                a0_2.a((a0_2) this.target, view);
                return;
            case 9:
                m5_2.a((m5_2) this.target, view);
                return;
            case 10:
                r9_2.a((r9_2) this.target, view);
                return;
            // Any kind above 10, or a negative one, lands here; for example, kind 11 calls x9_2.b,
            // and no error is raised for an unknown kind.
            default:
                x9_2.b((x9_2) this.target, view);
                return;
        }
    }
}
