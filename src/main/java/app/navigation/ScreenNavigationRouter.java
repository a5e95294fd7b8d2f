/*
 * Maps the app's screen objects to navigation targets: which Activity hosts a screen, and which
 * navigation resource id leads from the current screen to a requested one. ActivityResolver
 * answers the first with an instanceof chain that falls back to MainActivity. getDestinationId
 * answers the second by matching first on the requested screen and then, for screens with several
 * entry points, on the screen being left. The router holds no fields of its own and passes all
 * four constructor arguments straight to AndroidxNavigationRouter; any pair it does not list fails
 * with IllegalArgumentException instead of getting a fallback id.
 */
package app.navigation;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavController;

import com.ralrotec.R;
import com.ralrotec.navigation.AndroidxNavigationRouter;
import com.ralrotec.navigation.Screen;
import com.ralrotec.ui.AuthActivity;
import com.ralrotec.ui.MainScreen;
import com.ralrotec.ui.activity.main.MainActivity;
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen;
import com.ralrotec.ui.bank.select.SelectBankAccountScreen;
import com.ralrotec.ui.confirm.identity.ConfirmIdentityScreen;
import com.ralrotec.ui.currency.complete.OrderCompletedScreen;
import com.ralrotec.ui.currency.main.CurrencyScreen;
import com.ralrotec.ui.details.ui.CurrencyDetailsScreen;
import com.ralrotec.ui.dialogs.error.DialogScreen;
import com.ralrotec.ui.dialogs.funding.AskFundingDialogScreen;
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen;
import com.ralrotec.ui.funds.complete.FundingCompletedScreen;
import com.ralrotec.ui.funds.confirm.ConfirmFundsScreen;
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositScreen;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawScreen;
import com.ralrotec.ui.funds.zalnelor.withdraw.initiated.WithdrawalInitiatedDialogScreen;
import com.ralrotec.ui.funds.funding.FundsScreen;
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyScreen;
import com.ralrotec.ui.help.HelpScreen;
import com.ralrotec.ui.history.details.order.OrderDetailsScreen;
import com.ralrotec.ui.history.details.transfer.TransferDetailsScreen;
import com.ralrotec.ui.history.main.HistoryScreen;
import com.ralrotec.ui.interest.WelneVexScreen;
import com.ralrotec.ui.login.LoginScreen;
import com.ralrotec.ui.news.NewsScreen;
import com.ralrotec.ui.portfolio.ui.PortfolioScreen;
import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountScreen;
import com.ralrotec.ui.profile.ProfileScreen;
import com.ralrotec.ui.profile.security.ProfileSecurityScreen;
import com.ralrotec.ui.profile.settings.ProfileSettingsScreen;
import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorScreen;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexScreen;
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen;
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen;
import com.ralrotec.ui.recurring.buys.list.LorlaTiaScreen;
import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyScreen;
import com.ralrotec.ui.refer.friend.ReferFriendScreen;
import com.ralrotec.ui.registration.RegistrationProcessActivity;
import com.ralrotec.ui.registration.address.RegistrationAddressScreen;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayScreen;
import com.ralrotec.ui.registration.change.ChangeEmailScreen;
import com.ralrotec.ui.registration.email.RegistrationEmailScreen;
import com.ralrotec.ui.registration.finish.ObbeRioScreen;
import com.ralrotec.ui.registration.name.RegistrationNameScreen;
import com.ralrotec.ui.registration.phone.RegistrationPhoneScreen;
import com.ralrotec.ui.registration.ssn.RegistrationSsnScreen;
import com.ralrotec.ui.registration.verify.RegistrationVerifyScreen;
import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordScreen;
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordScreen;
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordScreen;
import com.ralrotec.ui.security.authenticator.codes.AuthenticatorSetUpSuccessScreen;
import com.ralrotec.ui.security.authenticator.setup.SetUpAuthenticatorScreen;
import com.ralrotec.ui.security.code.VerificationCodeScreen;
import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptScreen;
import com.ralrotec.ui.smsverify.PhoneVerifyActivity;
import com.ralrotec.ui.smsverify.phone.VerifyPhoneScreen;
import com.ralrotec.ui.smsverify.verify.SmsVerifyScreen;
import com.ralrotec.ui.splash.SplashScreen;
import com.ralrotec.ui.trade.TransferScreen;

