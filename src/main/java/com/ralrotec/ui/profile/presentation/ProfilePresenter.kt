/*
 * Drives the profile screen of a HomeView. It shows user info, turns the transfer button and the
 * bank warning icon on or off, and routes menu taps to screens. Two flags, transfersAllowed and
 * lorlaTiaAllowed, are filled by streams from the account view model and read later by the click
 * handlers. Each handler then opens either its target screen or a warning dialog.
 * onFirstViewAttach pushes the transfer-status fetch into the validationResults relay that the
 * init block already listens to, so the button state arrives through that subscription. Each
 * navigation handler passes its block to emailVerificationInterceptor.onResult together with the
 * router.
 */
package com.ralrotec.ui.profile.presentation

import app.account.TransferViewModel
import app.auth.SchedulerProvider
import util.toApplicationException
import errors.ExceptionMapper
import app.home.HomeView
import app.navigation.RouterFactory
import app.registration.hilt.ResultCallback
import resources.ResourceProvider
import com.ralrotec.R
import com.ralrotec.ui.bank.select.SelectBankAccountScreen
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.dialogs.error.DialogScreen
import com.ralrotec.ui.funds.transfer.TransferAssetsScreen
import com.ralrotec.ui.history.main.HistoryScreen
import com.ralrotec.ui.interest.WelneVexScreen
import com.ralrotec.ui.recurring.buys.list.LorlaTiaScreen
import com.ralrotec.ui.refer.friend.ReferFriendScreen
import com.ralrotec.ui.utils.DialogType
import transfer.contactSupportButton
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Observable
import lorlatia.ZenriRexRepository
import app.navigation.Navigator
import app.transfer.available.AvailableTransferAssetsRepository
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import result.Result2

