/*
 * Routes clicks from several screens through one listener class. Each instance stores a target
 * object and an integer kind, and onClick casts the target to the type that kind expects. Kind 2
 * logs a password-reset tap on the profile settings screen and starts an asynchronous reset chain
 * on its presenter. Kind 4 sends a back press to the verification view model, kind 5 forwards to
 * PlaidNavigationBar.b, and every other kind goes to w_2.a. If a target does not match its kind,
 * the cast throws ClassCastException when the click happens.
 */
package app.ui.click;

import android.view.View;

import app.account2.AccountPresenter;
import app.analytics.AnalyticsModule2;
import app.dispatch.DispatchingCallback;
import app.inappmessaging.ActionConsumer;
import app.inappmessaging.CaseConsumer;
import app.observable.ActionFunction;
import app.verification2.VerificationCodeViewModel;

import com.ralrotec.R;
import com.ralrotec.data.analytics.AnalyticsDimension;
import com.ralrotec.ui.appearance.AppearanceFragment;
import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;
import com.pelleza.internal.core.plaidstyleutils.PlaidNavigationBar;
import com.pelleza.internal.w_2;

import app.delegates.AnalyticsDelegate;


import io.reactivex.internal.operators.completable.CompletableDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.Completable;

import app.prefs.PreferencesHolder;

import provider.ProviderTask;

import java.util.HashMap;
import java.util.Objects;



import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import transfer.details2.ClickRunnable;

// Shared click listener; kind selects which screen's handler runs.
public final class ButtonClickRouter implements View.OnClickListener {
    /**
     * Only 2, 4 and 5 have their own branches; any other value, such as 0, 1 or 3, takes the
     * default branch, which needs a w_2 target.
     */
    public final int kind;
    /**
     * Its runtime type must match kind, because the cast happens only inside onClick.
     */
    public final Object target;

    public ButtonClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) this.target;
                int initialValue = ProfileSettingsFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "");
                AnalyticsModule2.DefaultImpls.logEvent$default(fragment.getAnalytics(), R.string.settings_tapped_password_reset, R.string.settings_page_title, null, null, 12, null);
                AnalyticsDelegate.trackClick(fragment, null, 1);
                // The settings screen logs its own event above, and the presenter then logs the
                // account-side event before building the chain.
                AccountPresenter presenter = fragment.getPresenter();
                presenter.getAnalyticsModule().logEvent(R.string.account_tapped_password_reset, R.string.account_page_title, null, null);
                PreferencesHolder prefsHolder = presenter.prefsHolder;
                // A missing holder fails here with NullPointerException, before any Rx object is
                // built.
                Objects.requireNonNull(prefsHolder);
                ProviderTask providerTask = new ProviderTask(prefsHolder, 1);
                // The holder is read inside a Single from a callable, so nothing runs until
                // subscribe is called at the end.
                SingleFromCallable loadFunction = new SingleFromCallable<>(providerTask);
                ActionFunction tokenFunc = new ActionFunction(prefsHolder, 8);
                SingleFlatMapCompletable loadCompletable = new SingleFlatMapCompletable<>(loadFunction, tokenFunc);
                // Upstream work runs on the background scheduler, and completion, error and the
                // finally action are delivered on the main scheduler.
                Completable subscribed = loadCompletable.subscribeOn(presenter.sessionStore.background());
                Completable update = subscribed.observeOn(presenter.sessionStore.main());
                // The doOnSubscribe hook fires on the clicking thread as soon as subscribe is
                // called, before any background work starts.
                update = update.doOnSubscribe(new ActionConsumer(presenter, 15));
                DispatchingCallback reconfigureTask = new DispatchingCallback(presenter, 4);
                // doFinally runs after completion, after error, or on disposal, so this task runs
                // however the chain ends.
                CompletableDoFinally wrapped = new CompletableDoFinally(update, reconfigureTask);
                // Adding the disposable to the presenter ties the request's lifetime to it; the
                // first callback handles completion and the second handles errors.
                presenter.addDisposable(wrapped.subscribe(new ClickRunnable(presenter, 4), new CaseConsumer(presenter, 12)));
                return;
            }
            case 4: {
                VerificationCodeFragment fragment = (VerificationCodeFragment) this.target;
                int defaultCode = VerificationCodeFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "");
                VerificationCodeViewModel viewModel = fragment.viewModel;
                // viewModel is assigned after construction, so a click before that throws
                // UninitializedPropertyAccessException, and the following throw is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.onBackPressed();
                return;
            }
            case 5: {
                // Needs a Function1 target; the view is passed along unchanged.
                PlaidNavigationBar.b((Function1) this.target, view);
                return;
            }
            default: {
                // Catches every kind without its own case, so the target must be a w_2.
                w_2.a((w_2) this.target, view);
            }
        }
    }
}
