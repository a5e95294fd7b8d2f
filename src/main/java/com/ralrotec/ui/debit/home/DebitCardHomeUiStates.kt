package com.ralrotec.ui.debit.home

import app.debit.home.CardStateView
import app.debit.home.DebitCardHomeUiState.ContentLoaded
import com.ralrotec.data.network.data.debit.DebitCardTransaction
import dashboard2.Cell

/**
 * Named-argument forms of the Java ContentLoaded state for the controller and the view model:
 * a pending card shows the add-funds helper text, a card that is not closed can add funds, and
 * the first loaded state animates.
 */
internal fun contentLoaded(
    usdcAvailableBalance: Cell,
    usdcTotalBalance: Cell,
    showHowDoIFund: Boolean,
    showPendingBalance: Boolean,
    isCardPending: Boolean,
    showDebitCardTransactions: Boolean,
    manageDebitCard: Boolean,
    debitCardTransactions: List<DebitCardTransaction>,
    cardState: CardStateView?,
    shouldPoll: Boolean,
): ContentLoaded = ContentLoaded(
    usdcAvailableBalance, usdcTotalBalance, showHowDoIFund, showPendingBalance, isCardPending,
    manageDebitCard, showDebitCardTransactions, debitCardTransactions, cardState, shouldPoll,
)

/** Like a data class copy: the card state view is kept (mask 0x100), animate is isFirstState. */
internal fun ContentLoaded.copy(
    usdcAvailableBalance: Cell = this.usdcAvailableBalance,
    usdcTotalBalance: Cell = this.usdcTotalBalance,
    showHowDoIFund: Boolean = this.showHowDoIFund,
    showPendingBalance: Boolean = this.showPendingBalance,
    debitCardTransactions: List<DebitCardTransaction> = this.debitCardTransactions,
    isFirstState: Boolean = this.animate,
): ContentLoaded = ContentLoaded.copy(
    this, usdcAvailableBalance, usdcTotalBalance, showHowDoIFund, showPendingBalance,
    showAddFundsHelperText, showAddFundsAction, showDebitCardTransactions, debitCardTransactions,
    cardStateView, isFirstState, 0x100,
)
