/*
 * Routes a click on any view to one of several screen actions, chosen by the clickType fixed at
 * construction, with target cast to the type that action needs. Screen actions log analytics, hide
 * the keyboard, then talk to the screen's presenter or router; other cases pass the clicked view
 * to a callback or helper.
 */
package app.ui.click;

import android.view.View;

import app.analytics.AnalyticsModule2;

import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.ui.appearance.AppearanceFragment;
import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment;
import com.ralrotec.ui.profile.security.ProfileSecurityScreen;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexFragment;
import com.pelleza.internal.w_2;

import java.util.HashMap;

import app.delegates.AnalyticsDelegate;
import app.navigation.Navigator;
import kotlin.jvm.functions.Function1;

// Shared click listener; clickType selects which screen's handler runs on the target.
public final class ViewClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match clickType; a mismatch throws ClassCastException on the first
     * click, not at construction.
     */
    public final Object target;
    public final int clickType;

    public ViewClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        switch (clickType) {
            case 0: {
                AppearanceFragment fragment = (AppearanceFragment) target;
                // Sends the dark-appearance action to the fragment's own handler; nothing is
                // logged in this case.
                fragment.handleAction(AppearanceAction.Dark.INSTANCE);
                break;
            }
            case 1: {
                UsdAccountFragment fragment = (UsdAccountFragment) target;
                // Analytics is tracked before the keyboard is hidden and the presenter is told, so
                // the event is sent even if the withdraw handler (onRetry) throws.
                HashMap map = new HashMap<>();
                // The currency symbol dimension is fixed to USD for this withdraw tap.
                map.put(AnalyticsDimension.CURRENCYSYMBOL, "USD");
                fragment.getComponent().logEvent(R.string.usd_account_tapped_withdraw,
                        R.string.usd_account_page_title, null, map);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                fragment.getPresenter().onRetry();
                break;
            }
            case 2: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) target;
                // Unlike the other screen cases, this logs through trackEvent$default, with the
                // extra arguments passed through as given.
                AnalyticsModule2.DefaultImpls.trackEvent$default(fragment.getComponent(),
                        R.string.settings_tapped_security, R.string.settings_page_title, null, null, 12, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                Navigator router = fragment.getPresenter().router;
                // With no router, analytics and keyboard hiding still happen but no screen opens.
                if (router != null) {
                    router.open(new ProfileSecurityScreen());
                }
                break;
            }
            case 3: {
                CreateZenriRexFragment fragment = (CreateZenriRexFragment) target;
                fragment.getComponent().logEvent(R.string.recurring_buy_add_tapped_back,
                        R.string.recurring_buy_add_page_title, null, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                // Same null guard as the settings case: without a router the back tap is logged
                // but nothing navigates.
                Navigator router = fragment.getPresenter().router;
                if (router != null) {
                    router.goBack();
                }
                break;
            }
            case 4: {
                Function1 callback = (Function1) target;
                // The clicked view is the function's argument, and its return value is dropped.
                callback.invoke(v);
                break;
            }
            case 5:
                com.pelleza.internal.h_2.a((com.pelleza.internal.h_2) target, v);
                break;
            // Any clickType other than 0 to 5, negatives included, lands here.
            default:
                w_2.b((w_2) target, v);
                break;
        }
    }
}
