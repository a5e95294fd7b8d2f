/*
 * Detects when the user's loyalty tier rises above the tier saved in the user's settings as last
 * animated, and publishes that tier with the program's tier list on a replaying shared flow. Each
 * auth status other than logged out, and each session start, fetches the current tier and compares
 * it. The first successful pass also starts one live subscription that repeats the comparison for
 * each pushed status. The UI collects observeTiers, shows the animation, then calls
 * animationWasShownForVlpLevel to save the tier and clear the replay. A drop in tier is saved at
 * once and nothing is emitted.
 */
package com.ralrotec.ui.loyalty.usecases

import com.ralrotec.data.analytics.AnalyticsModule
import app.analytics.ErrorEvent2 as ErrorEvent
import app.analytics.LoyaltyTierState
import app.auth.Result2 as Result
import loyalty.LoyaltyRepository
import app.monitor.AppMonitor
import app.network.api.UserProfileApi
import app.session2.LogoutListener
import app.session2.SessionListener
import app.ui.support.CrashLogger
import auth.AuthRepository
import com.ralrotec.data.network.data.PersonalSettingsType
import com.ralrotec.data.network.data.PersonalSettingsValue
import com.ralrotec.data.network.data.loyalty.LoyaltyTier
import com.ralrotec.data.network.data.socket.model.LoyaltyStatusLive
import com.ralrotec.data.repository.auth.AuthStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import loyalty4.LoyaltyTiersSource
import com.ralrotec.data.network.data.repository.LoyaltyStatusLiveRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import timber.log.Timber
import javax.inject.Provider

