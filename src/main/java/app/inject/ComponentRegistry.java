/*
 * Builds three static lookup tables when the class is first initialized. They map a presenter
 * class to a factory object that carries an integer index, an activity or fragment class to a
 * one-element list of binder objects, and a service class to one instance created up front. The
 * static block fills presenterFactories first, then fragmentModules, then singletons. The JVM runs
 * a class initializer once and makes other threads wait for it, so all three maps are filled
 * before any other class can read the fields. Values are typed Object, so readers must cast them.
 * Lookup is by exact Class object, so a subclass of a registered class finds no entry.
 */
package app.inject;

import com.ralrotec.ui.activity.main.MainActivity;
import com.ralrotec.ui.activity.main.presentation.MainActivityPresenter;
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountFragment;
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter;
import com.ralrotec.ui.bank.select.SelectBankAccountFragment;
import com.ralrotec.ui.bank.select.presentation.SelectBankAccountPresenter;
import com.ralrotec.ui.confirm.identity.ConfirmIdentityFragment;
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;
import com.ralrotec.ui.currency.complete.OrderCompletedDialogFragment;
import com.ralrotec.ui.currency.limit.LimitFragment;
import com.ralrotec.ui.currency.limit.presentation.LimitPresenter;
import com.ralrotec.ui.currency.main.CurrencyFragment;
import com.ralrotec.ui.currency.main.presentation.CurrencyPresenter;
import com.ralrotec.ui.currency.market.MarketFragment;
import com.ralrotec.ui.currency.market.presentation.MarketPresenter;
import com.ralrotec.ui.details.presentation.CurrencyDetailsPresenter;
import com.ralrotec.ui.details.ui.CurrencyDetailsFragment;
import com.ralrotec.ui.funds.confirm.ConfirmFundsFragment;
import com.ralrotec.ui.funds.zalnelor.deposit.ZalneLorDepositFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.confirm.ConfirmZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.funds.funding.FundsFragment;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import com.ralrotec.ui.funds.select.currency.SelectTransferCurrencyFragment;
import com.ralrotec.ui.history.details.order.OrderDetailsFragment;
import com.ralrotec.ui.history.details.transfer.TransferDetailsFragment;
import com.ralrotec.ui.interest.WelneVexFragment;
import com.ralrotec.ui.interest.presentation.WelneVexPresenter;
import com.ralrotec.ui.login.LoginFragment;
import com.ralrotec.ui.news.presentation.NewsPresenter;
import com.ralrotec.ui.news.ui.NewsFragment;
import com.ralrotec.ui.portfolio.usd_account.presentation.UsdAccountPresenterImpl;
import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountFragment;
import com.ralrotec.ui.profile.ProfileFragment;
import com.ralrotec.ui.profile.presentation.ProfilePresenter;
import com.ralrotec.ui.profile.security.ProfileSecurityFragment;
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment;
import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexFragment;
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexFragment;
import com.ralrotec.ui.recurring.buys.create.presentation.CreateZenriRexPresenter;
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment;
import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment;
import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment;
import com.ralrotec.ui.refer.friend.ReferFriendFragment;
import com.ralrotec.ui.registration.address.RegistrationAddressFragment;
import com.ralrotec.ui.registration.address.presentation.RegistrationAddressPresenter;
import com.ralrotec.ui.registration.birthday.RegistrationBirthdayFragment;
import com.ralrotec.ui.registration.email.RegistrationEmailFragment;
import com.ralrotec.ui.registration.email.presentation.RegistrationEmailPresenter;
import com.ralrotec.ui.registration.finish.ObbeRioFragment;
import com.ralrotec.ui.registration.name.RegistrationNameFragment;
import com.ralrotec.ui.registration.name.presentation.RegistrationNamePresenter;
import com.ralrotec.ui.registration.phone.RegistrationPhoneFragment;
import com.ralrotec.ui.registration.ssn.RegistrationSsnFragment;
import com.ralrotec.ui.registration.verify.RegistrationVerifyFragment;
import com.ralrotec.ui.resetpw.fragment.main.ResetPasswordFragment;
import com.ralrotec.ui.resetpw.fragment.newpw.NewPasswordFragment;
import com.ralrotec.ui.security.prompt.TwoStepVerificationPromptFragment;
import com.ralrotec.ui.smsverify.phone.VerifyPhoneFragment;
import com.ralrotec.ui.smsverify.verify.SmsVerifyFragment;
import com.ralrotec.ui.splash.SplashFragment;
import registrationaddress.RegistrationAddressPresenterProvider;
import bankselect.BankSelectPresenterFactory;
import app.ui.handlers.SelectBankAccountPresenterBinder;
import app.registration.birthday.BirthdayPresenter;
import app.birthday.BirthdayPresenterBinder;
import app.funds.confirm2.ConfirmFundsPresenter;
import app.funds.confirm.ConfirmFundsPresenterProvider;
import recurring2.ConfirmCreateZenriRexPresenter;
import app.recurring.confirm.ConfirmZenriRexPresenterProvider;
import evmebex.ConfirmZalneLorWithdrawPresenter;
import cp.ConfirmWithdrawPresenterProvider;
import calnebex.CreateZenriRexMembersInjector;
import app.torrivik.ZalneLorDepositPresenter;
import ui.common.clicks.ZalneLorDepositPresenterBinder;
import app.zalnelor.withdraw.ZalneLorWithdrawPresenterModule;
import currency.CurrencyPresenterFactory;
import app.currency.CurrencyPresenterBinder;
import currencydetails.CurrencyDetailsPresenterFactory;
import ui.fragments.bindings.CurrencyDetailsPresenterProvider;
import app.registration.email.RegistrationEmailPresenterBinder;
import funds.FundsPresenterFactory;
import funds.injection.FundsPresenterBindings;
import identity.IdentityPresenterFactory;
import app.inject.ConfirmIdentityPresenterProvider;
import interest.WelneVexInjectors;
import limit.LimitPresenterBinder;
import login.LoginPresenter;
import app.login.LoginPresenterModule;
import main.MainPresenterFactory;
import app.mainactivity.MainPresenterBinder;
import app.keyboard.MarketPresenterBinder;
import app.registration.RegistrationNameModule;
import app.resetpw.NewPasswordPresenter;
import app.inject.NewPasswordFieldInjector;
import app.ui.news.NewsFragmentInjectionBinder;
import app.ordercompleted.OrderCompletedPresenter;
import ordercompleted.OrderCompletedPresenterFactory;
import orderCompleted.OrderCompletedModule;
import orderDetails.OrderDetailsPresenter;
import orders.OrderDetailsBindings;
import plaid.PlaidPresenterFactory;
import plaid.PlaidPresenterProvider;
import app.profile.state.ProfileFragmentPresenterBinder;
import otpverification.VerificationCodePresenter;
import profilesecurity.ProfileSecurityPresenterFactory;
import profilesecurity.ProfileSecurityPresenterProvider;
import app.account2.AccountPresenter;
import profile.settings.ProfileSettingsPresenterBinder;
import app.zalnotor.ZalnoTorPresenter;
import app.zalnotor.ZalnoTorPresenterBinder;
import zenrirex.details.ZenriRexDetailsPresenter;
import app.zenrirex.ZenriRexDetailsPresenterBinder;
import recurringpresentation.LorlaTiaPresenter;
import recurring.LorlaTiaPresenterBinding;
import app.recurring.currency.AssetSelectPresenter;
import ui.recurring.currency.CurrencyFragmentInjector;
import app.referral2.ReferralPresenter;
import app.refer.state.ReferFriendPresenterBinder;
import registration.finish.ObbeRioPresenter;
import obberio.ObbeRioPresenterBinder;
import app.registration.phone.RegistrationPhonePresenter;
import app.registration.state.RegistrationPhonePresenterBinder;
import verify.VerifyPresenter;
import registration.verify.RegistrationVerifyPresenterBinder;
import resetpassword.ResetPasswordPresenter;
import app.resetpw.injection.ResetPasswordFieldInjector;
import app.inject.AnalyticsTracker;
import app.inject.ConfigRepository;
import app.inject.SessionManager;
import app.inject.UserRepository;
import smscode.SmsVerifyPresenter;
import app.inject.SmsVerifyFieldInjector;
import splash.SplashPresenter;
import app.splash.injection.SplashFieldInjector;
import ssn.SsnPresenter;
import app.inject.SsnFragmentPresenterBinder;
import funds.transfer.SelectTransferCurrencyPresenter;
import transfercurrency.SelectTransferCurrencyInjector;
import transfer.details2.TransferDetailsPresenter;
import transferdetails.TransferDetailsPresenterBinder;
import app.otp.OtpPresenter;
import app.twofactor.TwoStepVerificationPromptFragmentInjector;
import usdaccount.UsdAccountPresenterFactory;
import usdaccount.UsdAccountPresenterBinder;
import sms.verify.VerifyPhonePresenter;
import verifyphone.VerifyPhoneComponentProvider;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final, with only static members and no instance state. Everything is reached through the three
 * public fields, which are non-final, so code elsewhere can read them and can also replace them.
 */
