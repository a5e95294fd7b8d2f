package app.di;

import appearance.Appearance_GeneratedInjector;
import common.Fragment_GeneratedInjector;
import closeaccount.CloseAccountCallback_GeneratedInjector;
import checklist.CloseAccountChecklistFragment_GeneratedInjector;
import closeconfirmation.CloseAccountConfirmationFragment_GeneratedInjector;
import app.ui.handlers2.ConfirmIdentityComponent;
import ordercompleted.OrderCompletedFragment_GeneratedInjector;
import limit.LimitFragment_GeneratedInjector;
import app.currency.CurrencyView;
import market.MarketFragment_GeneratedInjector;
import dashboard.Dashboard_GeneratedInjector;
import debithome.DebitCardHomeFragment_GeneratedInjector;
import fundinginfo.TordeVexInfoFragment_GeneratedInjector;
import whereismycard.WhereIsMyCardFragment_GeneratedInjector;
import welvalio.WelvaLioFragment_GeneratedInjector;
import managecard.ManageDebitCardFragment_GeneratedInjector;
import preregistration.DebitPreRegisteredForCardFragment_GeneratedInjector;
import registrationcompleted.DebitRegistrationCompletedFragment_GeneratedInjector;
import confirmaddress.ConfirmAddressFragment_GeneratedInjector;
import registerforcard.DebitRegisterForCardFragment_GeneratedInjector;
import reviewing.ReviewingFragment_GeneratedInjector;
import debitterms.DebitTermsFragment_GeneratedInjector;
import currencydetails.CurrencyDetails_GeneratedInjector;
import dialogs.ErrorWarningFragment_GeneratedInjector;
import dialogs.MaintenanceModeFragment_GeneratedInjector;
import dialogs.UpdateAvailableDialog_GeneratedInjector;
import askfunding.AskFunding_GeneratedInjector;
import popup.PopupDialog_GeneratedInjector;
import delisting.AssetDelistedWarning_GeneratedInjector;
import miravio.MiraVio_GeneratedInjector;
import fundingcompleted.FundingCompleted_GeneratedInjector;
import confirmfunds.ConfirmFunds_GeneratedInjector;
import deposit.ZalneLorDeposit_GeneratedInjector;
import withdraw.CryptoTransferWithdraw_GeneratedInjector;
import confirmwithdraw.ConfirmWithdraw_GeneratedInjector;
import withdrawalinitiated.WithdrawalInitiatedDialog_GeneratedInjector;
import funds.FundsFragment_GeneratedInjector;
import fundsmenu.FundsItemMenu_GeneratedInjector;
import transferassets.TransferAssets_GeneratedInjector;
import help.HelpFragment_GeneratedInjector;
import helpchat.HelpChatFragment_GeneratedInjector;
import cardhistory.DebitCardTransactionHistory_GeneratedInjector;
import cardtransaction.DebitCardTransactionItemMenu_GeneratedInjector;
import orderdetailscallback.OrderDetailsFragmentCallback_GeneratedInjector;
import orderdetails.OrderDetails_GeneratedInjector;
import transferdetails.TransferDetails_GeneratedInjector;
import history.HistoryFragment_GeneratedInjector;
import orders.OrdersFragment_GeneratedInjector;
import transfers.TransfersFragment_GeneratedInjector;
import interest.WelneVex_GeneratedInjector;
import login.Login_GeneratedInjector;
import loyaltydetails.LoyaltyProgramDetails_GeneratedInjector;
import loyaltylevel.LoyaltyLevel_GeneratedInjector;
import news.NewsFragment_GeneratedInjector;
import portfolio.PortfolioFragment_GeneratedInjector;
import usdaccount.UsdAccount_GeneratedInjector;
import profile.ProfileFragment_GeneratedInjector;
import sectiondescription.SectionDescriptionFragment_GeneratedInjector;
import zalnotor.ZalnoTor_GeneratedInjector;
import confirmrecurring.ConfirmZenriRexFragment_GeneratedInjector;
import createrecurring.CreateRecurringBuyFragment_GeneratedInjector;
import recurringdetails.ZenriRexDetailsFragment_GeneratedInjector;
import lorlatia.LorlaTiaFragment_GeneratedInjector;
import recurringcurrency.CurrencyFragment_GeneratedInjector;
import refer.ReferFriendFragment_GeneratedInjector;
import registrationaddress.RegistrationAddress_GeneratedInjector;
import birthday.BirthdayFragment_GeneratedInjector;
import changeemail.ChangeEmailFragment_GeneratedInjector;
import registrationemail.RegistrationEmail_GeneratedInjector;
import obberio.ObbeRio_GeneratedInjector;
import registrationname.RegistrationName_GeneratedInjector;
import registrationphone.RegistrationPhone_GeneratedInjector;
import ssn.SsnFragment_GeneratedInjector;
import registrationverify.RegistrationVerify_GeneratedInjector;
import resetpassword.ResetPassword_GeneratedInjector;
import device.Device_GeneratedInjector;
import home.Home_GeneratedInjector;
import review.ReviewFragment_GeneratedInjector;
import menu.Menu_GeneratedInjector;
import authenticator.SetUpAuthenticator_GeneratedInjector;
import verificationcode.VerificationCodeFragment_GeneratedInjector;
import twofactor.TwoStepVerification_GeneratedInjector;
import verifyphone.VerifyPhone_GeneratedInjector;
import toolbar.Toolbar_GeneratedInjector;
import splash.Splash_GeneratedInjector;
import terms.TermsFragment_GeneratedInjector;
import trade.TradeFragment_GeneratedInjector;
import lifecycle.HiltViewModelFactory;
import hilt.GeneratedComponent;

