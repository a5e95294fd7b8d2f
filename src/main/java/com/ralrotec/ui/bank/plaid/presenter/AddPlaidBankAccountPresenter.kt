package com.ralrotec.ui.bank.plaid.presenter

import account.bank.BankAccountRepository
import app.dispatch.LinkLoader
import app.navigation.RouterFactory
import app.ui.support.CrashLogger
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.linkTokenConfiguration
import com.pelleza.link.result.LinkAccount
import com.pelleza.link.result.LinkSuccess
import com.ralrotec.data.network.data.LinkToken
import com.ralrotec.data.network.data.LoadLinkTokenRequest
import com.ralrotec.data.network.data.PlaidBankAccount
import com.ralrotec.data.network.data.PlaidLinkSuccessMetadata
import com.ralrotec.data.network.data.toPlaidLinkAccount
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen
import com.ralrotec.ui.base.BasePresenter
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import resources.ResourceProvider
import timber.log.Timber

/**
 * Loads a link token, with or without a request value from the screen, and hands it to the view.
 */
class AddPlaidBankAccountPresenter @AssistedInject constructor(
    val bankAccountRepository: BankAccountRepository,
    routerFactory: RouterFactory,
    val resourceProvider: ResourceProvider,
    @Assisted val screen: AddPlaidBankAccountScreen,
    val crashReporter: CrashLogger,
) : BasePresenter<LinkLoader>(routerFactory) {

    @AssistedFactory
    interface Factory {
        fun create(screen: AddPlaidBankAccountScreen): AddPlaidBankAccountPresenter
    }

    /** The account being relinked; null when a new bank is added. */
    private val relinkedAccountId: String? get() = screen.bankAccountId?.takeIf { it.isNotEmpty() }

    override fun onFirstViewAttach() {
        retry()
    }

    fun retry() {
        val api = bankAccountRepository.getApiBankProvider()
        // A null request value loads a token with no request body. Any other value is sent in a
        // LoadLinkTokenRequest.
        val requestValue = relinkedAccountId
        val linkTokenRequest = if (requestValue == null) api.createLinkToken() else api.loadLinkToken(LoadLinkTokenRequest(requestValue))
        // Success goes to the view; a token that can't be had closes the screen.
        linkTokenRequest
            .map { toLinkTokenConfiguration(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.loadLink(it) }, { router?.goBack() })
            .track()
    }

    /**
     * Links one account the user picked in Link. The chosen account's id fills both the top-level id
     * and the metadata account id; the metadata lists every account of the Link session.
     */
    fun addPlaidBankAccount(success: LinkSuccess, account: LinkAccount): Completable {
        val metadata = success.metadata
        val linked = PlaidLinkSuccessMetadata(
            metadata.institution,
            account.toPlaidLinkAccount(),
            account.id,
            metadata.accounts.map { it.toPlaidLinkAccount() },
            metadata.linkSessionId,
            success.publicToken,
        )
        return bankAccountRepository.getApiBankProvider()
            .linkBankAccount(PlaidBankAccount(account.id, relinkedAccountId, success.publicToken, linked))
            .subscribeOn(Schedulers.io())
            .ignoreElement()
    }

    /** Every account is linked: back to where bank linking started. */
    fun onBankAccountsAdded() {
        router?.goBack()
    }

    /**
     * Linking failed. Leaving the screen comes first, so a failure in the reporting below cannot
     * keep the user on it.
     */
    fun showError(error: Throwable) {
        router?.goBack()
        val relink = relinkedAccountId != null
        crashReporter.report(IllegalStateException("Failed to " + (if (relink) "relink" else "add") + " plaid bank account: " + error))
        Timber.e(error, "Failed to connect account")
    }

    companion object {
        /**
         * Wraps a loaded LinkToken into Plaid Link configuration. It must not be null.
         */
        @JvmStatic
        fun toLinkTokenConfiguration(it: LinkToken): LinkTokenConfiguration =
            linkTokenConfiguration { token = it.link_token }
    }
}
