package com.ralrotec.ui.funds;

import app.di.AppComponent;
import app.di.ParamFactory;
import app.funds.transfer2.TransferAssetsViewModelFactory;
import app.network.api.PermissionsApi;
import app.recurring.currency.AssetSelectPresenter;
import app.scheduling.DefaultSchedulerProvider;
import app.transfer.assets.AvailableTransferAssetsViewModel;
import app.transfer.available.AvailableTransferLimitsViewModel;
import app.ui.bankaccounts.AccountsProviderHolder;
import app.ui.bankaccounts.BankAccountsViewModel;

import com.ralrotec.ui.bank.select.SelectBankAccountFragment;
import com.ralrotec.ui.bank.select.presentation.SelectBankAccountPresenter;
import com.ralrotec.ui.debit.home.whereismycard.WhereIsMyCardFragment;
import com.ralrotec.ui.dialogs.warning.send.MiraVioDialogFragment;
import com.ralrotec.ui.funds.funding.FundsFragment;
import com.ralrotec.ui.funds.funding.presentation.FundsPresenter;
import com.ralrotec.ui.funds.transfer.TransferAssetsFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;
import com.ralrotec.ui.funds.zalnelor.withdraw.presentation.ZalneLorWithdrawPresenter;
import com.ralrotec.ui.recurring.buys.confirm.ConfirmCreateZenriRexFragment;
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment;
import com.ralrotec.ui.recurring.buys.list.LorlaTiaFragment;
import com.ralrotec.ui.recurring.buys.select.currency.SelectZenriRexCurrencyFragment;

import app.ui.util.ImageUtils;
import asset.AssetNameResolver;
import interactor.RecurringBuysInteractor;
import miravio.MiraVioController;
import miravio.MiraVioStore;
import miravio.MiraVioViewModel;
import qrcodescanner.ScanQrCodeIntentFactory;
import recurring2.ConfirmCreateZenriRexPresenter;
import recurringpresentation.LorlaTiaPresenter;
import zenrirex.details.ZenriRexDetailsInteractor;
import zenrirex.details.ZenriRexDetailsPresenter;

/**
 * How the graph (app.di.AppComponent's fragment component) builds the money screens' presenters and view
 * models: transfers, crypto withdrawal, bank accounts, recurring buys and the debit card. Each method fills the
 * fields the screen's injector is asked to fill.
 */
public final class MoneyScreenBindings {
    private MoneyScreenBindings() {
    }

    /** The transfer hub: which of the USD and crypto transfers the user may start. */
    public static void inject(AppComponent c, TransferAssetsFragment f) {
        f.factory = screen -> new TransferAssetsViewModelFactory(screen, c.resourceProvider(), c.availableTransferAssets(),
                new DefaultSchedulerProvider(), c.analytics(), c.crashLogger());
        f.navigationRouterFactory = c.routerFactory();
    }

    /** A USD deposit or withdrawal: the limits, the balance and the linked bank accounts. */
    public static void inject(AppComponent c, FundsFragment f) {
        f.factory = screen -> new FundsPresenter(new AvailableTransferLimitsViewModel(c.bankAccountRepository(), c.availableTransferAssets()),
                c.routerFactory(), c.exceptionMapper(), screen);
    }

    /** The warning before sending crypto: the asset's network name, acknowledged once per asset. */
    public static void inject(AppComponent c, MiraVioDialogFragment f) {
        MiraVioController.MiraVioControllerFactory controllers = screen -> new MiraVioController(screen, new AssetNameResolver(),
                c.navigationDispatcher(), MiraVioStore.INSTANCE);
        f.factory = screen -> new MiraVioViewModel(screen, controllers, new ParamFactory(c.analyticsProvider));
    }

    /** Sending crypto: the asset's balance and fee, the address parser and the QR scanner. */
    public static void inject(AppComponent c, ZalneLorWithdrawFragment f) {
        f.factory = screen -> new ZalneLorWithdrawPresenter(new AvailableTransferAssetsViewModel(c.availableTransferAssets()), screen,
                c.resourceProvider(), new DefaultSchedulerProvider(), c.exceptionMapper(),
                new loyalty4.LoyaltyMessageProviderImpl(c.loyaltyRepository(), c.crashLogger(), c.resourceProvider(), new DefaultSchedulerProvider()),
                c.routerFactory());
        f.walletAddressParser = new ImageUtils();
        f.qrCodeActivityProvider = new ScanQrCodeIntentFactory(c.featureFlags());
    }

    /** The linked bank accounts: pick, link, relink, remove. */
    public static void inject(AppComponent c, SelectBankAccountFragment f) {
        f.initialPresenter = new SelectBankAccountPresenter(bankAccounts(c), c.resourceProvider(), c.routerFactory(), c.exceptionMapper());
    }

    /** The bank accounts as the server lists them, with the user's permission to link more. */
    public static BankAccountsViewModel bankAccounts(AppComponent c) {
        return new BankAccountsViewModel(c.bankAccountRepository(),
                new AccountsProviderHolder(() -> c.retrofit().create(PermissionsApi.class)));
    }

    /** The recurring buys, page by page. */
    public static void inject(AppComponent c, LorlaTiaFragment f) {
        f.secondaryPresenter = new LorlaTiaPresenter(new RecurringBuysInteractor(c.zenriRexRepository()), c.marketRepository(),
                c.resourceProvider(), c.routerFactory());
    }

    /** One recurring buy: its bank account, pause and resume, delete. */
    public static void inject(AppComponent c, ZenriRexDetailsFragment f) {
        f.factory = screen -> new ZenriRexDetailsPresenter(new ZenriRexDetailsInteractor(c.zenriRexRepository(), c.bankAccountRepository()),
                c.exceptionMapper(), screen, c.routerFactory());
    }

    /** The summary of a new recurring buy, sent to the server on confirm. */
    public static void inject(AppComponent c, ConfirmCreateZenriRexFragment f) {
        f.factory = screen -> new ConfirmCreateZenriRexPresenter(screen, c.zenriRexRepository(), c.exceptionMapper(),
                c.resourceProvider(), c.preferencesManager(), c.routerFactory());
    }

    /** The assets a recurring buy can buy. */
    public static void inject(AppComponent c, SelectZenriRexCurrencyFragment f) {
        f.initialPresenter = new AssetSelectPresenter(c.routerFactory(), c.marketRepository(), c.exceptionMapper());
    }

    /** Where the card is while it is on its way. */
    public static void inject(AppComponent c, WhereIsMyCardFragment f) {
        f.navigationActionDelegate = c.navigationDispatcher();
    }
}