/**
 * Component base implementing one injector interface for each screen, dialog or callback listed,
 * plus the view model module entry point and the component marker.
 */
public abstract class ViewModelComponentBase
        implements Appearance_GeneratedInjector,
                Fragment_GeneratedInjector,
                CloseAccountCallback_GeneratedInjector,
                CloseAccountChecklistFragment_GeneratedInjector,
                CloseAccountConfirmationFragment_GeneratedInjector,
                ConfirmIdentityComponent,
                OrderCompletedFragment_GeneratedInjector,
                LimitFragment_GeneratedInjector,
                CurrencyView,
                MarketFragment_GeneratedInjector,
                Dashboard_GeneratedInjector,
                DebitCardHomeFragment_GeneratedInjector,
                TordeVexInfoFragment_GeneratedInjector,
                WhereIsMyCardFragment_GeneratedInjector,
                WelvaLioFragment_GeneratedInjector,
                ManageDebitCardFragment_GeneratedInjector,
                DebitPreRegisteredForCardFragment_GeneratedInjector,
                DebitRegistrationCompletedFragment_GeneratedInjector,
                ConfirmAddressFragment_GeneratedInjector,
                DebitRegisterForCardFragment_GeneratedInjector,
                ReviewingFragment_GeneratedInjector,
                DebitTermsFragment_GeneratedInjector,
                CurrencyDetails_GeneratedInjector,
                ErrorWarningFragment_GeneratedInjector,
                MaintenanceModeFragment_GeneratedInjector,
                UpdateAvailableDialog_GeneratedInjector,
                AskFunding_GeneratedInjector,
                PopupDialog_GeneratedInjector,
                AssetDelistedWarning_GeneratedInjector,
                MiraVio_GeneratedInjector,
                FundingCompleted_GeneratedInjector,
                ConfirmFunds_GeneratedInjector,
                ZalneLorDeposit_GeneratedInjector,
                CryptoTransferWithdraw_GeneratedInjector,
                ConfirmWithdraw_GeneratedInjector,
                WithdrawalInitiatedDialog_GeneratedInjector,
                FundsFragment_GeneratedInjector,
                FundsItemMenu_GeneratedInjector,
                TransferAssets_GeneratedInjector,
                HelpFragment_GeneratedInjector,
                HelpChatFragment_GeneratedInjector,
                DebitCardTransactionHistory_GeneratedInjector,
                DebitCardTransactionItemMenu_GeneratedInjector,
                OrderDetailsFragmentCallback_GeneratedInjector,
                OrderDetails_GeneratedInjector,
                TransferDetails_GeneratedInjector,
                HistoryFragment_GeneratedInjector,
                OrdersFragment_GeneratedInjector,
                TransfersFragment_GeneratedInjector,
                WelneVex_GeneratedInjector,
                Login_GeneratedInjector,
                LoyaltyProgramDetails_GeneratedInjector,
                LoyaltyLevel_GeneratedInjector,
                NewsFragment_GeneratedInjector,
                PortfolioFragment_GeneratedInjector,
                UsdAccount_GeneratedInjector,
                ProfileFragment_GeneratedInjector,
                SectionDescriptionFragment_GeneratedInjector,
                ZalnoTor_GeneratedInjector,
                ConfirmZenriRexFragment_GeneratedInjector,
                CreateRecurringBuyFragment_GeneratedInjector,
                ZenriRexDetailsFragment_GeneratedInjector,
                LorlaTiaFragment_GeneratedInjector,
                CurrencyFragment_GeneratedInjector,
                ReferFriendFragment_GeneratedInjector,
                RegistrationAddress_GeneratedInjector,
                BirthdayFragment_GeneratedInjector,
                ChangeEmailFragment_GeneratedInjector,
                RegistrationEmail_GeneratedInjector,
                ObbeRio_GeneratedInjector,
                RegistrationName_GeneratedInjector,
                RegistrationPhone_GeneratedInjector,
                SsnFragment_GeneratedInjector,
                RegistrationVerify_GeneratedInjector,
                ResetPassword_GeneratedInjector,
                Device_GeneratedInjector,
                Home_GeneratedInjector,
                ReviewFragment_GeneratedInjector,
                Menu_GeneratedInjector,
                SetUpAuthenticator_GeneratedInjector,
                VerificationCodeFragment_GeneratedInjector,
                TwoStepVerification_GeneratedInjector,
                VerifyPhone_GeneratedInjector,
                Toolbar_GeneratedInjector,
                Splash_GeneratedInjector,
                TermsFragment_GeneratedInjector,
                TradeFragment_GeneratedInjector,
                HiltViewModelFactory.ViewModelModuleEntryPoint,
                GeneratedComponent {}