/**
 * Final subclass that adds only app-specific lookups to AndroidxNavigationRouter: getActivityClass
 * and getDestinationId are its two overrides, and both compute their result purely from the Screen
 * arguments, with no state kept between calls.
 */
public final class ScreenNavigationRouter extends AndroidxNavigationRouter {

  // Maps a screen to the activity that hosts it; MainActivity by default.
  public static final class ActivityResolver {

    /**
     * Checks the screen against each type from top to bottom, and the first match wins. For
     * example, a RegistrationEmailScreen gives RegistrationProcessActivity, while a LoginScreen
     * matches no branch and keeps the MainActivity default. A null screen fails every instanceof
     * test and so also gets MainActivity rather than an exception.
     */
    public static Class<? extends Activity> resolveActivity(Screen screen) {
      // The default covers every screen not named below, so a new screen type needs no edit here
      // if MainActivity hosts it.
      Class<? extends Activity> output = MainActivity.class;

      if (screen instanceof SplashScreen) {
        output = AuthActivity.class;
      } else if (screen instanceof MainScreen) {
        output = MainActivity.class;
      } else if (screen instanceof VerifyPhoneScreen) {
        // Only VerifyPhoneScreen is sent to PhoneVerifyActivity; SmsVerifyScreen, although in the
        // same package family, has no branch and resolves to MainActivity.
        output = PhoneVerifyActivity.class;
      } else if (screen instanceof RegistrationEmailScreen
          || screen instanceof ChangeEmailScreen
          || screen instanceof ObbeRioScreen) {
        // Only these three screens map to RegistrationProcessActivity; the other registration
        // steps such as RegistrationNameScreen or RegistrationSsnScreen match nothing here and
        // resolve to the MainActivity default.
        output = RegistrationProcessActivity.class;
      }

      return output;
    }
  }

  /**
   * Performs no checks of its own; the arguments reach the superclass in the same order they
   * arrive, so any null handling is whatever AndroidxNavigationRouter does.
   */
  public ScreenNavigationRouter(
      NavController navController,
      Bundle deepLinkArgs,
      Lifecycle lifecycle,
      NavigationInterceptor protectedNavigationHandler) {
    super(navController, deepLinkArgs, lifecycle, protectedNavigationHandler);
  }

  /**
   * Delegates to the static resolver, so the same screen-to-activity rule can be applied without a
   * router instance.
   */
  @Override
  public Class<? extends Activity> getActivityClass(Screen screen) {
    return ActivityResolver.resolveActivity(screen);
  }

