// Kinds of ActionDispatcher that nothing builds, moved here unchanged (they name classes that exist nowhere): accept kinds 9 (PortfolioFeed), 15 (PersonalInfoPresenter). accept kinds 18, 19 (the reset-password result and error: resetpassword.ResetPasswordPresenter does both itself, onResetSent/onError). accept kind 6.
package app.transfer.amount;
import resetpassword.ResetPasswordPresenter;

import personalinfo.PersonalInfoPresenter;
import portfolioview.PortfolioFeed;

/**
 * A single dispatcher whose behaviour is chosen by kind, with one accept method per callback
 * shape. The target field holds the object that each kind casts to, and a kind missing from a
 * method's switch makes that method return without doing anything.
 */
final class ActionDispatcherDeadKinds {
    public int kind, caseId, type;
    public Object target;

    /**
     * Kind 9 passes the received Portfolio to the feed's portfolioUpdates. Kind 15 ignores the
     * value and stores RegistrationStep.PHONE in the presenter's registration prefs. A wrong
     * target or value type throws ClassCastException.
     */
    public final void accept(Object obj) {
        switch (this.kind) {
            case 9:
                PortfolioFeed portfolioFeed = (PortfolioFeed) this.target;
                Portfolio portfolio = (Portfolio) obj;
                portfolioFeed.portfolioUpdates.accept(portfolio);
                return;
            case 15:
                PersonalInfoPresenter personalInfoPresenter = (PersonalInfoPresenter) this.target;
                app.util.AppUtils.saveRegistrationStep(personalInfoPresenter.registrationPrefs, RegistrationStep.PHONE);
                return;
        }
    }

    /**
     * Kind 18: a Valid result logs the reset tap and opens SentPasswordScreen(true) when a router
     * is set, an Invalid one shows the invalid-email message, and any other result does nothing.
     * Kind 19 runs the throwable through ChartIconFactory.parseError and then the error processor
     * before showing it.
     */
    public final void accept2(Object obj) {
        switch (this.kind) {
            case 18:
                ForgotPasswordPresenter forgotPasswordPresenter = (ForgotPasswordPresenter) this.target;
                ValidationResult validationResult = (ValidationResult) obj;
                if (validationResult instanceof ValidationResult.Valid) {
                    forgotPasswordPresenter.getAnalyticsModule().logEvent(R.string.forgot_password_tapped_reset_password_button, R.string.forgot_password_page_title, null, null);
                    Navigator navigator3 = forgotPasswordPresenter.router;
                    if (navigator3 != null) {
                        navigator3.open(new SentPasswordScreen(true));
                        return;
                    }
                    return;
                } else if (validationResult instanceof ValidationResult.Invalid) {
                    forgotPasswordPresenter.viewState.showEmailError(forgotPasswordPresenter.resourceProvider.getString(R.string.auth_email_invalid));
                    return;
                } else {
                    return;
                }
            case 19:
                ErrorDisplayPresenter errorDisplayPresenter = (ErrorDisplayPresenter) this.target;
                Throwable th5 = (Throwable) obj;
                errorDisplayPresenter.viewState.showError(errorDisplayPresenter.errorProcessor.process(ChartIconFactory.parseError(th5)));
                return;
        }
    }

    /**
     * Kind 6 passes the presenter and the received list to the static
     * FundsPresenter.onBankAccountsChanged.
     */
    public final void accept3(Object obj) {
        switch (this.kind) {
            case 6:
                FundsPresenter.onBankAccountsChanged((FundsPresenter) this.target, (List) obj);
                return;
        }
    }

}