internal class LoyaltyLevelUpUseCaseImpl(
    private val loyaltyRepository: LoyaltyRepository,
    private val store: AnalyticsModule,
    private val eventBus: AppMonitor,
    private val settingsRepositoryProvider: Provider<UserProfileApi>,
    private val errorHandler: CrashLogger,
    private val scope: CoroutineScope,
    private val loyaltyStatusSource: AuthRepository
) : LoyaltyTiersSource, SessionListener, LogoutListener {

    /**
     * Set once and never cancelled or cleared here, so only the first pass whose program details
     * succeed starts the live subscription, and logout leaves it running.
     */
    private var subscriptionJob: Job? = null
    /**
     * The pending level-up is replayed to collectors that subscribe late, until resetReplayCache
     * clears it.
     */
    private val levelUpFlow = MutableSharedFlow<Pair<Int, List<LoyaltyTier>>>(replay = 1)
    // Cached tier the level-up animation was last shown for, -1 until loaded
    private var lastAnimatedTierId = -1
    // Tier last emitted on levelUpFlow, so the same level is not emitted twice
    private var lastKnownTierId = -1

    init {
        scope.launch {
            loyaltyStatusSource.observeAuthStatus().collect { authStatus ->
                Timber.i("Auth status is $authStatus")
                // A logged-out status skips every check, so nothing is read from settings without
                // a session.
                if (authStatus == AuthStatus.LOGGED_OUT) return@collect
                val currentTierRequest = loyaltyRepository.getCurrentTier()
                if (currentTierRequest !is Result.Success) return@collect
                val currentTier = currentTierRequest.data
                determineIfLoyaltyTierChanged(currentTier.tierId)
                val programDetailsRequest = loyaltyRepository.getProgramDetails()
                if (programDetailsRequest is Result.Success && subscriptionJob == null) {
                    Timber.i("Subscribing to updates")
                    // Launched inside the outer collecting coroutine, so it is a child of that job
                    // and lives as long as it does.
                    subscriptionJob = launch {
                        loyaltyRepository.getLoyaltyStatusLiveFlow().collect { liveModel: LoyaltyStatusLive ->
                            determineIfLoyaltyTierChanged(liveModel.tierId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Example with a saved level of 2: tier 4 emits (4, tiers) once, and a repeat 4 is stopped by
     * lastKnownTierId. Tier 1 saves 1, tier 2 does nothing.
     */
    private suspend fun determineIfLoyaltyTierChanged(currentTierId: Int) {
        val programDetailsRequest = loyaltyRepository.getProgramDetails()
        if (programDetailsRequest !is Result.Success) {
            return
        }
        val usersLastKnownLoyaltyLevel = getUsersLastKnownLoyaltyLevel()
        // A negative value means reading the settings failed, so the check is skipped rather than
        // treating the user as level 0.
        if (usersLastKnownLoyaltyLevel < 0) return

        if (currentTierId > usersLastKnownLoyaltyLevel) {
            if (currentTierId == lastKnownTierId) return
            Timber.i("Tier changed, emitting")
            lastKnownTierId = currentTierId
            eventBus.onResult(ErrorEvent.VlpError.LoyaltyLevelUpDetected(currentTierId))
            levelUpFlow.emit(currentTierId to programDetailsRequest.data.tiers)
        } else if (currentTierId < usersLastKnownLoyaltyLevel) {
            Timber.i("Tier dropped $currentTierId < $usersLastKnownLoyaltyLevel")
            // Cleared so that climbing back to a tier already emitted emits it again.
            lastKnownTierId = -1
            updateUsersLastKnownLoyaltyLevel(currentTierId)
        }
    }

    override fun observeTiers(): SharedFlow<Pair<Int, List<LoyaltyTier>>> {
        return levelUpFlow
    }

    /**
     * If saving fails, the error is only logged and the cache keeps the old level, but
     * lastKnownTierId still blocks the same tier from being emitted again.
     */
    override suspend fun animationWasShownForVlpLevel(tierId: Int) {
        Timber.d("animation was shown for level $tierId")
        updateUsersLastKnownLoyaltyLevel(tierId)
        // Stops later collectors from replaying an animation that has already been shown.
        levelUpFlow.resetReplayCache()
        eventBus.onResult(ErrorEvent.VlpError.LoyaltyLevelUpDetectedAlt(tierId))
    }

    private suspend fun getUsersLastKnownLoyaltyLevel(): Int {
        if (lastAnimatedTierId >= 0) {
            return lastAnimatedTierId
        }
        // A missing setting or an unparseable value counts as 0 and is cached. A failed request
        // returns -1 and is not cached. After a 0, any positive tier counts as a level-up.
        return try {
            val result: HashMap<String, String> =
                settingsRepositoryProvider.get().getUserSettings().await()
            val loyaltyLevel =
                result[(PersonalSettingsType.Int.LAST_VIEWED_VLP_TIER_ANIMATION).key]
            if (loyaltyLevel != null) {
                // For example "3" gives 3 and "abc" gives 0.
                loyaltyLevel.toIntOrNull() ?: 0
            } else 0
        } catch (e: Exception) {
            return -1
        }.also { lastAnimatedTierId = it }
    }

    private suspend fun updateUsersLastKnownLoyaltyLevel(level: Int) {
        try {
            settingsRepositoryProvider.get().updateUserSetting(
                (PersonalSettingsType.Int.LAST_VIEWED_VLP_TIER_ANIMATION).key,
                PersonalSettingsValue(level.toString())
            ).await()
            // The cache changes only after the server accepts the write, so a failed write leaves
            // the old level in use.
            lastAnimatedTierId = level
            store.trackAccountState(LoyaltyTierState(level.toString()))
        } catch (e :Exception) {
            Timber.e("Unable to update users last known loyalty level")
            errorHandler.recordException(e)
        }
    }

    override fun onSessionStart() {
        scope.launch {
            // Repeats the tier check at session start but never starts the live subscription.
            val currentTierRequest = loyaltyRepository.getCurrentTier()
            if (currentTierRequest is Result.Success) {
                determineIfLoyaltyTierChanged(currentTierRequest.data.tierId)
            }
        }
    }

    override fun onSessionEnd() {
    }

    /** The tiers cached for the user who logs out: the next user's are read from that user's settings. */
    override fun onLogout() {
        lastAnimatedTierId = -1
        lastKnownTierId = -1
        // Drops a pending level-up so the next user to log in does not receive it.
        levelUpFlow.resetReplayCache()
    }
}

/** The live loyalty status pushed by the server (the repository implementation also serves it). */
private fun LoyaltyRepository.getLoyaltyStatusLiveFlow(): Flow<LoyaltyStatusLive> =
    (this as? LoyaltyStatusLiveRepository)?.loyaltyStatusLiveFlow ?: emptyFlow()
