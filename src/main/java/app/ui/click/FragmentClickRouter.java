/*
 * Routes clicks from several screens through one listener class, as ButtonClickRouter does, with a
 * stored target and an integer kind that picks which cast and handler run. Kind 1 records a click
 * on the close-account checklist and sends it the OnInit action. Kind 6 logs an appearance tap on
 * the profile settings screen and asks that screen's presenter to navigate to the appearance
 * screen. Kinds 9, 10 and 11 forward the click to f1_2.a, h_2.b and s_2.a, and every other kind
 * forwards it to y5_2.a with a Function1 target. The kind values here do not line up with
 * ButtonClickRouter's, so the same number selects different handlers in the two classes.
 */
package app.ui.click;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsModule2;
import app.closeaccount.checklist.CloseAccountChecklistAction;
import app.navigation.Navigator;


import com.ralrotec.R;
import com.ralrotec.ui.appearance.AppearanceFragment;
import com.ralrotec.ui.appearance.AppearanceScreen;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistFragment;
import com.ralrotec.ui.currency.main.CurrencyFragment;
import com.ralrotec.ui.funds.base.model.TransferDirection;
import com.ralrotec.ui.funds.funding.FundsFragment;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import com.ralrotec.ui.interest.WelneVexFragment;
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment;
import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment;
import com.ralrotec.utils.ExtensionUtilsKt;
import com.pelleza.internal.f1_2;
import com.pelleza.internal.s_2;
import com.pelleza.internal.y5_2;

import app.delegates.AnalyticsDelegate;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
// Shared click listener; kind selects which screen's handler runs.
public final class FragmentClickRouter implements View.OnClickListener {
    /**
     * Only 1, 6, 9, 10 and 11 have their own branches, and any other value takes the default
     * branch.
     */
    public final int kind;
    public final Object target;

    public FragmentClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                CloseAccountChecklistFragment fragment = (CloseAccountChecklistFragment) this.target;
                int flags = 0;
                Intrinsics.checkNotNullParameter(fragment, "");
                // The click is tracked before the action is sent, so it is recorded even if
                // handling the action throws.
                AnalyticsDelegate.trackClick(fragment, null, 1);
                fragment.sendAction(CloseAccountChecklistAction.OnInit.INSTANCE);
                return;
            }
            case 6: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) this.target;
                int initVal = ProfileSettingsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "");
                // The analytics module for this event comes from getComponent(), and both ids are
                // string resources.
                AnalyticsModule2.DefaultImpls.logEvent$default(fragment.getComponent(), R.string.settings_tapped_appearance, R.string.settings_page_title, null, null, 12, null);
                AnalyticsDelegate.trackClick(fragment, null, 1);
                // Navigation goes through the presenter's delegate rather than the fragment, using
                // the singleton appearance screen as the destination.
                fragment.getPresenter().navigationActionDelegate.navigate(new app.navigation.NavigationEvent.ScreenNavigation(AppearanceScreen.INSTANCE, false, 2));
                return;
            }
            case 9: {
                f1_2.a((f1_2) this.target, view);
                return;
            }
            case 10: {
                com.pelleza.internal.h_2.b((com.pelleza.internal.h_2) this.target, view);
                return;
            }
            case 11: {
                s_2.a((s_2) this.target, view);
                return;
            }
            default: {
                // Catches every kind without its own case, so the target must be a Function1.
                y5_2.a((Function1) this.target, view);
            }
        }
    }
}
