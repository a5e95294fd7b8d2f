/*
 * Loads the loyalty program details together with the user's loyalty info and builds one display
 * model from them. The model is exposed through LiveData, alongside one-shot events for
 * navigation, external links and errors. Data is fetched once at creation and again on each
 * emission of the repository's loyalty info stream. Taps on "how it works" and "buy" read the
 * current model, so they only act after a fetch has succeeded. The AnalyticsEvent methods are
 * passed straight through to the injected tracker.
 */
package com.ralrotec.ui.loyalty.about

import app.analytics.trackTap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import com.ralrotec.data.analytics.AnalyticsModule
import app.auth.Result2 as Result
import app.dashboard.stats.MarketRepository
import errors.ExceptionMapper
import loyalty.LoyaltyRepository
import resources.ResourceProvider
import app.settings.LoyaltyBadge
import app.ui.support.CrashLogger
import app.ui.support.Event
import com.ralrotec.R
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.currency.main.model.OrderDirection
import com.ralrotec.ui.error.UserError
import loyalty3.LoyaltyRewardListItem
import loyaltytier.LoyaltyTierInfo
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Implements AnalyticsEvent by forwarding every overridden call to eventTracker, so screens can
 * log through the view model.
 */
class LoyaltyProgramDetailsViewModel(
    private val loyaltyRepository: LoyaltyRepository,
    private val assetsRepository: MarketRepository,
    private val analyticsModule: AnalyticsModule,
    private val eventTracker: AnalyticsEvent,
    private val resourceProvider: ResourceProvider,
    private val errorProcessor: ExceptionMapper,
    private val crashReporter: CrashLogger
) : ViewModel(), AnalyticsEvent {

    private val mutableDetails = MutableLiveData<LoyaltyProgramDetailModel>()
    val details: LiveData<LoyaltyProgramDetailModel> = mutableDetails

    private val mutableNavigation = MutableLiveData<Event<Screen>>()
    val navigation: LiveData<Event<Screen>> = mutableNavigation

    private val mutableLink = MutableLiveData<Event<String>>()
    val link: LiveData<Event<String>> = mutableLink

    private val mutableError = MutableLiveData<Event<UserError>>()
    val error: LiveData<Event<UserError>> = mutableError

    @JvmField var isFirstLoad = true

    /**
     * Holds the most recent fetch coroutine so that the next refresh can cancel it before starting
     * another.
     */
    private var fetchJob: Job? = null

    data class LoyaltyProgramDetailModel(
        @JvmField val userLoyaltyLevel: LoyaltyBadge,
        @JvmField val nextLoyaltyLevel: LoyaltyBadge?,
        val howItWorksLink: String,
        @JvmField val loyaltyLevels: List<LoyaltyBadge>,
        @JvmField val loyaltyTierInfo: LoyaltyTierInfo,
        @JvmField val loyaltyRewardsGrid: List<List<LoyaltyRewardListItem>>,
        @JvmField val loyaltyRewardsDetailed: List<LoyaltyRewardListItem>
    )

    init {
        /**
         * The initial fetch is stored in fetchJob, so if the stream emits straight away this fetch
         * is cancelled and replaced.
         */
        fetchJob = viewModelScope.launch {
            fetchData()
        }

        viewModelScope.launch {
            // Each emission refetches in its own coroutine, so collection is never blocked by a
            // fetch. A new emission cancels the previous fetch, so only the latest sets the details.
            loyaltyRepository.observeUsersLoyaltyInfo().collect {
                fetchJob?.cancel()
                fetchJob = viewModelScope.launch {
                    fetchData()
                }
            }
        }
    }


    /**
     * Used by both failure paths of buyLoyaltyAssetClicked. It records the same fixed exception
     * each time and posts the generic error text.
     */
    private fun showDefaultError() {
        crashReporter.recordException(RuntimeException("Unable to navigate to buy loyalty asset from loyalty details"))
        mutableError.value = Event(
            UserError(
                resourceProvider.getString(R.string.default_error_message)
            )
        )
    }

    fun onHowItWorksClicked() {
        analyticsModule.trackTap(
            R.string.loyalty_details_tapped_how_it_works,
            R.string.loyalty_details_page_name
        )
        // If no details have loaded yet, the tap is still tracked but no link event is emitted.
        details.value?.apply {
            mutableLink.value = Event(howItWorksLink)
        }
    }

    override fun logProperties(keys: Map<String, String>) {
        eventTracker.logProperties(keys)
    }

    override fun logPropertiesAt(screenNameKey: Int, keys: Map<String, String>) {
        eventTracker.logPropertiesAt(screenNameKey, keys)
    }

    override fun logTap() {
        eventTracker.logTap()
    }

    /** Logs this screen's view with no extra properties. */
    fun logProperties() = eventTracker.logProperties(null)

    /**
     * Runs in viewModelScope, so assigning .value directly is allowed. The result pairs program
     * details (first) with the user's loyalty info (second). On error only an error event is
     * posted, and any earlier details stay shown.
     */
    private suspend fun fetchData() {
        when (val result = loyaltyRepository.getProgramDetailsWithInfo()) {
            is Result.Success -> {
                val programDetails = result.data.first
                val loyaltyInfo = result.data.second
                // Badges use 1-based tier numbers: with three tiers this calls forTier(1),
                // forTier(2) and forTier(3).
                val loyaltyTiers =
                    programDetails.tiers.mapIndexed { index, _ ->
                        LoyaltyBadge.forTier(
                            index + 1,
                            programDetails.tiers
                        )
                    }
                // Rows are indexed by tier and hold one item per campaign. For example, campaign A
                // with 3 tier rewards and B with 2 give row0 [A, B], row1 [A, B], row2 [A].
                val rewardsGrid =
                    mutableListOf<MutableList<LoyaltyRewardListItem>>()
                programDetails.campaigns.forEach { campaign ->
                    campaign.tierRewards.forEachIndexed { tierIndex, _ ->
                        val campaigns =
                            rewardsGrid.getOrNull(tierIndex) ?: let {
                                val campaignsImpl = mutableListOf<LoyaltyRewardListItem>()
                                // Indices rise from 0 one at a time, so a missing row is always at
                                // the end and add(tierIndex) appends it.
                                rewardsGrid.add(tierIndex, campaignsImpl)
                                campaignsImpl
                            }
                        campaigns.add(
                            LoyaltyRewardListItem(
                                campaign.shortTitle,
                                campaign.getRewardForTier(tierIndex), null, null
                            )
                        )
                    }
                }
                // A null currentTier is passed on as -1.
                val usersLoyaltyLevel = LoyaltyBadge.forTier(
                    loyaltyInfo.currentTier ?: -1,
                    programDetails.tiers
                )
                mutableDetails.value = LoyaltyProgramDetailModel(
                    userLoyaltyLevel = usersLoyaltyLevel,
                    nextLoyaltyLevel = LoyaltyBadge.forTier(
                        (loyaltyInfo.currentTier ?: -1) + 1,
                        programDetails.tiers
                    ),
                    howItWorksLink = programDetails.moreDetailUrl,
                    loyaltyLevels = loyaltyTiers,
                    loyaltyTierInfo = LoyaltyTierInfo(
                        loyaltyInfo.qualifyingAssetBalance,
                        usersLoyaltyLevel.balanceText?.toBigDecimalOrNull()
                            ?: BigDecimal.ZERO,
                        loyaltyInfo.requiredToNextTier,
                        programDetails.qualifyingAssetSymbol
                    ),
                    loyaltyRewardsGrid = rewardsGrid,
                    loyaltyRewardsDetailed = programDetails.campaigns.map { campaign ->
                        LoyaltyRewardListItem(
                            campaign.title,
                            campaign.description,
                            campaign.disclaimer?.title,
                            campaign.disclaimer?.text
                        )
                    }
                )
            }
            is Result.Error -> {
                mutableError.value = Event(errorProcessor.toUserError(result.exception))
            }
        }
    }

    fun buyLoyaltyAssetClicked() {
        viewModelScope.launch {
            try {
                // Takes only the first emission of the asset stream and matches it by symbol
                // against the loaded details. With no details, the compared symbol is null.
                val asset =
                    assetsRepository.getAssetsStream().awaitFirst()
                        ?.firstOrNull { it.symbol == details.value?.loyaltyTierInfo?.qualifyingAssetSymbol }
                if (asset != null) {
                    mutableNavigation.value = Event(
                        CurrencyScreen(
                            OrderDirection.BUY,
                            name = asset.name,
                            assetSign = asset.symbol
                        )
                    )
                } else {
                    // No asset has that symbol, so there is nowhere to navigate and the generic
                    // error is shown.
                    showDefaultError()
                }
            } catch (e: Exception) {
                // Any exception from the stream or the await leads to the same generic error as a
                // missing asset.
                showDefaultError()
            }
        }
    }

}
