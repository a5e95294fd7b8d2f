/*
 * Drives the screen that links a bank account through Plaid Link. On first attach it loads a link
 * token, creating a new one or loading one for the screen's bank account id, and maps it on the
 * main thread before giving it to the view. After the user picks an account, addPlaidBankAccount
 * sends the chosen account, the session metadata and the public token to the bank API as a
 * Completable on the io scheduler. On a failure the screen goes back and the error is reported and
 * logged.
 */
package com.ralrotec.ui.bank.plaid.presenter;

import account.bank.BankAccountRepository;

import app.inappmessaging.MappingFunction;
import app.inappmessaging.ResultConsumer;

import com.ralrotec.data.network.data.LinkToken;
import com.ralrotec.data.network.data.LoadLinkTokenRequest;
import com.ralrotec.data.network.data.repository.SwitchingConsumer;
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen;
import com.ralrotec.ui.base.BasePresenter;
import com.pelleza.link.PlaidKotlinFunctionsKt;
import com.pelleza.link.result.LinkAccount;
import com.pelleza.link.result.LinkSuccess;
import com.pelleza.link.configuration.LinkTokenConfiguration;

import app.ui.support.CrashLogger;

import io.reactivex.Single;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.ralrotec.data.network.data.PlaidBankAccount;
import com.ralrotec.data.network.data.PlaidBankAccountKt;
import com.ralrotec.data.network.data.PlaidLinkAccount;
import com.ralrotec.data.network.data.PlaidLinkSuccessMetadata;

import java.util.ArrayList;
import java.util.List;

import app.navigation.RouterFactory;

import app.dispatch.LinkLoader;

import resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * LinkLoader is the view type that receives the mapped link token.
 */
public final class AddPlaidBankAccountPresenter extends BasePresenter<LinkLoader> {
    public final BankAccountRepository linkTokenRepository;
    public final ResourceProvider resourceProvider;
    public final AddPlaidBankAccountScreen screen;
    public final CrashLogger crashReporter;

    public AddPlaidBankAccountPresenter(
        BankAccountRepository linkTokenRepository,
        RouterFactory router,
        ResourceProvider resourceProvider,
        AddPlaidBankAccountScreen screen,
        CrashLogger crashReporter
    ) {
        super(router, null, 2);
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        Intrinsics.checkNotNullParameter(screen, "screen");
        Intrinsics.checkNotNullParameter(crashReporter, "crashReporter");
        this.linkTokenRepository = linkTokenRepository;
        this.resourceProvider = resourceProvider;
        this.screen = screen;
        this.crashReporter = crashReporter;
    }

    /**
     * Wraps the token in a LinkTokenConfigurator and passes it to the library's
     * linkTokenConfiguration builder.
     */
    public static LinkTokenConfiguration toLinkTokenConfiguration(LinkToken it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return PlaidKotlinFunctionsKt.linkTokenConfiguration(new LinkTokenConfigurator(it));
    }

    @Override
    protected void onFirstViewAttach() {
        // Loading runs only on first attach; reattaching the view does not fetch a new token
        // unless retry is called.
        retry();
    }

    public void retry() {
        BankAccountRepository screenParams = linkTokenRepository;
        // A null or empty request value loads a token with no request body. Any other value is sent in a
        // LoadLinkTokenRequest.
        String requestValue = screen.getBankAccountId();
        BankAccountRepository bankAccountRepository = screenParams;
        Single linkTokenRequest = (requestValue == null || requestValue.isEmpty()
                ? bankAccountRepository.getApiBankProvider().createLinkToken()
                : bankAccountRepository.getApiBankProvider().loadLinkToken(new LoadLinkTokenRequest(requestValue)))
                .observeOn(AndroidSchedulers.mainThread())
                .map(MappingFunction.LINK_TOKEN);
        LinkLoader view = getView();
        // The value goes to the view through SwitchingConsumer and errors go to ResultConsumer;
        // the disposable is added so the request is bound to this presenter.
        addDisposable(linkTokenRequest.subscribe(new SwitchingConsumer(view, 1), new ResultConsumer(this, 4)));
    }

    /**
     * Links one account the user picked in Link. The chosen account's id fills both the top-level id
     * and the metadata account id; the metadata lists every account of the link session. A screen
     * with a bank account id relinks that account.
     */
    public Completable addPlaidBankAccount(LinkSuccess success, LinkAccount linkAccount) {
        List<PlaidLinkAccount> accounts = new ArrayList<>();
        // Converts each account of the session in the order Link returns them.
        for (LinkAccount account : success.getMetadata().getAccounts()) {
            accounts.add(PlaidBankAccountKt.toPlaidLinkAccount(account));
        }
        PlaidLinkSuccessMetadata metadata = new PlaidLinkSuccessMetadata(success.getMetadata().getInstitution(),
                PlaidBankAccountKt.toPlaidLinkAccount(linkAccount), linkAccount.getId(), accounts,
                success.getMetadata().getLinkSessionId(), success.getPublicToken());
        // The second argument is the screen's bank account id as it is, so a null id sends null
        // and an empty string is passed as it is.
        PlaidBankAccount bankAccount = new PlaidBankAccount(linkAccount.getId(), screen.getBankAccountId(), success.getPublicToken(), metadata);
        // ignoreElement drops the response body, so callers only see completion or the error.
        return linkTokenRepository.getApiBankProvider().linkBankAccount(bankAccount).subscribeOn(Schedulers.io()).ignoreElement();
    }

    /** Every account is linked (or linking failed): back to where bank linking started. */
    public void onBankAccountsAdded() {
        // With no router nothing happens and the screen stays open.
        if (router != null) {
            router.goBack();
        }
    }

    /** Linking failed: the screen closes and the failure is reported. */
    public void showError(Throwable error) {
        // Navigates back before reporting, so the screen is gone even if reporting throws.
        onBankAccountsAdded();
        // The verb depends only on whether the id is non-null: for example, a null id gives
        // "Failed to add plaid bank account: " followed by the error.
        crashReporter.report(new IllegalStateException("Failed to " + (screen.getBankAccountId() != null ? "relink" : "add") + " plaid bank account: " + error));
        Timber.e(error, "Failed to connect account");
    }

    public interface Factory {
        /**
         * Builds a presenter bound to one screen, whose bank account id then decides between
         * create and load in retry.
         */
        AddPlaidBankAccountPresenter create(AddPlaidBankAccountScreen screen);
    }

}
