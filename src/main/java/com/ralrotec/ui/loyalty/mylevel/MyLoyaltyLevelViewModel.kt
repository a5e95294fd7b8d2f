/*
 * Loads the user's loyalty program and tier and publishes a reward list, a tier badge and progress
 * figures as LiveData, plus one-shot navigation and error events. A fetch runs when the ViewModel
 * is created and again on every emission of the repository's loyalty-info flow, and each new fetch
 * cancels the one still running. The buy action reads the qualifying asset symbol from the
 * published progress state, so it finds an asset only after a fetch has succeeded. Navigation
 * events come from fetches, from the buy action and from the fragment, through the mutable
 * accessor.
 */
package com.ralrotec.ui.loyalty.mylevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import com.ralrotec.data.analytics.AnalyticsModule
import app.auth.Result2 as Result
import app.dashboard.stats.MarketRepository
import loyalty.LoyaltyRepository
import app.navigation.NavigationEvent
import app.settings.LoyaltyBadge
import app.ui.support.CrashLogger
import app.ui.support.Event
import com.ralrotec.R
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import errors.ExceptionMapper
import com.ralrotec.ui.error.UserError
import resources.ResourceProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst
import loyalty3.LoyaltyRewardListItem
import loyaltytier.LoyaltyTierInfo
import java.math.BigDecimal

/**
 * AnalyticsEvent calls made on this ViewModel are forwarded to eventTracker through Kotlin class
 * delegation.
 */
class MyLoyaltyLevelViewModel(
    private val loyaltyRepository: LoyaltyRepository,
    private val assetsRepository: MarketRepository,
    val analyticsModule: AnalyticsModule,
    private val eventTracker: AnalyticsEvent,
    private val resourceProvider: ResourceProvider,
    private val errorProcessor: ExceptionMapper,
    private val crashReporter: CrashLogger
) :
    ViewModel(), AnalyticsEvent by eventTracker {

    private val _tierLevel = MutableLiveData<LoyaltyBadge>()
    val tierLevelLiveData: LiveData<LoyaltyBadge> = _tierLevel

    private val _progressState = MutableLiveData<LoyaltyTierInfo?>()
    val progressStateLiveData: LiveData<LoyaltyTierInfo?> = _progressState

    private val _campaignItems = MutableLiveData<List<LoyaltyRewardListItem?>>()
    val campaignItemsLiveData: LiveData<List<LoyaltyRewardListItem?>> = _campaignItems

    private val _navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    val navigationEventsLiveData: LiveData<Event<NavigationEvent>> = _navigationEvents

    /** The navigation events, for the fragment's own taps (view tiers). */
    val mutableNavigationEvents: MutableLiveData<Event<NavigationEvent>> get() = _navigationEvents

    private val _errorEvents = MutableLiveData<Event<UserError>?>()
    val errorEventsLiveData: LiveData<Event<UserError>?> = _errorEvents

    /**
     * Holds the most recently started fetch so the flow collector can cancel it; it is null only
     * before init assigns it.
     */
    private var fetchJob: Job? = null

    init {
        fetchJob = viewModelScope.launch { fetchLoyaltyInfo() }

        // Reload whenever the user's loyalty info changes
        viewModelScope.launch {
            loyaltyRepository.observeUsersLoyaltyInfo().collect {
                // Each emission cancels the previous fetch and starts its own, so only the
                // newest fetch sets the published values.
                fetchJob?.cancel()
                fetchJob = viewModelScope.launch { fetchLoyaltyInfo() }
            }
        }
    }

    /**
     * Runs on the main-bound viewModelScope, so setting the LiveData values directly is allowed
     * here. On success, result.data is a pair of program details and the user's tier info.
     */
    private suspend fun fetchLoyaltyInfo() {
        when (val result = loyaltyRepository.getProgramDetailsWithInfo()) {
            is Result.Success -> {
                val program = result.data.first
                val tierInfo = result.data.second

                // The reward index is currentTier minus one, so tier 3 reads index 2 and a missing
                // tier, taken as -1, reads index -2.
                val campaignItems = program.campaigns.map {
                    LoyaltyRewardListItem(
                        it.title,
                        it.getRewardForTier((tierInfo.currentTier ?: -1) - 1),
                        it.disclaimer?.title, it.disclaimer?.text
                    )
                }
                _campaignItems.value = campaignItems

                // This must be set before the progress state, because the progress state reads the
                // badge's balanceText.
                _tierLevel.value =
                    LoyaltyBadge.forTier(tierInfo.currentTier ?: -1, program.tiers)


                // The second value is the badge's balanceText parsed as a number, so "1000" gives
                // 1000, while null or non-numeric text gives zero.
                _progressState.value = LoyaltyTierInfo(
                    tierInfo.qualifyingAssetBalance,
                    _tierLevel.value?.balanceText?.toBigDecimalOrNull()
                        ?: BigDecimal.ZERO,
                    tierInfo.requiredToNextTier,
                    program.qualifyingAssetSymbol
                )

                // The list, badge and progress are already published when the back event is sent
                // for the placeholder badge.
                if (_tierLevel.value == LoyaltyBadge.PlaceholderBadge.INSTANCE) {
                    // No level to show for the placeholder badge: navigate back
                    _navigationEvents.value = Event(NavigationEvent.Back.INSTANCE)
                }
            }
            is Result.Error -> {
                // On failure only an error event is sent, and the earlier list, badge and progress
                // values stay as they were.
                val error = errorProcessor.toUserError(result.exception)
                _errorEvents.value = Event(error)
            }
        }
    }

    fun buyLoyaltyAssetClicked() {
        viewModelScope.launch {
            try {
                // Only the first emission of the asset stream is used, and the asset is matched by
                // the symbol from the last published progress state.
                val currency = assetsRepository.getAssetsStream().awaitFirst()
                    ?.firstOrNull { it.symbol == progressStateLiveData.value?.qualifyingAssetSymbol }

                if (currency != null) {
                    _navigationEvents.value = Event(
                        NavigationEvent.ScreenNavigation(
                            CurrencyScreen(
                                direction = OrderDirection.BUY,
                                assetSign = currency.symbol,
                                name = currency.name
                            )
                        )
                    )
                } else {
                    reportBuyFailure()
                }
            } catch (error: CancellationException) {
                // Cancellation is rethrown, so a job cancelled when the ViewModel is cleared is
                // not logged or shown as an error.
                throw error
            } catch (error: Exception) {
                // Any other failure is recorded with its cause attached, and the user sees the
                // default error message.
                crashReporter.recordException(
                    RuntimeException("Unable to navigate to buy loyalty asset from my loyalty level", error)
                )
                _errorEvents.value =
                    Event(UserError(resourceProvider.getString(R.string.default_error_message)))
            }
        }
    }

    /**
     * Used when no asset matches the symbol. It shows the same message as the exception path but
     * records no cause.
     */
    private fun reportBuyFailure() {
        crashReporter.recordException(
            RuntimeException("Unable to navigate to buy loyalty asset from my loyalty level")
        )
        _errorEvents.value =
            Event(UserError(resourceProvider.getString(R.string.default_error_message)))
    }
}
