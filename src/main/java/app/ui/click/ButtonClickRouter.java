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

import java.util.HashMap;
import java.util.Objects;



import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import transfer.details2.ClickRunnable;

// Shared click listener; kind selects which screen's handler runs.
public final class ButtonClickRouter implements View.OnClickListener {
    public final int kind;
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
                t00.f_2.e(fragment, "");
                AnalyticsModule2.DefaultImpls.logEvent$default(fragment.getComponent(), R.string.settings_tapped_password_reset, R.string.settings_page_title, null, null, 12, null);
                AnalyticsDelegate.trackClick(fragment, null, 1);
                AccountPresenter presenter = fragment.getPresenter();
                presenter.getAnalyticsModule().logEvent(R.string.account_tapped_password_reset, R.string.account_page_title, null, null);
                // The reset mail goes to the stored address (the recovered chain, now AccountPresenter.resetPassword).
                presenter.resetPassword();
                return;
            }
            case 4: {
                VerificationCodeFragment fragment = (VerificationCodeFragment) this.target;
                int defaultCode = VerificationCodeFragment.DEFAULT_CODE;
                t00.f_2.e(fragment, "");
                // The screen's back press hands on to its (private) view model's onBackPressed.
                fragment.onBackPressed();
                return;
            }
            case 5: {
                PlaidNavigationBar.b((Function1) this.target, view);
                return;
            }
            default: {
                w_2.a((w_2) this.target, view);
            }
        }
    }
}