class ProfilePresenter(
    private val profileInteractor: TransferViewModel,
    private val emailVerificationInterceptor: ResultCallback,
    private val errorProcessor: ExceptionMapper,
    routerFactory: RouterFactory,
    private val resourceProvider: ResourceProvider,
    private val settings: SchedulerProvider,
) : BasePresenter<HomeView>(routerFactory) {

    /**
     * Set from each validationResults value. It stays false until one arrives and keeps its last
     * value after an error, and onTransferFundsClick reads it to choose between the screen and the
     * warning.
     */
    private var transfersAllowed: Boolean = false
    /**
     * A public JVM field, written only by the subscription in attachView and read by
     * onLorlaTiaClick.
     */
    @JvmField var lorlaTiaAllowed: Boolean = false

    init {
        // The spinner is switched off by the onFinally callback of the assetSelections
        // subscription below.
        view.showLoading(true)

        // The view model itself is registered among the presenter's disposables.
        addDisposable(profileInteractor)

        subscribeWithCallbacks(
            source = profileInteractor.assetSelections,
            onFinally = { view.showLoading(false) },
            onNext = { view.showUserInfo(it) },
            onError = { view.showError(errorProcessor.toUserError(it.toApplicationException())) }
        )

        // The button starts disabled and is enabled on every value, false included. The value only
        // decides what a tap opens. On error the button stays disabled.
        subscribeWithCallbacks(
            source = profileInteractor.validationResults,
            onStart = { view.enableTransferAssetsButton(false) },
            onNext = {
                transfersAllowed = it
                view.enableTransferAssetsButton(true)
            },
            onError = { view.enableTransferAssetsButton(false) }
        )
    }

    override fun attachView(view: HomeView) {
        super.attachView(view)
        // Runs on every attach, on the io scheduler, with the result handled on the main
        // scheduler. The icon shows when at least one account reports needsWarning, and an empty
        // list gives false.
        trackDisposable(
            profileInteractor.bankAccounts
                .subscribeOn(settings.ioScheduler)
                .observeOn(settings.mainScheduler)
                .subscribeBy(
                    onError = { this.view.showError(errorProcessor.toUserError(it.toApplicationException())) },
                    onSuccess = { banksAccounts ->
                        val needsWarning = banksAccounts.isNotEmpty() && banksAccounts.any { it.needsWarning() }
                        this.view.toggleWarningIcon(needsWarning)
                    }
                )
        )

        // Errors are swallowed, so lorlaTiaAllowed keeps its previous value, which is false
        // until the first successful fetch.
        disposeOnDetach(
            (profileInteractor.lorlaTia as ZenriRexRepository).loadAssetsAndPairs()
                .map { (_, pairs) -> pairs.any { it.zenriRexEnabled } }
                .subscribeOn(profileInteractor.schedulers.ioScheduler)
                .observeOn(profileInteractor.schedulers.mainScheduler)
                .subscribeOn(settings.ioScheduler)
                .observeOn(settings.mainScheduler)
                .subscribe({ isAllowed -> lorlaTiaAllowed = isAllowed }, { })
        )
    }

    /**
     * Runs once. The Boolean from the status fetch lands in validationResults, where the init
     * subscription stores it in transfersAllowed.
     */
    override fun onFirstViewAttach() {
        profileInteractor.load(
            profileInteractor.transferRepository.fetchTransferStatus()
                .subscribeOn(profileInteractor.schedulers.ioScheduler)
                .observeOn(profileInteractor.schedulers.mainScheduler)
                .map { it.isAllowed },
            profileInteractor.validationResults
        )
        profileInteractor.bankAccounts
    }

    /**
     * Opens the bank-account picker through the same interceptor and router pattern as the
     * handlers below.
     */
    fun onBankAccountsClick() = emailVerificationInterceptor.onResult(router) {
        router?.open(SelectBankAccountScreen)
    }

    fun onWelneVexClick() = emailVerificationInterceptor.onResult(router) {
        router?.open(WelneVexScreen)
    }

    fun onEarnBitcoinClick() = emailVerificationInterceptor.onResult(router) {
        router?.open(ReferFriendScreen)
    }

    fun onHistoryClick() = emailVerificationInterceptor.onResult(router) {
        router?.open(HistoryScreen(null))
    }

    /**
     * lorlaTiaAllowed is set only by the status fetch in attachView, so taps before that
     * fetch completes get the warning dialog.
     */
    fun onLorlaTiaClick() = emailVerificationInterceptor.onResult(router) {
        if (lorlaTiaAllowed) {
            router?.open(LorlaTiaScreen)
        } else {
            router?.open(
                DialogScreen(
                    message = resourceProvider.getString(R.string.unable_process_recurring_buys_to_this_account),
                    type = DialogType.WARNING,
                    primaryButton = contactSupportButton(resourceProvider)
                )
            )
        }
    }

    fun onTransferFundsClick() = emailVerificationInterceptor.onResult(router) {
        // Read at tap time, so a tap before validationResults has delivered gets the warning
        // dialog.
        if (transfersAllowed) {
            router?.open(TransferAssetsScreen)
        } else {
            router?.open(
                DialogScreen(
                    message = resourceProvider.getString(R.string.profile_transfer_assets_error_message),
                    type = DialogType.WARNING
                )
            )
        }
    }

    /** The account view model the fragment binds the user info and signs out through. */
    val interactor: TransferViewModel get() = profileInteractor
    /**
     * Exposes the presenter's router, which may be null.
     */
    val navigator: Navigator? get() = router
    val stringProvider: ResourceProvider get() = resourceProvider

    /**
     * Same destination as onEarnBitcoinClick: the refer-friend screen.
     */
    fun onReferFriendClick() = onEarnBitcoinClick()

    /**
     * The logout calls reuse the profile loading spinner, and onLoggedOut restarts the app through
     * the view.
     */
    fun onLogoutStarted() = view.showLoading(true)

    fun onLogoutFinished() = view.showLoading(false)

    fun onLoggedOut() = view.restartApp()

    /** Leaving the app for a web page: queued analytics are sent first. */
    fun onExternalLinkOpened() = flushAnalytics()

    /** Kept until the view detaches. */
    private fun disposeOnDetach(disposable: Disposable) = disposable.addToDisposables()
}

// The recurring-buy repository the account view model holds, and transfers' availability (assets
// the user can move) loaded into a relay.
private val TransferViewModel.lorlaTia get() = profileRepository
/**
 * Transfer status comes from the view model's available-assets repository.
 */
private val TransferViewModel.transferRepository get() = availableTransferAssetsRepository
/**
 * firstOrError makes a Single of the first emitted asset list and fails if the stream completes
 * without one.
 */
private fun AvailableTransferAssetsRepository.fetchTransferStatus() = availableAssets.firstOrError()
/**
 * Availability means at least one asset. An empty list gives false, and a list of two assets gives
 * true.
 */
private val List<*>.isAllowed get() = isNotEmpty()
/**
 * The relay must carry Result2 values of the type the Single emits, and both are handed to the
 * view model's subscribe.
 */
private fun <T : Any> TransferViewModel.load(source: Single<T>, relay: Relay<Result2<T>>) = subscribe(source, relay)