public final class ComponentRegistry {
    // Shared instances keyed by their own class.
    public static Map<Class<?>, Object> singletons;
    // Binders registered for each activity or fragment class.
    public static Map<Class<?>, List<Object>> fragmentModules;
    // Factories keyed by presenter class; the index selects the presenter within a factory.
    public static Map<Class<?>, Object> presenterFactories;

    static {
        // Each entry builds a fresh factory instance, so presenters served by the same factory
        // class still get separate objects that differ only in their index. The factory class
        // named in an entry need not match the presenter's name; LoginPresenter, for example, is
        // served by BankSelectPresenterFactory with index 2. All keys below are distinct, so no
        // put replaces an earlier one, whereas a repeated key would silently overwrite the first
        // entry, as HashMap.put does.
        presenterFactories = new HashMap<>();
        presenterFactories.put(MainActivityPresenter.class, new MainPresenterFactory(0));
        presenterFactories.put(AddPlaidBankAccountPresenter.class, new PlaidPresenterFactory(0));
        presenterFactories.put(SelectBankAccountPresenter.class, new BankSelectPresenterFactory(0));
        presenterFactories.put(ConfirmIdentityPresenter.class, new IdentityPresenterFactory(0));
        presenterFactories.put(OrderCompletedPresenter.class, new OrderCompletedPresenterFactory(0));
        // Second use of BankSelectPresenterFactory: index 1 here, against index 0 for
        // SelectBankAccountPresenter above. Across this table each factory class takes indices 0,
        // 1, 2 and so on, with no gaps and no repeats. Keeping that pattern means giving a new
        // entry the next unused index of its factory class.
        presenterFactories.put(LimitPresenter.class, new BankSelectPresenterFactory(1));
        presenterFactories.put(CurrencyPresenter.class, new CurrencyPresenterFactory(0));
        // OrderCompletedPresenterFactory runs from 0 to 4 in this table: OrderCompletedPresenter
        // 0, MarketPresenter 1, ConfirmFundsPresenter 2, ConfirmZalneLorWithdrawPresenter 3 and
        // AssetSelectPresenter 4.
        presenterFactories.put(MarketPresenter.class, new OrderCompletedPresenterFactory(1));
        presenterFactories.put(CurrencyDetailsPresenter.class, new CurrencyDetailsPresenterFactory(0));
        presenterFactories.put(ConfirmFundsPresenter.class, new OrderCompletedPresenterFactory(2));
        presenterFactories.put(ZalneLorDepositPresenter.class, new PlaidPresenterFactory(1));
        presenterFactories.put(ConfirmZalneLorWithdrawPresenter.class, new OrderCompletedPresenterFactory(3));
        presenterFactories.put(ZalneLorWithdrawPresenter.class, new IdentityPresenterFactory(1));
        presenterFactories.put(FundsPresenter.class, new FundsPresenterFactory(0));
        presenterFactories.put(SelectTransferCurrencyPresenter.class, new FundsPresenterFactory(1));
        presenterFactories.put(OrderDetailsPresenter.class, new FundsPresenterFactory(2));
        presenterFactories.put(TransferDetailsPresenter.class, new CurrencyPresenterFactory(1));
        presenterFactories.put(WelneVexPresenter.class, new PlaidPresenterFactory(2));
        presenterFactories.put(LoginPresenter.class, new BankSelectPresenterFactory(2));
        presenterFactories.put(NewsPresenter.class, new CurrencyPresenterFactory(2));
        // The key is the class UsdAccountPresenterImpl itself. A lookup made with any other Class
        // object, such as a supertype of it, misses this entry and gets null from HashMap.get.
        presenterFactories.put(UsdAccountPresenterImpl.class, new UsdAccountPresenterFactory(0));
        presenterFactories.put(ProfilePresenter.class, new MainPresenterFactory(1));
        presenterFactories.put(VerificationCodePresenter.class, new ProfileSecurityPresenterFactory(0));
        presenterFactories.put(AccountPresenter.class, new CurrencyPresenterFactory(3));
        presenterFactories.put(ZalnoTorPresenter.class, new MainPresenterFactory(2));
        presenterFactories.put(ConfirmCreateZenriRexPresenter.class, new MainPresenterFactory(3));
        presenterFactories.put(CreateZenriRexPresenter.class, new CurrencyDetailsPresenterFactory(1));
        presenterFactories.put(ZenriRexDetailsPresenter.class, new BankSelectPresenterFactory(3));
        presenterFactories.put(LorlaTiaPresenter.class, new BankSelectPresenterFactory(4));
        presenterFactories.put(AssetSelectPresenter.class, new OrderCompletedPresenterFactory(4));
        presenterFactories.put(ReferralPresenter.class, new CurrencyPresenterFactory(4));
        presenterFactories.put(RegistrationAddressPresenter.class, new CurrencyDetailsPresenterFactory(2));
        presenterFactories.put(BirthdayPresenter.class, new IdentityPresenterFactory(2));
        presenterFactories.put(RegistrationEmailPresenter.class, new PlaidPresenterFactory(3));
        // ObbeRioPresenter takes index 1 of UsdAccountPresenterFactory, the only other entry for
        // that factory class besides UsdAccountPresenterImpl at index 0.
        presenterFactories.put(ObbeRioPresenter.class, new UsdAccountPresenterFactory(1));
        presenterFactories.put(RegistrationNamePresenter.class, new PlaidPresenterFactory(4));
        presenterFactories.put(RegistrationPhonePresenter.class, new ProfileSecurityPresenterFactory(1));
        presenterFactories.put(SsnPresenter.class, new FundsPresenterFactory(3));
        presenterFactories.put(VerifyPresenter.class, new BankSelectPresenterFactory(5));
        presenterFactories.put(ResetPasswordPresenter.class, new FundsPresenterFactory(4));
        presenterFactories.put(NewPasswordPresenter.class, new PlaidPresenterFactory(5));
        // Highest index used for BankSelectPresenterFactory. It serves seven presenters, from
        // SelectBankAccountPresenter at 0 through LimitPresenter, LoginPresenter,
        // ZenriRexDetailsPresenter, LorlaTiaPresenter and VerifyPresenter to OtpPresenter here at
        // 6, so the next free index for that class is 7.
        presenterFactories.put(OtpPresenter.class, new BankSelectPresenterFactory(6));
        // PlaidPresenterFactory also reaches index 6, with seven presenters from
        // AddPlaidBankAccountPresenter at 0 to VerifyPhonePresenter here.
        presenterFactories.put(VerifyPhonePresenter.class, new PlaidPresenterFactory(6));
        presenterFactories.put(SmsVerifyPresenter.class, new CurrencyDetailsPresenterFactory(3));
        // Last presenter entry. ProfileSecurityPresenterFactory runs from 0 to 2 here, covering
        // VerificationCodePresenter, RegistrationPhonePresenter and SplashPresenter.
        presenterFactories.put(SplashPresenter.class, new ProfileSecurityPresenterFactory(2));

        // Each value is an Arrays.asList list holding one binder. That list is fixed-size: add or
        // remove throws UnsupportedOperationException, and set only replaces the element. Each
        // binder is created once here, so every instance of a given class that looks itself up
        // receives the same list and the same binder object.
        fragmentModules = new HashMap<>();
        // An activity class is keyed in the same table as the fragment classes. The table draws no
        // line between the two, so one lookup by the component's own class serves both kinds.
        fragmentModules.put(MainActivity.class, Arrays.asList(new MainPresenterBinder()));
        fragmentModules.put(AddPlaidBankAccountFragment.class, Arrays.asList(new PlaidPresenterProvider()));
        fragmentModules.put(SelectBankAccountFragment.class, Arrays.asList(new SelectBankAccountPresenterBinder()));
        fragmentModules.put(ConfirmIdentityFragment.class, Arrays.asList(new ConfirmIdentityPresenterProvider()));
        fragmentModules.put(OrderCompletedDialogFragment.class, Arrays.asList(new OrderCompletedModule()));
        fragmentModules.put(LimitFragment.class, Arrays.asList(new LimitPresenterBinder()));
        fragmentModules.put(CurrencyFragment.class, Arrays.asList(new CurrencyPresenterBinder()));
        fragmentModules.put(MarketFragment.class, Arrays.asList(new MarketPresenterBinder()));
        fragmentModules.put(CurrencyDetailsFragment.class, Arrays.asList(new CurrencyDetailsPresenterProvider()));
        fragmentModules.put(ConfirmFundsFragment.class, Arrays.asList(new ConfirmFundsPresenterProvider()));
        fragmentModules.put(ZalneLorDepositFragment.class, Arrays.asList(new ZalneLorDepositPresenterBinder()));
        fragmentModules.put(ZalneLorWithdrawFragment.class, Arrays.asList(new ZalneLorWithdrawPresenterModule()));
        fragmentModules.put(ConfirmZalneLorWithdrawFragment.class, Arrays.asList(new ConfirmWithdrawPresenterProvider()));
        fragmentModules.put(FundsFragment.class, Arrays.asList(new FundsPresenterBindings()));
        fragmentModules.put(SelectTransferCurrencyFragment.class, Arrays.asList(new SelectTransferCurrencyInjector()));
        fragmentModules.put(OrderDetailsFragment.class, Arrays.asList(new OrderDetailsBindings()));
        fragmentModules.put(TransferDetailsFragment.class, Arrays.asList(new TransferDetailsPresenterBinder()));
        fragmentModules.put(WelneVexFragment.class, Arrays.asList(new WelneVexInjectors()));
        fragmentModules.put(LoginFragment.class, Arrays.asList(new LoginPresenterModule()));
        fragmentModules.put(NewsFragment.class, Arrays.asList(new NewsFragmentInjectionBinder()));
        fragmentModules.put(UsdAccountFragment.class, Arrays.asList(new UsdAccountPresenterBinder()));
        fragmentModules.put(ProfileFragment.class, Arrays.asList(new ProfileFragmentPresenterBinder()));
        fragmentModules.put(ProfileSecurityFragment.class, Arrays.asList(new ProfileSecurityPresenterProvider()));
        fragmentModules.put(ProfileSettingsFragment.class, Arrays.asList(new ProfileSettingsPresenterBinder()));
        fragmentModules.put(ZalnoTorFragment.class, Arrays.asList(new ZalnoTorPresenterBinder()));
        fragmentModules.put(ConfirmCreateZenriRexFragment.class, Arrays.asList(new ConfirmZenriRexPresenterProvider()));
        // This table pairs a component with its binder by key alone. CreateZenriRexFragment gets
        // CreateZenriRexMembersInjector here, while CreateZenriRexPresenter is served above by
        // CurrencyDetailsPresenterFactory with index 1. Nothing in this class links the two
        // tables, so changing an entry in one leaves the other as it was.
        fragmentModules.put(CreateZenriRexFragment.class, Arrays.asList(new CreateZenriRexMembersInjector()));
        fragmentModules.put(ZenriRexDetailsFragment.class, Arrays.asList(new ZenriRexDetailsPresenterBinder()));
        fragmentModules.put(LorlaTiaFragment.class, Arrays.asList(new LorlaTiaPresenterBinding()));
        // SelectZenriRexCurrencyFragment is served by CurrencyFragmentInjector. As everywhere in
        // this table, the key alone chooses the binder, whatever the binder's name suggests.
        fragmentModules.put(SelectZenriRexCurrencyFragment.class, Arrays.asList(new CurrencyFragmentInjector()));
        fragmentModules.put(ReferFriendFragment.class, Arrays.asList(new ReferFriendPresenterBinder()));
        fragmentModules.put(RegistrationAddressFragment.class, Arrays.asList(new RegistrationAddressPresenterProvider()));
        fragmentModules.put(RegistrationBirthdayFragment.class, Arrays.asList(new BirthdayPresenterBinder()));
        fragmentModules.put(RegistrationEmailFragment.class, Arrays.asList(new RegistrationEmailPresenterBinder()));
        fragmentModules.put(ObbeRioFragment.class, Arrays.asList(new ObbeRioPresenterBinder()));
        fragmentModules.put(RegistrationNameFragment.class, Arrays.asList(new RegistrationNameModule()));
        fragmentModules.put(RegistrationPhoneFragment.class, Arrays.asList(new RegistrationPhonePresenterBinder()));
        fragmentModules.put(RegistrationSsnFragment.class, Arrays.asList(new SsnFragmentPresenterBinder()));
        fragmentModules.put(RegistrationVerifyFragment.class, Arrays.asList(new RegistrationVerifyPresenterBinder()));
        fragmentModules.put(ResetPasswordFragment.class, Arrays.asList(new ResetPasswordFieldInjector()));
        fragmentModules.put(NewPasswordFragment.class, Arrays.asList(new NewPasswordFieldInjector()));
        fragmentModules.put(TwoStepVerificationPromptFragment.class, Arrays.asList(new TwoStepVerificationPromptFragmentInjector()));
        fragmentModules.put(VerifyPhoneFragment.class, Arrays.asList(new VerifyPhoneComponentProvider()));
        fragmentModules.put(SmsVerifyFragment.class, Arrays.asList(new SmsVerifyFieldInjector()));
        // Last fragment entry. This table and presenterFactories each hold 45 entries, but one is
        // keyed by components and the other by presenters, and neither is checked against the
        // other.
        fragmentModules.put(SplashFragment.class, Arrays.asList(new SplashFieldInjector()));

        // Filled last, after both other maps. Each service is constructed here during class
        // initialization, so its constructor runs the first time any code touches
        // ComponentRegistry. A constructor that throws would make initialization fail with
        // ExceptionInInitializerError, and later uses of the class would then get
        // NoClassDefFoundError.
        singletons = new HashMap<>();
        // Each value's runtime class equals its key, so the value of get(ConfigRepository.class)
        // can be cast to ConfigRepository without a ClassCastException. The same holds for the
        // three entries below.
        singletons.put(ConfigRepository.class, new ConfigRepository());
        singletons.put(SessionManager.class, new SessionManager());
        singletons.put(AnalyticsTracker.class, new AnalyticsTracker());
        // One instance per service class. Nothing in this class recreates or clears these objects
        // after initialization, so every reader that goes through this map shares the same four
        // objects.
        singletons.put(UserRepository.class, new UserRepository());
    }
}
