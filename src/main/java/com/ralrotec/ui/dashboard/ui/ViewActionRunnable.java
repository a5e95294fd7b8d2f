/*
 * A single Action that serves several screens: kind picks which type target is cast to and which
 * step runs. Kinds 2, 3 and 5–7 and the default case switch a loading indicator off on the
 * presenter's view. Kind 0 restarts the app, kind 1 clears a price stream, and kind 4 records the
 * stored email for analytics before marking the user logged in. A kind paired with the wrong
 * target type fails with a ClassCastException when run.
 */
package com.ralrotec.ui.dashboard.ui;

import app.account.LoginInteractor;
import app.torrivik.ZalneLorDepositPresenter;
import app.torrivik.ZalneLorDepositView;
import interest2.WelneVexView;
import app.profile.name.NameFormView;
import app.signup.SignupView;

import com.ralrotec.app.data.prefs.PreferenceValue;
import com.ralrotec.data.repository.auth.AuthStatus;
import com.ralrotec.ui.interest.presentation.WelneVexPresenter;
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter;
import com.ralrotec.ui.registration.name.presentation.RegistrationNamePresenter;

import currency.details.CurrencyDetailsViewModel2;

import io.reactivex.functions.Action;

import zenrirex.details.ZenriRexDetailsPresenter;
import zenrirex.details.ZenriRexDetailsView;

import sms.verify.VerifyPhonePresenter;
import sms.verify.VerifyPhoneView;

import kotlin.jvm.internal.Intrinsics;

public final class ViewActionRunnable
        implements Action {

    /**
     * Values 0–7 select a specific case; any other value reaches the default VerifyPhonePresenter
     * case.
     */
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public ViewActionRunnable(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.target;
                // Each case null-checks its target first, so a null target throws when run rather
                // than when constructed.
                Intrinsics.checkNotNullParameter(dashboardViewModel, "this$0");
                dashboardViewModel.restartApp();
                return;
            }
            case 1: {
                CurrencyDetailsViewModel2 currencyDetailsViewModel = (CurrencyDetailsViewModel2) this.target;
                Intrinsics.checkNotNullParameter(currencyDetailsViewModel, "this$0");
                // Pushes an empty price list into priceSubject. Nothing else in the view model is touched here.
                currencyDetailsViewModel.priceSubject.accept(java.util.Collections.emptyList());
                return;
            }
            case 2: {
                ZalneLorDepositPresenter zalneLorDepositPresenter = (ZalneLorDepositPresenter) this.target;
                Intrinsics.checkNotNullParameter(zalneLorDepositPresenter, "this$0");
                ((ZalneLorDepositView) zalneLorDepositPresenter.d).showLoadingIndicator(false);
                return;
            }
            case 3: {
                WelneVexPresenter welneVexPresenter = (WelneVexPresenter) this.target;
                Intrinsics.checkNotNullParameter(welneVexPresenter, "this$0");
                ((WelneVexView) welneVexPresenter.d).updateLoadingAndContent(false);
                return;
            }
            case 4: {
                LoginInteractor loginInteractor = (LoginInteractor) this.target;
                Intrinsics.checkNotNullParameter(loginInteractor, "this$0");
                // The analytics user is set with only the email from secure preferences, before
                // the auth status changes to LOGGED_IN.
                loginInteractor.analyticsModule.setUser(null, loginInteractor.preferencesManager.get(PreferenceValue.Secure.Email.INSTANCE), null);
                loginInteractor.authRepository.setAuthStatus(AuthStatus.LOGGED_IN);
                return;
            }
            case 5: {
                ZenriRexDetailsPresenter zenriRexDetailsPresenter = (ZenriRexDetailsPresenter) this.target;
                Intrinsics.checkNotNullParameter(zenriRexDetailsPresenter, "this$0");
                ((ZenriRexDetailsView) zenriRexDetailsPresenter.d).showLoading(false);
                return;
            }
            case 6: {
                RegistrationEmailPresenter registrationEmailPresenter = (RegistrationEmailPresenter) this.target;
                Intrinsics.checkNotNullParameter(registrationEmailPresenter, "this$0");
                ((SignupView) registrationEmailPresenter.d).showLoading(false);
                return;
            }
            case 7: {
                RegistrationNamePresenter registrationNamePresenter = (RegistrationNamePresenter) this.target;
                Intrinsics.checkNotNullParameter(registrationNamePresenter, "this$0");
                ((NameFormView) registrationNamePresenter.d).showLoadingIndicator(false);
                return;
            }
            // Covers kind 8 and every other value not listed above.
            default: {
                VerifyPhonePresenter verifyPhonePresenter = (VerifyPhonePresenter) this.target;
                Intrinsics.checkNotNullParameter(verifyPhonePresenter, "this$0");
                ((VerifyPhoneView) verifyPhonePresenter.d).showLoadingIndicator(false);
                return;
            }
        }
    }
}
