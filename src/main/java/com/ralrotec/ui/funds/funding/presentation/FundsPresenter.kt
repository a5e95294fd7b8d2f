/*
 * Drives a deposit or withdraw screen, picking view setup, limit text and analytics labels by the
 * screen's direction. Construction sets up the view, subscribes to the shared limits relay and
 * then starts a limits fetch. Each fetch outcome is pushed into that relay. attachView loads bank
 * accounts, which replace the list and selected account. Amount edits are checked against the last
 * loaded limits to enable the button.
 */
package com.ralrotec.ui.funds.funding.presentation

import bank.BankAccountWarnings
import com.ralrotec.R
import com.ralrotec.data.network.data.BankAccount
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.ui.bank.plaid.AddPlaidBankAccountScreen
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.funds.funding.FundsScreen
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import errors.ExceptionMapper
import app.funds.transfer.TransferView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import app.camera.support.ChartIconFactory
import java.math.BigDecimal
import app.transfer.available.AvailableTransferLimitsViewModel
import app.navigation.RouterFactory
import result.Result2
import transfer.TransferDirectionAmounts

class FundsPresenter @AssistedInject constructor(
    private val interactor: AvailableTransferLimitsViewModel,
    routerFactory: RouterFactory,
    val errorProcessor: ExceptionMapper,
    @Assisted val screen: FundsScreen,
) : BasePresenter<TransferView>(routerFactory) {
    /**
     * Fixed from the screen for the presenter's lifetime, so every direction-dependent branch
     * below stays consistent.
     */
    val direction: TransferDirection = screen.direction
    var amount: BigDecimal = BigDecimal.ZERO
        private set
    /**
     * Stays null until the relay delivers limits, and while it is null onAmountChanged skips
     * validation.
     */
    private var amounts: TransferDirectionAmounts? = null
    var bankAccounts: List<BankAccount>? = null
        private set
    /**
     * Starts null, so init shows and checks a missing account; each new bank account list replaces
     * it.
     */
    @JvmField var selectedBankAccount: BankAccount? = null

    init {
        viewState.configureFor(direction)
        viewState.showBankAccount(selectedBankAccount, direction)
        BankAccountWarnings.handleAccountStatus(selectedBankAccount, router)

        // Subscribing before loadLimits() runs lets these callbacks receive the values that call
        // pushes into the relay.
        subscribeWithCallbacks(
                interactor.limitsRelay,
                onStart = this::handleSummaryStart,
                onNext = { updatedAmounts ->
                    amounts = updatedAmounts
                    // Falls back to default limits while the real ones are unknown
                    when (direction) {
                        // A null limit still shows a fallback figure, for example a null
                        // availableDeposit displays 5000.00, but amounts keeps the null, so
                        // onAmountChanged will not validate against it.
                        TransferDirection.WITHDRAW -> viewState.updateAvailableAmount(R.string.withdraw_limit, updatedAmounts.availableWithdraw ?: BigDecimal("0.00"))
                        TransferDirection.DEPOSIT -> viewState.updateAvailableAmount(R.string.deposit_limit, updatedAmounts.availableDeposit ?: BigDecimal("5000.00"))
                    }
                },
                onError = this::handleSummaryError,
            )

        loadLimits()
    }

    /** Loads the transfer limits again: Loading first, then the fetched limits or the error. */
    fun loadLimits() {
        // The cast lets the shared Loading instance be accepted by a relay typed for
        // TransferDirectionAmounts.
        @Suppress("UNCHECKED_CAST")
        interactor.limitsRelay.accept(Result2.Loading.INSTANCE as Result2<TransferDirectionAmounts>)
        // Success and failure are both pushed into the relay instead of updating the view here, so
        // the init subscription handles every outcome.
        interactor.availableAssetsRepository.transferLimits
            .subscribe(
                { limits -> interactor.limitsRelay.accept(Result2.Success(limits)) },
                { error ->
                    @Suppress("UNCHECKED_CAST")
                    interactor.limitsRelay.accept(Result2.Failure(ChartIconFactory.toApplicationException(error)) as Result2<TransferDirectionAmounts>)
                }
            )
            .track()
    }

    private fun handleSummaryStart() {
        viewState.updateAvailableClear()
    }

    /**
     * Turns the exception into a user-facing error through errorProcessor before showing it.
     */
    private fun handleSummaryError(e: ApplicationException) {
        viewState.updateAvailableAmountError(errorProcessor.toUserError(e))
    }

    fun onBankAccountsChanged(newBankAccounts: List<BankAccount>) {
        // The previous list is kept so the warning helper can compare it against the new one.
        val oldAccounts = bankAccounts
        bankAccounts = newBankAccounts

        BankAccountWarnings.invokeIfListEmpty(oldAccounts, newBankAccounts, { viewState.showNoBankAccountsError() }, { viewState.showBankAccountWasNotAdded() })

        // The current selection is passed together with the new list so the helper can choose
        // which account to show.
        val new = BankAccountWarnings.findSelectedAccount(selectedBankAccount, newBankAccounts)
        selectedBankAccount = new

        viewState.showBankAccount(selectedBankAccount, direction)

        BankAccountWarnings.handleAccountStatus(selectedBankAccount, router)
    }

    @AssistedFactory
    interface Factory {
        fun create(screen: FundsScreen): FundsPresenter
    }

    /**
     * A new bank account load starts on every attach. The waiting indicator turns on at subscribe
     * and off on completion or error. Results reach the view on the main thread.
     */
    override fun attachView(view: TransferView) {
        super.attachView(view)

        interactor.schedulers.bankAccounts
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { viewState.showWaiting(true) }
            .doFinally { viewState.showWaiting(false) }
            .subscribe({ onBankAccountsChanged(it) }, { viewState.showError(errorProcessor.toUserError(ChartIconFactory.toApplicationException(it))) })
            .track()
    }

    /**
     * Only reports the direction's title string to analytics and changes nothing on screen.
     */
    fun updateTitle() {
        when (direction) {
            TransferDirection.WITHDRAW -> analyticsModule.trackValue(R.string.withdraw_funds_page_title, null, null)
            TransferDirection.DEPOSIT -> analyticsModule.trackValue(R.string.deposit_funds_page_title, null, null)
        }
    }

    fun onShortcutTapped(amount: BigDecimal) {
        viewState.updateAmount(amount)
        when (direction) {
            // The amount is embedded in the event text, so tapping 50 logs "[Tapped] Shortcut
            // -50".
            TransferDirection.WITHDRAW -> analyticsModule.trackEvent("[Tapped] Shortcut -$amount", "Withdraw Funds", null)
            TransferDirection.DEPOSIT -> analyticsModule.trackEvent("[Tapped] Shortcut -$amount", "Deposit Funds", null)
        }
    }

    /**
     * The amount is stored even without limits. The comparison uses BigDecimal compareTo, so 100
     * against a limit of 100.00 counts as equal and enables the button.
     */
    fun onAmountChanged(amount: BigDecimal) {
        this.amount = amount
        // Nothing to validate until the limits have been loaded
        val limit = when (direction) {
            TransferDirection.WITHDRAW -> amounts?.availableWithdraw
            TransferDirection.DEPOSIT -> amounts?.availableDeposit
        } ?: return
        viewState.enableButton(this.amount <= limit)
    }

    /**
     * The default reads the selection when the call is made and is null if none is selected. The
     * safe call skips navigation while router is null.
     */
    fun openAddPlaidBankAccount(bankAccountId: String? = selectedBankAccount?.id) {
        router?.navigateWithTransition(
            AddPlaidBankAccountScreen(bankAccountId),
            R.id.action_global_addPlaidBankAccountFragment,
        )
    }
}
