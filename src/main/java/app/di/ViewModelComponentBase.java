/*
 * Gathers the interfaces of the app's screens and dialogs into one abstract type, covering login,
 * registration, funds, debit card, history, profile, help, terms and more. Hilt's
 * DefaultViewModelFactories.FragmentEntryPoint and the GeneratedComponent marker are included too.
 * The class has no body, so the concrete component that extends it must implement every method
 * those interfaces declare. An instance of it can be cast to any one of them by the screen that
 * needs it. A screen joins this component by adding its interface to the implements list and,
 * where the name does not clash, an import above. Interfaces whose methods share a name and
 * parameter types merge into a single method on the implementing class, so their return types must
 * agree or the class will not compile.
 */
package app.di;

import app.ui.click.AppearanceInjector;
import app.closeaccount.checklist.CloseAccountChecklistFragmentInjector;
import app.ui.closeaccount.CloseAccountConfirmationInjector;
import app.ui.handlers2.ConfirmIdentityComponent;
import orderCompleted.OrderCompletedInjector;
import limit.LimitFragmentInjector;
import app.currency.CurrencyView;
import app.keyboard.MarketFragmentInjector;
import app.ui.bindings.DashboardInjector;
import app.debit.home.DebitCardHomeFragmentInjector;
import tordevex.TordeVexInfoInjector;
import app.debit.whereismycard.WhereIsMyCardInjector;
import welvaLio.WelvaLioInjector;
import app.debit.manage.ManageDebitCardComponent;
import debit.preregistration.DebitPreRegisteredForCardInjector;
import app.debit.registration.DebitRegistrationCompletedInjector;
import app.listeners.ConfirmAddressFragmentInjector;
import app.debit.register.DebitRegisterForCardInjector;
import calrevio.ReviewingFragmentInjector;
import debit.terms.TermsFragmentComponent;
import ui.fragments.bindings.CurrencyDetailsInjector;
import app.dialogs.ErrorWarningDialogComponent;
import app.dialogs.MaintenanceModeDialogComponent;
import app.dialogs.UpdateAvailableDialogComponent;
import app.funding.dialog.AskFundingInjector;
import popup.PopupDialogInjector;
import delisting.AssetDelistedWarningInjector;
import miravio.MiraVioInjector;
import funds.FundingCompletedDialogInjector;
import app.funds.confirm.ConfirmFundsInjector;
import ui.common.clicks.ZalneLorDepositInjector;
import app.zalnelor.withdraw.ZalneLorWithdrawInjector;
import cp.ConfirmWithdrawInjector;
import withdrawal2.WithdrawalInitiatedDialogInjector;
import funds.injection.FundsFragmentInjector;
import app.funds.transfer2.TransferAssetsInjector;
import help.HelpFragmentInjector;
import app.ui.help.HelpChatInjector;
import prilalor.DebitCardTransactionHistoryInjector;
import lorvitor.DetailsFragmentComponent;
import app.ui.handlers.FragmentCallback;
import orders.OrderDetailsInjector;
import app.history.HistoryFragmentInjector;
import app.ui.history.OrdersFragmentInjector;
import transfers.injection.TransfersFragmentInjector;
import interest.WelneVexInjector;
import app.login.LoginFragmentInjector;
import loyalty.details.LoyaltyProgramDetailsEntryPoint;
import loyalty2.LoyaltyLevelInjector;
import app.ui.news.NewsFragmentInjector;
import actions.PortfolioFragmentInjector;
import usdaccount.UsdAccountInjector;
import app.profile.state.ProfileFragmentInjector;
import app.zalnotor.ZalnoTorInjector;
import app.recurring.confirm.ConfirmZenriRexInjector;
import calnebex.CreateZenriRexInjector;
import app.zenrirex.ZenriRexDetailsInjector;
import recurring.LorlaTiaInjector;
import ui.recurring.currency.CurrencyFragmentComponent;
import app.refer.state.ReferFriendFragmentInjector;
import registrationaddress.RegistrationAddressComponent;
import app.birthday.BirthdayInjector;
import email.change.ChangeEmailFragmentInjector;
import app.registration.email.RegistrationEmailFragmentInjector;
import obberio.ObbeRioInjector;
import app.registration.RegistrationNameInjector;
import app.registration.state.RegistrationPhoneFragmentInjector;
import registration.verify.RegistrationVerifyComponent;
import app.resetpw.injection.ResetPasswordComponent;
import profilesecurity.ProfileSecurityComponent;
import review.ReviewFragmentComponent;
import app.authenticator.SetUpAuthenticatorInjector;
import app.verification.VerificationCodeComponent;
import app.twofactor.TwoStepVerificationInjector;
import verifyphone.VerifyPhoneComponent;
import app.splash.injection.SplashComponent;
import app.terms.TermsFragmentInjector;
import trade.TradeFragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Four interfaces share the simple name FragmentInjector, from the transfercurrency,
 * transferdetails, plaid and profile.settings packages. Java allows only one single-type import
 * per simple name, so they are written fully qualified in the list, as are a few others kept out
 * of the imports. A new interface with a clashing simple name must be written the same way.
 */
