/*
 * Merges a debit card home screen delegate and a rewards pill handler into one view model, and
 * adds analytics for user actions. The screen state comes from the delegate and re-emits whenever
 * either source changes, with a first-content flag set once. The pill stays hidden until content
 * has loaded. Actions go to the delegate first and are logged after, while collectors on loyalty
 * info and the USDC average price drive the delegate and the pill.
 */
package com.ralrotec.ui.debit.home

import app.analytics.createEvent

import app.analytics.AccountState
import app.analytics.AnalyticsEvent
import com.ralrotec.data.analytics.AnalyticsModule
import app.analytics.EventFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.ui.dialogs.issue.ButtonAction
import debitcard.DebitCardService as DebitCardRepository
import app.debit.home.DebitCardHomeAction
import app.debit.home.DebitCardHomeUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import loyalty.LoyaltyRepository
import app.portfolio2.PortfolioRepository as PositionsRepository
import app.auth.Result2 as Result
import rewards.PillEvent
import rewards.PillState
import rewards.PillHandler as RewardsViewModel

/**
 * Interface members not overridden here are forwarded to the delegate, the rewards handler, or the
 * analytics event created for the home page name string.
 */
class DebitCardHomeViewModel(
    val actions: DebitCardHomeDelegate,
    val rewards: RewardsViewModel,
    private val debitRepository: DebitCardRepository,
    private val analyticsModule: AnalyticsModule,
    private val loyaltyRepository: LoyaltyRepository,
    private val positionsRepository: PositionsRepository,
    analyticsDelegateFactory: EventFactory,
) : ViewModel(),
    DebitCardHomeDelegate by actions,
    RewardsViewModel by rewards,
    AnalyticsEvent by analyticsDelegateFactory.createEvent(R.string.debit_home_page_name) {

    /**
     * Starts true, is cleared by the first ContentLoaded state passed to applyFirstStateFlag, and
     * is never reset.
     */
    private var isFirstState = true

    init {
        // Every loyalty info emission dismisses the pill, including the first one collected.
        viewModelScope.launch {
            loyaltyRepository.observeUsersLoyaltyInfo().collect {
                rewards.dispatch(PillEvent.Dismiss.instance)
            }
        }

        // Each USDC average price emission sends a retry to the delegate and then a tap to the
        // pill handler, in that order.
        viewModelScope.launch {
            positionsRepository.observeAveragePrice("USDC")
                .collect {
                    actions.onAction(DebitCardHomeAction.OnRetry.INSTANCE)
                    rewards.dispatch(PillEvent.Tap.instance)
                }
        }
    }

    /**
     * The pill value is ignored here: combining with it only makes the screen state re-emit, and
     * re-run applyFirstStateFlag, when the pill changes. The initial value also passes through
     * that function, so content that is already loaded at construction is flagged as first.
     */
    override val state: StateFlow<DebitCardHomeUiState> =
        combine(actions.state, rewards.observeState()) { state: DebitCardHomeUiState, _: PillState ->
            applyFirstStateFlag(state)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = applyFirstStateFlag(actions.state.value),
        )

    override val events
        get() = actions.events

    override fun observeState(): StateFlow<PillState> = pillStateFlow

    /**
     * Example: while the delegate state is not ContentLoaded, this emits Hidden even if rewards
     * would show a pill; after content loads, the rewards value passes through unchanged.
     */
    private val pillStateFlow: StateFlow<PillState> =
        combine(rewards.observeState(), actions.state) { pillState: PillState, state: DebitCardHomeUiState ->
            if (state !is DebitCardHomeUiState.ContentLoaded) {
                PillState.Hidden.instance
            } else {
                pillState
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            initialValue = if (actions.state.value !is DebitCardHomeUiState.ContentLoaded) {
                // Applies the same gate before the first combined emission.
                PillState.Hidden.instance
            } else {
                rewards.observeState().value
            },
        )

    // Only the first loaded content state is marked as the first one
    fun applyFirstStateFlag(state: DebitCardHomeUiState): DebitCardHomeUiState {
        val updatedState = if (state is DebitCardHomeUiState.ContentLoaded) {
            state.copy(isFirstState = isFirstState)
        } else {
            state
        }
        // Example: a non-content state followed by two ContentLoaded states gives true on the
        // first ContentLoaded and false on the second; non-content states do not use up the flag.
        if (updatedState is DebitCardHomeUiState.ContentLoaded) {
            isFirstState = false
        }
        return updatedState
    }

    override suspend fun onAction(action: DebitCardHomeAction) {
        // The delegate finishes handling the action, including any suspension, before anything is
        // logged.
        actions.onAction(action)
        when (action) {
            DebitCardHomeAction.OnViewAll.INSTANCE -> {
                logPropertiesAt(R.string.debit_add_funds, null)
            }
            DebitCardHomeAction.CardAction.Freeze.INSTANCE -> {
                logPropertiesAt(R.string.debit_home_where_is_my_card_tapped, null)
            }
            DebitCardHomeAction.CardAction.Unfreeze.INSTANCE -> {
                logPropertiesAt(R.string.debit_contact_support_tapped, null)
            }
            is DebitCardHomeAction.DialogActionTaken -> {
                // Only the buy and transfer USDC buttons are logged.
                when (action.buttonAction) {
                    ButtonAction.BuyUsdc -> logPropertiesAt(R.string.debit_home_add_funds_buy_tapped, null)
                    ButtonAction.TransferUsdc -> logPropertiesAt(R.string.debit_home_add_funds_transfer_tapped, null)
                    else -> Unit
                }
            }
            DebitCardHomeAction.OnOpen.INSTANCE -> {
                logPropertiesAt(R.string.debit_home_how_do_i_find_tapped, null)
            }
            DebitCardHomeAction.OnRefresh.INSTANCE -> {
                logPropertiesAt(R.string.debit_home_manage_tapped, null)
            }
            DebitCardHomeAction.OnDismissBanner.INSTANCE -> {
                // analytics not defined for this action
            }
            DebitCardHomeAction.OnAddFunds.INSTANCE -> {
                logPropertiesAt(R.string.debit_home_info_icon_tapped, null)
            }
            DebitCardHomeAction.OnBack.INSTANCE -> {
                logPropertiesAt(R.string.debit_home_view_all_transactions_tapped, null)
            }
            is DebitCardHomeAction.TransactionClicked -> {
                // analytics not defined for this action
            }
            is DebitCardHomeAction.OnRetry -> {
                // analytics not defined for this action
            }
            is DebitCardHomeAction.OnCardAction -> {
                // Every card action fetches the card info again, and onAction suspends until the
                // fetch returns.
                when (val result = debitRepository.fetchDebitCardInfo()) {
                    is Result.Success -> {
                        // The status name is used both as the logged property and as the tracked
                        // account state.
                        val cardState = result.data.cardStatus.name
                        val properties = hashMapOf("debit_card_state" to cardState)
                        logProperties(properties)

                        analyticsModule.trackAccountState(
                            AccountState.DebitCardState(
                                cardState,
                            ),
                        )
                    }

                    else -> {
                        // When the fetch does not succeed, the event is still logged, just without
                        // properties, and no account state is tracked.
                        logProperties(null)
                    }
                }
            }
        }
    }
}
