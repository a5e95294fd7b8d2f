package com.ralrotec.ui.bank.plaid.presenter;

import account.bank.BankAccountRepository;

import app.inappmessaging.MappingFunction;
import app.inappmessaging.ResultConsumer;

import com.ralrotec.data.network.data.LinkToken;
import com.ralrotec.data.network.data.LoadLinkTokenRequest;
import com.ralrotec.data.network.data.repository.DelegatingConsumer;
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen;
import com.ralrotec.ui.base.BasePresenter;
import com.pelleza.link.PlaidKotlinFunctionsKt;
import com.pelleza.link.configuration.LinkTokenConfiguration;

import app.ui.support.CrashLogger;

import hz.s_2;

import linktoken.ScreenParams;

import app.navigation.RouterFactory;

import app.dispatch.LinkLoader;

import resources.ResourceProvider;

import t00.f_2;

/**
 * Loads a link token, with or without a request value from the screen, and hands it to the view.
 */
public final class AddPlaidBankAccountPresenter extends BasePresenter<LinkLoader> {
    public final ScreenParams linkTokenRepository;
    public final ResourceProvider resourceProvider;
    public final AddPlaidBankAccountScreen screen;
    public final CrashLogger crashReporter;

    public AddPlaidBankAccountPresenter(
        ScreenParams linkTokenRepository,
        RouterFactory router,
        ResourceProvider resourceProvider,
        AddPlaidBankAccountScreen screen,
        CrashLogger crashReporter
    ) {
        super(router, null, 2);
        f_2.e(resourceProvider, "resourceProvider");
        f_2.e(screen, "screen");
        f_2.e(crashReporter, "crashReporter");
        this.linkTokenRepository = linkTokenRepository;
        this.resourceProvider = resourceProvider;
        this.screen = screen;
        this.crashReporter = crashReporter;
    }

    /**
     * Wraps a loaded LinkToken into Plaid Link configuration. It must not be null.
     */
    public static LinkTokenConfiguration toLinkTokenConfiguration(LinkToken it) {
        f_2.e(it, "it");
        return PlaidKotlinFunctionsKt.linkTokenConfiguration(new AddPlaidBankAccountPresenter$retry$1$1(it));
    }

    @Override
    public void retry() {
        ScreenParams screenParams = linkTokenRepository;
        // A null request value loads a token with no request body. Any other value is sent in a
        // LoadLinkTokenRequest.
        String requestValue = screen.getLinkTokenRequestValue();
        // The repository is cast here, so screenParams must hold a BankAccountRepository.
        BankAccountRepository bankAccountRepository = (BankAccountRepository) screenParams.bankAccountRepository;
        s_2 linkTokenRequest = (requestValue == null
                ? bankAccountRepository.getApiBankProvider().loadLinkToken()
                : bankAccountRepository.getApiBankProvider().loadLinkTokenFor(new LoadLinkTokenRequest(requestValue)))
                .n(iz.a_2.a())
                .m(MappingFunction.LINK_TOKEN);
        // The view is read once at this point. Results go to the view that was attached when retry
        // ran, even if it changes later.
        LinkLoader view = this.view;
        // Success goes to the view and failure to ResultConsumer kind 4. The disposable is added
        // so it can be disposed with the presenter.
        addDisposable(linkTokenRequest.q(new DelegatingConsumer(view, 1), new ResultConsumer(this, 4)));
    }

    public interface Factory {
        AddPlaidBankAccountPresenter create(AddPlaidBankAccountScreen screen);
    }

}