  /**
   * Picks an id by testing newScreen against each target type in order; the first match decides
   * the branch. Targets with one entry point return a fixed id and ignore currentScreen entirely.
   * Targets with several entry points test currentScreen and throw if it matches none. A null
   * newScreen matches nothing and reaches the final throw, and a null currentScreen throws for any
   * multi-source target. For example, newScreen HistoryScreen with currentScreen ProfileScreen
   * yields action_profileFragment_to_historyFragment.
   */
  @Override
  public int getDestinationId(Screen newScreen, Screen currentScreen) {
    // Left unassigned on purpose: every branch either assigns or throws, so Java's
    // definite-assignment check rejects a new branch that forgets to set it.
    int destinationId;

    if (newScreen instanceof LoginScreen) {
      // Login is accepted only when leaving SplashScreen; a request from any other screen throws
      // with the current screen in the message.
      if (currentScreen instanceof SplashScreen) {
        destinationId = R.id.action_splashFragment_to_loginFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof RegistrationNameScreen) {
      // Fixed id named for the email step; currentScreen is not consulted, so a call from any
      // screen returns this same action.
      destinationId = R.id.action_registrationEmailFragment_to_RegistrationNameFragment;
    } else if (newScreen instanceof RegistrationPhoneScreen) {
      // The email step may jump straight to the phone step, skipping the name step, so two sources
      // are accepted here.
      if (currentScreen instanceof RegistrationNameScreen) {
        destinationId = R.id.action_RegistrationNameFragment_to_RegistrationPhoneFragment;
      } else if (currentScreen instanceof RegistrationEmailScreen) {
        destinationId = R.id.action_registrationEmailFragment_to_RegistrationPhoneFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof RegistrationVerifyScreen) {
      destinationId = R.id.action_RegistrationPhoneFragment_to_RegistrationVerifyFragment;
    } else if (newScreen instanceof RegistrationAddressScreen) {
      // Address can be reached in sequence after verification, directly from the email step, or
      // back from ObbeRioScreen; these three sources are the only ones accepted.
      if (currentScreen instanceof RegistrationVerifyScreen) {
        destinationId = R.id.action_registrationVerifyFragment_to_RegistrationAddressFragment;
      } else if (currentScreen instanceof RegistrationEmailScreen) {
        destinationId = R.id.action_registrationEmailFragment_to_RegistrationAddressFragment;
      } else if (currentScreen instanceof ObbeRioScreen) {
        destinationId = R.id.action_obbeRioFragment_to_RegistrationAddressFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof RegistrationBirthdayScreen) {
      // Like the phone and address steps, birthday accepts both its predecessor in the sequence
      // and a direct jump from the email step.
      if (currentScreen instanceof RegistrationAddressScreen) {
        destinationId = R.id.action_RegistrationAddressFragment_to_RegistrationBirthdayFragment;
      } else if (currentScreen instanceof RegistrationEmailScreen) {
        destinationId = R.id.action_registrationEmailFragment_to_RegistrationBirthdayFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof RegistrationSsnScreen) {
      if (currentScreen instanceof RegistrationBirthdayScreen) {
        destinationId = R.id.action_RegistrationBirthdayFragment_to_RegistrationSsnFragment;
      } else if (currentScreen instanceof RegistrationEmailScreen) {
        destinationId = R.id.action_registrationEmailFragment_to_RegistrationSsnFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof ObbeRioScreen) {
      // Besides the email and SSN steps, ObbeRioScreen is reachable from VerificationCodeScreen,
      // which uses the source-neutral action_to_ObbeRioFragment id instead of a source-specific
      // one.
      if (currentScreen instanceof RegistrationEmailScreen) {
        destinationId = R.id.action_registrationEmailFragment_to_ObbeRioFragment;
      } else if (currentScreen instanceof RegistrationSsnScreen) {
        destinationId = R.id.action_RegistrationSsnFragment_to_ObbeRioFragment;
      } else if (currentScreen instanceof VerificationCodeScreen) {
        destinationId = R.id.action_to_ObbeRioFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof ResetPasswordScreen) {
      // Password reset has two entry points, login and profile settings, each with its own action
      // id.
      if (currentScreen instanceof LoginScreen) {
        destinationId = R.id.action_LoginFragment_to_ResetPasswordFragment;
      } else if (currentScreen instanceof ProfileSettingsScreen) {
        destinationId = R.id.action_profileSettingsFragment_to_resetPasswordFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof PortfolioScreen) {
      // Portfolio always returns the dashboard action, whatever currentScreen is.
      destinationId = R.id.action_dashboardFragment_to_portfolioFragment;
    } else if (newScreen instanceof UsdAccountScreen) {
      // UsdAccountScreen likewise ignores currentScreen and always returns the action from the
      // portfolio screen.
      destinationId = R.id.action_portfolioFragment_to_usdAccountFragment;
    } else if (newScreen instanceof HistoryScreen) {
      // History has the most entry points of any target, six; a request from, for example,
      // OrderDetailsScreen matches none of them and throws.
      if (currentScreen instanceof PortfolioScreen) {
        destinationId = R.id.action_portfolioFragment_to_historyFragment;
      } else if (currentScreen instanceof UsdAccountScreen) {
        destinationId = R.id.action_usdAccountFragment_to_historyFragment;
      } else if (currentScreen instanceof ProfileScreen) {
        destinationId = R.id.action_profileFragment_to_historyFragment;
      } else if (currentScreen instanceof CurrencyDetailsScreen) {
        destinationId = R.id.action_currencyDetailsFragment_to_historyFragment;
      } else if (currentScreen instanceof WithdrawalInitiatedDialogScreen) {
        destinationId = R.id.action_withdrawalInitiatedDialog_to_historyFragment;
      } else if (currentScreen instanceof FundingCompletedScreen) {
        destinationId = R.id.action_fundingCompletedDialogFragment_to_historyFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof TransferDetailsScreen) {
      // TransferDetailsScreen and OrderDetailsScreen each list the other as a source, so the user
      // can move between the two in either direction, as well as arrive from history.
      if (currentScreen instanceof HistoryScreen) {
        destinationId = R.id.action_historyFragment_to_transferDetailsFragment;
      } else if (currentScreen instanceof OrderDetailsScreen) {
        destinationId = R.id.action_orderDetailsFragment_to_transferDetailsFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof OrderDetailsScreen) {
      if (currentScreen instanceof HistoryScreen) {
        destinationId = R.id.action_historyFragment_to_orderDetailsFragment;
      } else if (currentScreen instanceof TransferDetailsScreen) {
        destinationId = R.id.action_transferDetailsFragment_to_orderDetailsFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof CurrencyDetailsScreen) {
      // Here MainScreen stands for the dashboard, as the action id shows; the same pairing recurs
      // in the TransferScreen, ProfileScreen and CurrencyScreen branches below.
      if (currentScreen instanceof PortfolioScreen) {
        destinationId = R.id.action_portfolioFragment_to_currencyDetailsFragment;
      } else if (currentScreen instanceof MainScreen) {
        destinationId = R.id.action_dashboardFragment_to_currencyDetailsFragment;
      } else if (currentScreen instanceof WelneVexScreen) {
        destinationId = R.id.action_welneVexFragment_to_currencyDetailsFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof TransferScreen) {
      if (currentScreen instanceof MainScreen) {
        destinationId = R.id.action_dashboardFragment_to_tradeFragment;
      } else if (currentScreen instanceof PortfolioScreen) {
        destinationId = R.id.action_portfolioFragment_to_tradeFragment;
      } else if (currentScreen instanceof WelneVexScreen) {
        destinationId = R.id.action_welneVexFragment_to_tradeFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof NewsScreen) {
      destinationId = R.id.action_dashboardFragment_to_newsFragment;
    } else if (newScreen instanceof ProfileScreen) {
      if (currentScreen instanceof MainScreen) {
        destinationId = R.id.action_dashboardFragment_to_profileFragment;
      } else if (currentScreen instanceof PortfolioScreen) {
        destinationId = R.id.action_portfolioFragment_to_profileFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof ProfileSettingsScreen) {
      destinationId = R.id.action_profileFragment_to_profileSettingsFragment;
    } else if (newScreen instanceof ProfileSecurityScreen) {
      destinationId = R.id.action_profileSettingsFragment_to_profileSecurityFragment;
    } else if (newScreen instanceof ReferFriendScreen) {
      if (currentScreen instanceof ProfileScreen) {
        destinationId = R.id.action_profileFragment_to_referFriendFragment;
      } else if (currentScreen instanceof MainScreen) {
        destinationId = R.id.action_dashboardFragment_to_referFriendFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof WelneVexScreen) {
      if (currentScreen instanceof ProfileScreen) {
        destinationId = R.id.action_profileFragment_to_welneVexFragment;
      } else if (currentScreen instanceof TransferDetailsScreen) {
        destinationId = R.id.action_transferDetailsFragment_to_welneVexFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof SelectBankAccountScreen) {
      // One source-neutral action regardless of currentScreen.
      destinationId = R.id.action_to_selectBankAccountFragment;
    } else if (newScreen instanceof AddPlaidBankAccountScreen) {
      // All four allowed sources share a single global action id, yet any other source still
      // throws, so adding an entry point means widening this condition even though the id would
      // not change.
      if (currentScreen instanceof SelectBankAccountScreen
          || currentScreen instanceof PopUpDialogScreen
          || currentScreen instanceof FundsScreen
          || currentScreen instanceof CreateZenriRexScreen) {
        destinationId = R.id.action_global_addPlaidBankAccountFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof SelectTransferCurrencyScreen) {
      if (currentScreen instanceof MainScreen) {
        destinationId = R.id.action_dashboardFragment_to_to_selectTransferCurrencyFragment;
      } else if (currentScreen instanceof PortfolioScreen) {
        destinationId = R.id.action_portfolioFragment_to_selectTransferCurrencyFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof ZalneLorWithdrawScreen) {
      // Withdraw and deposit accept the same two sources, the transfer-currency picker and
      // currency details, each with its own action id.
      if (currentScreen instanceof SelectTransferCurrencyScreen) {
        destinationId = R.id.action_selectTransferCurrencyFragment_to_zalneLorWithdrawFragment;
      } else if (currentScreen instanceof CurrencyDetailsScreen) {
        destinationId = R.id.action_currencyDetailsScreen_to_zalneLorWithdrawFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof WithdrawalInitiatedDialogScreen) {
      // Fixed action named for a confirm-withdraw screen; currentScreen is ignored.
      destinationId = R.id.action_confirmZalneLorWithdrawFragment_to_withdrawalInitiatedDialog;
    } else if (newScreen instanceof ZalneLorDepositScreen) {
      if (currentScreen instanceof SelectTransferCurrencyScreen) {
        destinationId = R.id.action_selectTransferCurrencyFragment_to_zalneLorDepositFragment;
      } else if (currentScreen instanceof CurrencyDetailsScreen) {
        destinationId = R.id.action_currencyDetailsScreen_to_zalneLorDepositFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof FundsScreen) {
      // Funds has four entry points, including the AskFundingDialogScreen bottom sheet.
      if (currentScreen instanceof SelectTransferCurrencyScreen) {
        destinationId = R.id.action_selectTransferCurrencyFragment_to_fundsFragment;
      } else if (currentScreen instanceof AskFundingDialogScreen) {
        destinationId = R.id.action_askFundingBottomSheetFragmentDialog_to_fundsFragment;
      } else if (currentScreen instanceof PortfolioScreen) {
        destinationId = R.id.action_portfolioFragment_to_fundsFragment;
      } else if (currentScreen instanceof UsdAccountScreen) {
        destinationId = R.id.action_usdAccountFragment_to_fundsFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof ConfirmFundsScreen) {
      // Fixed action; currentScreen is not checked.
      destinationId = R.id.action_depositFundsFragment_to_confirmFundsFragment;
    } else if (newScreen instanceof FundingCompletedScreen) {
      // Returns an id with no action_ prefix, the completion dialog itself, and ignores
      // currentScreen.
      destinationId = R.id.fundingCompletedDialogFragment;
    } else if (newScreen instanceof PopUpDialogScreen) {
      // Both sources lead to the same relink-account dialog through different action ids.
      if (currentScreen instanceof FundsScreen) {
        destinationId = R.id.action_fundsFragment_to_relinkAccountDialogFragment;
      } else if (currentScreen instanceof CreateZenriRexScreen) {
        destinationId = R.id.action_createZenriRexFragment_to_relinkAccountDialogFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof CurrencyScreen) {
      // CurrencyScreen accepts four sources: currency details, transfer, dashboard via MainScreen,
      // and portfolio.
      if (currentScreen instanceof CurrencyDetailsScreen) {
        destinationId = R.id.action_currencyDetailsFragment_to_currencyFragment;
      } else if (currentScreen instanceof TransferScreen) {
        destinationId = R.id.action_tradeFragment_to_currencyFragment;
      } else if (currentScreen instanceof MainScreen) {
        destinationId = R.id.action_dashboardFragment_to_currencyFragment;
      } else if (currentScreen instanceof PortfolioScreen) {
        destinationId = R.id.action_portfolioFragment_to_currencyFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof OrderCompletedScreen) {
      // Like FundingCompletedScreen, returns a dialog id without the action_ prefix, whatever the
      // current screen.
      destinationId = R.id.orderCompletedDialogFragment;
    } else if (newScreen instanceof DialogScreen) {
      // One generic error or warning sheet id serves every DialogScreen regardless of source.
      // Because branches are tried in order, a screen type matching an earlier branch never
      // reaches this one.
      destinationId = R.id.to_errorWarningBottomSheetFragmentDialog;
    } else if (newScreen instanceof AskFundingDialogScreen) {
      // Fixed action named for the currency screen, returned for any currentScreen.
      destinationId = R.id.action_currencyFragment_to_askFundingBottomSheetFragmentDialog;
    } else if (newScreen instanceof SentPasswordScreen) {
      // Sent-password confirmation follows either profile settings or the reset screen.
      if (currentScreen instanceof ProfileSettingsScreen) {
        destinationId = R.id.action_profileSettingsFragment_to_sentPasswordFragment;
      } else if (currentScreen instanceof ResetPasswordScreen) {
        destinationId = R.id.action_resetPasswordFragment_to_sentPasswordFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof NewPasswordScreen) {
      // New password is reachable at startup from the splash screen or later from the dashboard
      // via MainScreen.
      if (currentScreen instanceof SplashScreen) {
        destinationId = R.id.action_splashFragment_to_newPasswordFragment;
      } else if (currentScreen instanceof MainScreen) {
        destinationId = R.id.action_dashboardFragment_to_newPasswordFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof HelpScreen) {
      // Fixed ids for help, identity confirmation and the LorlaTiaScreen list; none of them checks
      // currentScreen.
      destinationId = R.id.action_profileFragment_to_helpFragment;
    } else if (newScreen instanceof ConfirmIdentityScreen) {
      destinationId = R.id.action_splashFragment_to_confirmIdentityFragment;
    } else if (newScreen instanceof LorlaTiaScreen) {
      destinationId = R.id.action_profileFragment_to_lorlaTiaFragment;
    } else if (newScreen instanceof ZenriRexDetailsScreen) {
      // ZenriRexDetailsScreen accepts four sources, three of which are detail screens, each with
      // its own action id.
      if (currentScreen instanceof LorlaTiaScreen) {
        destinationId = R.id.action_lorlaTiaFragment_to_zenriRexDetailsFragment;
      } else if (currentScreen instanceof CurrencyDetailsScreen) {
        destinationId = R.id.action_currencyDetailsFragment_to_zenriRexDetailsFragment;
      } else if (currentScreen instanceof TransferDetailsScreen) {
        destinationId = R.id.action_transferDetailsFragment_to_zenriRexDetailsFragment;
      } else if (currentScreen instanceof OrderDetailsScreen) {
        destinationId = R.id.action_orderDetailsFragment_to_zenriRexDetailsFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof SelectZenriRexCurrencyScreen) {
      destinationId = R.id.action_lorlaTiaFragment_to_selectLorlaTiaCurrencyFragment;
    } else if (newScreen instanceof CreateZenriRexScreen) {
      // Three sources are accepted; the resource names mix LorlaTia and ZenriRex wording, so match
      // them exactly as declared in the navigation resources.
      if (currentScreen instanceof SelectZenriRexCurrencyScreen) {
        destinationId = R.id.action_selectLorlaTiaCurrencyFragment_to_createLorlaTiaFragment;
      } else if (currentScreen instanceof CurrencyScreen) {
        destinationId = R.id.action_currencyFragment_to_createZenriRexFragment;
      } else if (currentScreen instanceof TransferScreen) {
        destinationId = R.id.action_tradeFragment_to_createZenriRexFragment;
      } else {
        throw new IllegalArgumentException("Unknown screen: " + currentScreen);
      }
    } else if (newScreen instanceof ConfirmCreateZenriRexScreen) {
      // Fixed action for confirmation; currentScreen is ignored.
      destinationId = R.id.action_createZenriRexFragment_to_confirmCreateLorlaTiaFragment;
    } else if (newScreen instanceof VerifyPhoneScreen) {
      // From here to the authenticator success screen, every target uses an action_to_ id with no
      // source in its name and returns it for any currentScreen.
      destinationId = R.id.action_to_verifyPhoneFragment;
    } else if (newScreen instanceof SmsVerifyScreen) {
      destinationId = R.id.action_to_smsVerifyPhoneFragment;
    } else if (newScreen instanceof VerificationCodeScreen) {
      destinationId = R.id.action_to_verificationCodeFragment;
    } else if (newScreen instanceof TwoStepVerificationPromptScreen) {
      destinationId = R.id.action_to_twoStepVerificationPromptFragment;
    } else if (newScreen instanceof SetUpAuthenticatorScreen) {
      destinationId = R.id.action_to_setUpAuthenticatorFragment;
    } else if (newScreen instanceof AuthenticatorSetUpSuccessScreen) {
      destinationId = R.id.action_to_authenticatorSetUpSuccessFragment;
    } else if (newScreen instanceof ZalnoTorScreen) {
      // Fixed action from profile settings, returned for any currentScreen.
      destinationId = R.id.action_profileSettingsFragment_to_zalnoTorFragment;
    } else {
      // Reached only when newScreen matches no target type, null included; the message names the
      // requested screen, unlike the inner throws, which name currentScreen.
      throw new IllegalArgumentException("Unknown screen: " + newScreen);
    }
    // Reached only after a branch has assigned the id, since every other path has thrown.
    return destinationId;
  }
}
