package com.ralrotec.ui.recurring.buys.create.presentation

import account.bank.BankAccountRepository
import app.calnebex.CreateZenriRexView
import app.camera.support.CallbackDispatcher
import app.funds.creating.AvailableCreatingParams
import app.navigation.Navigator
import app.navigation.RouterFactory
import app.network.api.PortfolioApi
import bank.BankAccountWarnings
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.recurring.buys.create.CreateZenriRexScreen
import com.ralrotec.ui.recurring.buys.create.select.FrequencyInfo
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import errors.ExceptionMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import otp.ZipFunction
import resources.ResourceProvider
import util.toApplicationException

/**
 * Presenter of the recurring-buy set-up screen: loads the daily deposit limit and the linked bank
 * accounts, and keeps the frequency and bank account the user picks until the buy is confirmed.
 */
class CreateZenriRexPresenter @AssistedInject constructor(
    @Assisted val screen: CreateZenriRexScreen,
    routerFactory: RouterFactory,
    val resourceProvider: ResourceProvider,
    @JvmField val errorMapper: ExceptionMapper,
    private val portfolioApi: PortfolioApi,
    private val bankAccountRepository: BankAccountRepository,
) : BasePresenter<CreateZenriRexView>(routerFactory) {

    @AssistedFactory
    interface Factory {
        fun create(screen: CreateZenriRexScreen): CreateZenriRexPresenter
    }

    /** Null while no view is attached. */
    val navigator: Navigator? get() = router

    var frequency: FrequencyInfo? = null

    /** BankAccountComparator reads it to sort the chosen account first. */
    @JvmField
    var selectedBankAccount: BankAccount? = null

    var bankAccount: BankAccount?
        get() = selectedBankAccount
        set(value) {
            selectedBankAccount = value
        }

    /** The last loaded limit and accounts; null until the first load. */
    var bankAccountsInfo: AvailableCreatingParams? = null
        private set

    init {
        viewState.setTitle(screen.currencySymbol)
        screen.initAmount?.let { viewState.setDefaultValue(it) }
        viewState.showFrequency(frequency)
        viewState.showBankAccount(bankAccount)
    }

    /** The accounts are loaded again each time the screen comes back (e.g. from linking a bank). */
    override fun attachView(view: CreateZenriRexView) {
        super.attachView(view)
        checkBankAccount()
    }

    /** Reloads the limit and the accounts, e.g. after an account was relinked or verified. */
    fun checkBankAccount() {
        Single.zip(portfolioApi.getPortfolioSummary(), bankAccountRepository.getBankAccounts(), ZipFunction.SUMMARY)
            .map { it as AvailableCreatingParams }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showLoadingIndicator(true) }
            .doFinally { viewState.showLoadingIndicator(false) }
            .subscribe(CallbackDispatcher(this, 12)) { error ->
                viewState.showError(errorMapper.toUserError(error.toApplicationException()))
            }
            .addToDisposables()
    }

    companion object {
        /**
         * Stores the loaded params and shows the limit. With no account linked, a first load opens
         * bank linking and a later one (the user came back without linking) closes the screen.
         * A chosen account that is no longer linked is dropped.
         */
        @JvmStatic
        fun onParamsLoaded(presenter: CreateZenriRexPresenter, params: AvailableCreatingParams) {
            val previous = presenter.bankAccountsInfo
            presenter.bankAccountsInfo = params
            presenter.viewState.showDailyDepositMaxLimit(params.maxDailyDepositLimit)
            if (presenter.bankAccount != null && presenter.bankAccount !in params.allBankAccounts) {
                presenter.bankAccount = null
                presenter.viewState.showBankAccount(null)
            }
            BankAccountWarnings.invokeIfListEmpty(
                previous?.allBankAccounts,
                params.allBankAccounts,
                CreateZenriRexPresenterAvailableParams1(presenter.viewState),
                CreateZenriRexPresenterAvailableParams2(presenter.viewState),
            )
        }
    }
}

/** The loaded accounts under the name the screen reads them by. */
val AvailableCreatingParams.accounts: List<BankAccount> get() = allBankAccounts
