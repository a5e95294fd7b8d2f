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

/**
 * A single click listener shared by several screens. action picks the branch, and target must have
 * the type that branch casts to, or the cast throws. Any value above 8 takes the last branch.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final int action;

    public final Object target;

    public ViewClickHandler(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Integer settingsTitle = R.string.settings_page_title;
        switch (this.action) {
            case 0: {
                MarketFragment fragment = (MarketFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                MarketPresenter presenter = fragment.getPresenter();
                BigDecimal availableBalance = presenter.availableBalance;
                // Fills the amount with the full available balance at the presenter's edit scale.
                // When no balance is loaded, only the tracking below runs.
                if (availableBalance != null) {
                    presenter.viewState.setAmount(availableBalance, presenter.getEditScale());
                }
                HashMap hashMap = new HashMap();
                hashMap.put(AnalyticsDimension.CURRENCYSYMBOL, fragment.getPresenter().assetSign);
                // The tap is tracked under the sell title for SELL. Any other direction is tracked
                // under the buy title.
                if (fragment.getPresenter().direction == OrderDirection.SELL) {
                    fragment.getComponent().trackTap(R.string.trade_tapped_full_balance_button, R.string.trade_market_sell_page_title, null, hashMap);
                } else {
                    fragment.getComponent().trackTap(R.string.trade_tapped_full_balance_button, R.string.trade_market_buy_page_title, null, hashMap);
                }
                return;
            }
            case 1: {
                SearchPlugin searchPlugin = (SearchPlugin) this.target;
                Intrinsics.checkNotNullParameter(searchPlugin, "this$0");
                searchPlugin.getSearchController().reset();
                searchPlugin.hideSearch();
                searchPlugin.clearSearch();
                return;
            }
            case 2: {
                Function0 onRetry = (Function0) this.target;
                Intrinsics.checkNotNullParameter(onRetry, "$onRetry");
                onRetry.invoke();
                return;
            }
            case 3:
                MyLoyaltyLevelFragment.handleClick((MyLoyaltyLevelFragment) this.target, view);
                return;
            case 4: {
                ProfileSecurityFragment fragment = (ProfileSecurityFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The tap is tracked before navigating. A null navigator leaves the tap tracked
                // with no navigation.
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
                // Mask 12 is 4 plus 8, so the third and fourth arguments take their defaults and
                // the nulls passed there are ignored.
                app.analytics.AnalyticsModule2.Defaults.trackTap$default(fragment.getComponent(), R.string.settings_tapped_close_account, settingsTitle, null, null, 12, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                app.navigation.NavigationDispatcher navigator = fragment.getPresenter().navigationActionDelegate;
                if (navigator != null) {
                    navigator.navigate(new NavigationEvent.ScreenNavigation(CloseAccountChecklistScreen.INSTANCE, false, 2));
                }
                return;
            }
            case 6: {
                NewPasswordFragment fragment = (NewPasswordFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Focus leaves the password field and the keyboard hides before the update is
                // started.
                ExtensionUtilsKt.clearFocus(((VoyagerTextInputLayout) fragment._$_findCachedViewById(R.id.form_password)).editText);
                fragment.getComponent().trackTap(R.string.reset_password_tapped_update_password_button, R.string.reset_password_page_title, null, null);
                AnalyticsDelegate.hideKeyboard(fragment, null, 1);
                NewPasswordPresenter presenter = fragment.getPresenter();
                ResetPasswordPresenter interactor = presenter.resetRepository;
                // Throws NullPointerException before any work when the interactor is unset.
                Objects.requireNonNull(interactor);
                Unit unit = Unit.INSTANCE;
                SingleJust source = new SingleJust<>(unit);
                SwitchingFunction updatePassword = new SwitchingFunction(interactor, 3);
                // The work runs on the io scheduler and its results are delivered on the ui
                // scheduler.
                Completable completable = new SingleFlatMapCompletable<>(source, updatePassword)
                        .subscribeOn(presenter.serviceProvider.background())
                        .observeOn(presenter.serviceProvider.main())
                        .doOnSubscribe(new CallbackDispatcher(presenter, 17));
                ActionHandler finallyAction = new ActionHandler(presenter, 8);
                // doFinally runs after both completion and error, so its action runs on either
                // outcome. The subscription is registered with the presenter.
                presenter.addDisposable(new CompletableDoFinally(completable, finallyAction)
                        .subscribe(new HideLoadingAction(presenter, 6), new ActionConsumer(presenter, 25)));
                return;
            }
            // Actions 7, 8 and the default hand the clicked view to a static handler on the
            // target's own type.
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