public abstract class ViewModelComponentBase
        implements AppearanceInjector,
                CloseAccountChecklistFragmentInjector,
                CloseAccountConfirmationInjector,
                ConfirmIdentityComponent,
                OrderCompletedInjector,
                LimitFragmentInjector,
                CurrencyView,
                MarketFragmentInjector,
                DashboardInjector,
                DebitCardHomeFragmentInjector,
                TordeVexInfoInjector,
                WhereIsMyCardInjector,
                WelvaLioInjector,
                ManageDebitCardComponent,
                DebitPreRegisteredForCardInjector,
                DebitRegistrationCompletedInjector,
                ConfirmAddressFragmentInjector,
                DebitRegisterForCardInjector,
                ReviewingFragmentInjector,
                TermsFragmentComponent,
                CurrencyDetailsInjector,
                ErrorWarningDialogComponent,
                MaintenanceModeDialogComponent,
                UpdateAvailableDialogComponent,
                AskFundingInjector,
                PopupDialogInjector,
                AssetDelistedWarningInjector,
                MiraVioInjector,
                FundingCompletedDialogInjector,
                ConfirmFundsInjector,
                ZalneLorDepositInjector,
                ZalneLorWithdrawInjector,
                ConfirmWithdrawInjector,
                WithdrawalInitiatedDialogInjector,
                FundsFragmentInjector,
                transfercurrency.FragmentInjector,
                TransferAssetsInjector,
                HelpFragmentInjector,
                HelpChatInjector,
                DebitCardTransactionHistoryInjector,
                DetailsFragmentComponent,
                FragmentCallback,
                OrderDetailsInjector,
                transferdetails.FragmentInjector,
                HistoryFragmentInjector,
                OrdersFragmentInjector,
                TransfersFragmentInjector,
                WelneVexInjector,
                LoginFragmentInjector,
                LoyaltyProgramDetailsEntryPoint,
                LoyaltyLevelInjector,
                NewsFragmentInjector,
                PortfolioFragmentInjector,
                UsdAccountInjector,
                ProfileFragmentInjector,
                ZalnoTorInjector,
                ConfirmZenriRexInjector,
                CreateZenriRexInjector,
                ZenriRexDetailsInjector,
                LorlaTiaInjector,
                CurrencyFragmentComponent,
                ReferFriendFragmentInjector,
                RegistrationAddressComponent,
                BirthdayInjector,
                ChangeEmailFragmentInjector,
                RegistrationEmailFragmentInjector,
                ObbeRioInjector,
                RegistrationNameInjector,
                RegistrationPhoneFragmentInjector,
                RegistrationVerifyComponent,
                smsbase.SmsVerifyFragmentInjector,
                ResetPasswordComponent,
                ProfileSecurityComponent,
                plaid.FragmentInjector,
                ReviewFragmentComponent,
                profile.settings.FragmentInjector,
                SetUpAuthenticatorInjector,
                app.authenticator.AuthenticatorSetUpSuccessInjector,
                app.resetpw.SentPasswordInjector,
                VerificationCodeComponent,
                TwoStepVerificationInjector,
                VerifyPhoneComponent,
                SplashComponent,
                TermsFragmentInjector,
                TradeFragmentComponent,
                newpasswordbase.NewPasswordFragmentInjector,
                app.registration.ssn.SsnFragmentInjector,
                DefaultViewModelFactories.FragmentEntryPoint,
                GeneratedComponent {}
