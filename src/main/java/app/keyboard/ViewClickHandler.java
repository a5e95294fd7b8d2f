/*
 * Click listener shared by several screens: the action number picks what a click does, and the
 * target holds the object that action needs. Actions 2, 4, 5, 7 and 8 have their own branches, and
 * every other value, including 0, 1, 3 and 6, takes the default branch. Each branch casts the
 * target to its own type, so a mismatched pairing throws ClassCastException on click.
 */
package app.keyboard;

import android.view.View;

import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.ui.closeaccount.checklist.CloseAccountChecklistScreen;
import com.ralrotec.ui.currency.main.model.OrderDirection;
import com.ralrotec.ui.currency.market.MarketFragment;
import com.ralrotec.ui.currency.market.presentation.MarketPresenter;
import com.ralrotec.ui.custom.VoyagerTextInputLayout;
import com.ralrotec.ui.dashboard.ui.SearchPlugin;
import com.ralrotec.ui.loyalty.mylevel.MyLoyaltyLevelFragment;
import com.ralrotec.ui.profile.security.ProfileSecurityFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment;
import com.ralrotec.utils.ExtensionUtilsKt;
import com.pelleza.internal.h5_2;

import app.auth.reset.ResetPasswordPresenter;
import app.camera.support.CallbackDispatcher;
import app.camera.support.HideLoadingAction;
import app.dashboard.stats.ActionHandler;
import app.inappmessaging.ActionConsumer;
import app.navigation.NavigationEvent;
import app.navigation.Navigator;
import app.resetpw.NewPasswordPresenter;
import io.reactivex.internal.operators.single.SingleJust;
import app.delegates.AnalyticsDelegate;
import lorlatia.SwitchingFunction;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickHandler implements View.OnClickListener {
    public final int action;

    public final Object target;

    public ViewClickHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // Screen title resource passed with both settings tap events below.
        Integer settingsTitle = R.string.settings_page_title;
        switch (this.action) {
            case 2: {
                // Action 2: the target is a retry callback, run on each click.
                Function0 onRetry = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onRetry, "$onRetry");
                onRetry.invoke();
                return;
            }
            case 4: {
                ProfileSecurityFragment fragment = (ProfileSecurityFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Tracks the tap, hides the keyboard, then goes back; with no router set, the tap
                // is still tracked but nothing navigates.
                fragment.getComponent().trackTap(R.string.settings_tapped_back_button, settingsTitle, null, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                Navigator navigator = fragment.getPresenter().router;
                if (navigator != null) {
                    navigator.goBack();
                }
                return;
            }
            case 5: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Mask 12 sets bits 2 and 3, so the last two arguments, passed here as null, take
                // their defaults instead.
                app.analytics.AnalyticsModule2.Defaults.trackTap$default(fragment.getComponent(), R.string.settings_tapped_close_account, settingsTitle, null, null, 12, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                // Opens the close-account checklist; a null dispatcher skips navigation, but the
                // tap is still tracked.
                app.navigation.NavigationDispatcher navigator = fragment.getPresenter().navigationActionDelegate;
                if (navigator != null) {
                    navigator.navigate(new NavigationEvent.ScreenNavigation(CloseAccountChecklistScreen.INSTANCE, false, 2));
                }
                return;
            }
            // Actions 7, 8 and the default branch pass the target and the clicked view to a static
            // method on the target's own class.
            case 7:
                h5_2.a((h5_2) this.target, view);
                return;
            case 8:
                com.pelleza.internal.m0.a((com.pelleza.internal.m0) this.target, view);
                return;
            default:
                com.pelleza.internal.o_2.b((com.pelleza.internal.o_2) this.target, view);
                return;
        }
    }
}
