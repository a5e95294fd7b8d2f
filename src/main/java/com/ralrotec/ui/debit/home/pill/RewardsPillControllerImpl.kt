/*
 * Drives a pill that starts Hidden and is exposed as a StateFlow, with one-off effects on a
 * separate shared flow. Tap and Dismiss events start three concurrent USDC lookups: currency
 * details, loyalty info and portfolio quantity. The pill is shown only when all three succeed, the
 * yearly rate is above zero and a monthly minimum balance is present; otherwise it is set to
 * Hidden. An Expire event only emits a Haptic effect, and every other event is ignored.
 */
package com.ralrotec.ui.debit.home.pill

import com.ralrotec.R
import com.ralrotec.ui.details.domain.CurrencyDetailsRepositoryImpl
import numbers.formatAmount
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import loyalty.LoyaltyRepository
import app.loyalty.UsersLoyaltyRewards
import app.portfolio2.PortfolioRepository
import app.auth.Result2
import rewards.PercentFormatter as PercentFormatter2
import rewards.PillEffect
import rewards.PillEvent
import rewards.PillHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import rewards.PillState
import java.math.BigDecimal

/**
 * The asset symbol and the state flow are passed in here; the internal constructor fixes the
 * symbol to "USDC".
 */
class RewardsPillControllerImpl private constructor(
    private val rewardsRepository: LoyaltyRepository,
    private val rewardsTracker: PortfolioRepository,
    private val navigator: PercentFormatter2,
    private val assetSymbol: String,
    private val currencyDetails: CurrencyDetailsRepositoryImpl,
    private val state: MutableStateFlow<PillState>,
) : PillHandler {

    internal constructor(
        rewardsRepository: LoyaltyRepository,
        factory: CurrencyDetailsRepositoryImpl.Factory,
        rewardsTracker: PortfolioRepository,
        navigator: PercentFormatter2,
    ) : this(
        rewardsRepository, rewardsTracker, navigator, "USDC",
        factory.create("USDC"),
        MutableStateFlow(PillState.Hidden.instance),
    )

    /**
     * No replay or buffer, so a Haptic emitted while no one collects is lost, and emit waits for
     * any active collectors to receive it.
     */
    private val actions = MutableSharedFlow<PillEffect>()

    override fun observeState(): StateFlow<PillState> = state

    override fun observeEffects(): Flow<PillEffect> = actions

    override suspend fun dispatch(event: PillEvent) {
        // Tap and Dismiss both refetch; Expire emits the haptic and returns without fetching.
        if (event !is PillEvent.Tap && event !is PillEvent.Dismiss) {
            if (event is PillEvent.Expire) actions.emit(PillEffect.Haptic.instance)
            return
        }
        fetchData()
    }

    private suspend fun fetchData() {
        // coroutineScope keeps dispatch suspended until all three lookups finish; if one throws,
        // the others are cancelled and the exception reaches the caller.
        coroutineScope {
            val currencyDetailsAsync = async { currencyDetails.getCurrencyDetails(assetSymbol) }
            val userRewardsAsync = async { rewardsRepository.getZippedLoyaltyInfo() }
            val rewardsTrackerAsync = async { rewardsTracker.fetchQuantity(assetSymbol) }

            // The awaits are sequential, but all three requests are already running in parallel.
            val currencyDetailsCallSucceededAndRewardsEligible = currencyDetailsAsync.await()
            val userDetailsCallSucceeded = userRewardsAsync.await()
            val portfolioQuantitiesCallSucceeded = rewardsTrackerAsync.await()

            // A failure in any lookup hides the pill, even if it was showing before.
            if (currencyDetailsCallSucceededAndRewardsEligible is Result2.Success &&
                userDetailsCallSucceeded is Result2.Success &&
                portfolioQuantitiesCallSucceeded is Result2.Success) {

                val rewards = UsersLoyaltyRewards(userDetailsCallSucceeded.data)
                val currencyDetailsData = currencyDetailsCallSucceededAndRewardsEligible.data
                val quantities = portfolioQuantitiesCallSucceeded.data

                // A missing rate or a rate of zero or less gives false; e.g. 0.045 gives true.
                val rewardsEligible = (currencyDetailsData.yearlyInterestRate?.value?.let { it > BigDecimal.ZERO } == true)

                state.value = if (rewardsEligible) {
                    val minimumBalanceMonthly = currencyDetailsData.monthlyInterestMinimumDailyBalance?.value
                    // An eligible currency with no minimum balance still hides the pill.
                    if (minimumBalanceMonthly == null) {
                        PillState.Hidden.instance
                    } else {
                        val yearlyInterestRate = currencyDetailsData.yearlyInterestRate?.value
                        val rateString = PercentFormatter2.percentFormat.format(yearlyInterestRate)
                        // A missing quantity counts as zero, so it crosses only a minimum of zero
                        // or less.
                        val allCassh = quantities.all ?: BigDecimal.ZERO
                        // Equal amounts count as crossed: a balance of 100 against a minimum of
                        // 100 gives true.
                        val crossedMinimumAllCashRewardsEligibility = (allCassh >= minimumBalanceMonthly)
                        val title = navigator.resources.getString(R.string.debit_pill_title_rewards_template, rateString)

                        // Arguments in order: title, card title (the same title once crossed,
                        // otherwise the no-rewards template), body text, and the crossed flag.
                        PillState.Show(
                            title,
                            if (crossedMinimumAllCashRewardsEligibility) title else  navigator.resources.getString(R.string.debit_pill_card_title_no_rewards_template, rateString),
                            if (crossedMinimumAllCashRewardsEligibility) {
                                if (rewards.earningsBoostReward.isNotEmpty()) {
                                    // Plus signs are removed from the boost text before
                                    // formatting, e.g. "+0.5%" becomes "0.5%".
                                    navigator.resources.getString(R.string.debit_pill_card_body_earning_rewards_and_loyalty, rateString, rewards.earningsBoostReward.replace("+", ""))
                                } else {
                                    navigator.resources.getString(R.string.debit_pill_card_body_earning_rewards, rateString)
                                }
                            } else {
                                // Below the minimum, the body shows the rate, the formatted
                                // minimum balance and the currency name.
                                navigator.resources.getString(R.string.debit_pill_card_body_no_rewards_template, rateString, minimumBalanceMonthly.formatAmount(), currencyDetailsData.name)
                            },
                            crossedMinimumAllCashRewardsEligibility
                        )
                    }
                } else {
                    PillState.Hidden.instance
                }

            } else {
                state.value = PillState.Hidden.instance
            }
        }
    }
}
