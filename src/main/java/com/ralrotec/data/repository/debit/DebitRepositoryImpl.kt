/*
 * Tracks a user's debit card registration state and exposes it as a StateFlow that follows login
 * status. Auth status changes, explicit state overrides and account-state calls all write to a
 * single flow. refreshRegistration maps the server's status to a DebitRegistrationState under a
 * mutex, and the feature flag decides whether card registration is shown. When that flag is off,
 * the waitlist setting from the user profile API decides between the two pre-registration states.
 * Card, info and transaction lookups are delegated to injected fetchers.
 */
package com.ralrotec.data.repository.debit

import app.analytics.AccountState
import analytics.AnalyticsModule
import auth.AuthRepository
import com.ralrotec.R
import com.ralrotec.data.network.data.PersonalSettingsType
import com.ralrotec.data.network.data.PersonalSettingsValue
import com.ralrotec.data.network.data.debit.DebitCardAccountInfo
import com.ralrotec.data.network.data.debit.DebitCardAvailableToSpend
import com.ralrotec.data.network.data.debit.DebitCardInfo
import com.ralrotec.data.network.data.debit.DebitRegistrationStatus
import com.ralrotec.data.network.data.debit.SignUpForDebitCardRequest
import com.ralrotec.data.repository.auth.AuthStatus
import com.ralrotec.model.exception.UnknownException
import app.auth.Result2 as Result
import debitcard.DebitCardIdFetcher
import debitcard.DebitCardInfoFetcher
import debitcard.DebitCardService
import debitcard.DebitCardTransactionFetcher
import debitcard.DebitRegistrationState
import errors.toAppException
import app.featureflag.FeatureFlag
import app.featureflag.FeatureFlagProvider
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ui.support.CrashLogger
import app.network.api.DebitCardApi
import app.network.api.UserProfileApi
import app.data.portfoliosummary.PortfolioSummaryRepository
import resources.ResourceProvider
import app.session2.LogoutListener
import timber.log.Timber

/**
 * The Kotlin `by` clauses forward the three fetcher interfaces to the injected objects, except
 * where a member is overridden below, as fetchDebitCardInfo is.
 */
class DebitRepositoryImpl(
    private val debitApiProvider: Provider<DebitCardApi>,
    private val personalInfoApiProvider: Provider<UserProfileApi>,
    private val coroutineScope: CoroutineScope,
    private val authRepository: AuthRepository,
    private val portfolioSummaryRepository: PortfolioSummaryRepository,
    private val analyticsTracker: AnalyticsModule,
    private val cardRepository: DebitCardIdFetcher,
    private val debitCardInfoSource: DebitCardInfoFetcher,
    private val transactionRepository: DebitCardTransactionFetcher,
    private val featureFlags: FeatureFlagProvider,
    private val errorReporter: CrashLogger,
    private val resourceProvider: ResourceProvider
) : DebitCardService, DebitCardIdFetcher by cardRepository, DebitCardInfoFetcher by debitCardInfoSource,
    LogoutListener, DebitCardTransactionFetcher by transactionRepository {
    /**
     * Holds the launch from observeRegistration so that a second caller does not start a parallel
     * refresh while one is running.
     */
    private var statusObserverJob: Job? = null
    /**
     * A state set through setRegistrationState; while it is non-null, refreshRegistration returns
     * it without any network call.
     */
    private var debitStatus: DebitRegistrationState? = null
    /**
     * A null value means no state is known yet, as after logout or any non-logged-in auth status.
     */
    private val debitStatusFlow = MutableStateFlow<Result<DebitRegistrationState>?>(null)
    /**
     * Serializes the network part of refreshRegistration so that concurrent refreshes don't
     * interleave their writes to the flow.
     */
    private val mutex = Mutex()

    /**
     * Collects auth status for as long as coroutineScope lives. Each login forces a refresh, and
     * every other status clears the published state.
     */
    init {
        coroutineScope.launch {
            authRepository.observeAuthStatus().collect {
                if (it == AuthStatus.LOGGED_IN) {
                    refreshRegistration(true)
                } else {
                    debitStatusFlow.value = null
                }
            }
        }
    }

    /**
     * On a successful grant, publishes PreRegistrationComplete and stores the waitlist setting.
     * Any error result is returned without changing the flow.
     */
    override suspend fun fetchDebitCardState(): Result<Unit> {
        val result = debitApi.grantDebitCardAccess()
        if (result is Result.Success) {
            debitStatusFlow.value = Result.Success(DebitRegistrationState.PreRegistrationComplete.INSTANCE)
            markUserAsRegisteredForWaitlist()
        }
        return result
    }

    override suspend fun fetchDebitCardInfo(): Result<DebitCardInfo> {
        val debitStatus = debitStatus

        // Only a Registered override builds the info locally from its card status; every other
        // case goes to the delegated source.
        return if (debitStatus is DebitRegistrationState.Registered) {
            val info = DebitCardInfo("1234",debitStatus.debitCardStatus)
            Result.Success<DebitCardInfo>(info)
        } else {
            debitCardInfoSource.fetchDebitCardInfo()
        }
    }

    /**
     * Keeps the override and the flow in step, so that null clears both and a state is published
     * as a Success.
     */
    override fun setRegistrationState(stateForFrozenCard: DebitRegistrationState?) {
        if (stateForFrozenCard == null) {
            debitStatus = null
            debitStatusFlow.value = null
        } else {
            debitStatus = stateForFrozenCard
            debitStatusFlow.value = Result.Success(stateForFrozenCard)
        }
    }

    override suspend fun fetchAvailableToSpend(): Result<DebitCardAvailableToSpend> {
        // Refreshes the portfolio summary without forcing and passes its data to the API. An Error
        // is returned recast, with its exception unchanged.
        return when (val portfolioResult = portfolioSummaryRepository.refresh(false)) {
            is Result.Success -> {
                debitApi.getAvailableToSpend(portfolioResult.data)
            }
            is Result.Error -> {
                portfolioResult as Result<DebitCardAvailableToSpend>
            }
        }
    }

    override suspend fun refreshRegistration(forceRefresh: Boolean): Result<DebitRegistrationState> {
        // An override set through setRegistrationState short-circuits everything, including the
        // forced refresh after login.
        if (debitStatus != null) return Result.Success(debitStatus!!)

        // When logged out, seeds PreRegistrationReady. Unless forceRefresh is true, the
        // cached-success check below then returns it without a call.
        if (authRepository.observeAuthStatus().value == AuthStatus.LOGGED_OUT) {
            debitStatusFlow.value = Result.Success(DebitRegistrationState.PreRegistrationReady.INSTANCE)
        }
        // only one status refresh runs at a time; a cached success is reused unless forced
        mutex.withLock {
            // Checked inside the lock, so a caller that waited for another refresh reuses that
            // result instead of repeating the call.
            if (debitStatusFlow.value is Result.Success && !forceRefresh) {
                return debitStatusFlow.value!!
            }

            val accountState = debitApi.getDebitCardAccountState()

            if (accountState is Result.Success) {
                // A null status is not tracked, and it matches no branch below, so the flow keeps
                // its prior value.
                accountState.data.status?.name?.let { analyticsTracker.trackAccountState(AccountState.DebitAccountState(it)) }
                when (accountState.data.status) {
                    DebitRegistrationStatus.PRE_REGISTRATION_READY -> {
                        debitStatusFlow.value = Result.Success(DebitRegistrationState.PreRegistrationReady.INSTANCE)
                    }
                    DebitRegistrationStatus.PRE_REGISTRATION_COMPLETE -> {
                        debitStatusFlow.value = Result.Success(DebitRegistrationState.PreRegistrationComplete.INSTANCE)
                    }
                    DebitRegistrationStatus.REGISTRATION_READY, DebitRegistrationStatus.BETA_REGISTRATION_READY -> {
                        // With the flag on, the raw status (REGISTRATION_READY or the beta
                        // variant) is carried into CardRegistration so callers can tell them
                        // apart.
                        if (featureFlags.isEnabled(FeatureFlag.DebitRegistrationFlag.instance)) {
                            debitStatusFlow.value = Result.Success(
                                DebitRegistrationState.CardRegistration(
                                    accountState.data.status!!
                                )
                            )
                        } else {
                            updateDebitStatusForRegistrationDisabledUsers()
                        }
                    }
                    DebitRegistrationStatus.REGISTRATION_COMPLETE, DebitRegistrationStatus.BETA_REGISTRATION_COMPLETE -> {
                        if (featureFlags.isEnabled(FeatureFlag.DebitRegistrationFlag.instance)) {
                            val debitInfo = fetchDebitCardInfo() // fetch debit info
                            if (debitInfo is Result.Success) {
                                debitStatusFlow.value = Result.Success(
                                    DebitRegistrationState.Registered(
                                        debitInfo.data.cardStatus,
                                        accountState.data.status!!
                                    )
                                )
                            } else {
                                // A failed info lookup replaces the published state with that
                                // error, so observers see the failure instead of a stale success.
                                debitStatusFlow.value = Result.Error((debitInfo as Result.Error).exception) as Result<DebitRegistrationState>
                            }
                        } else {
                            updateDebitStatusForRegistrationDisabledUsers()
                        }
                    }
                    else -> {}
                }
            }
        }


        // Null here means the flow was never set, e.g. the first call got an Error or a null
        // status, so an UnknownException is returned.
        return debitStatusFlow.value ?: Result.Error(UnknownException()) as Result<DebitRegistrationState>
    }

    /**
     * Returns the flow at once. Any refresh runs in the background, and its result is written into
     * the same flow when it completes.
     */
    override fun observeRegistration(forceRefresh: Boolean): StateFlow<Result<DebitRegistrationState>?> {
        if (forceRefresh || debitStatusFlow.value !is Result.Success<DebitRegistrationState>) {
            // A refresh already in progress is reused. For example, two quick calls with no cached
            // success start only one launch.
            if (statusObserverJob?.isActive != true) {
                statusObserverJob = coroutineScope.launch {
                    debitStatusFlow.value = refreshRegistration(forceRefresh)
                }
            }
        }
        return debitStatusFlow
    }

    override suspend fun fetchDebitCardDetails(): Result<Unit> {
        return when (val portfolioResult = portfolioSummaryRepository.refresh(false)) {
            is Result.Success -> {
                debitApi.applyForDebitCard(SignUpForDebitCardRequest(portfolioResult.data))
                    .also {
                        if (it is Result.Success) {
                            refreshRegistration(true)
                        }
                    }
            }
            is Result.Error -> Result.Error(portfolioResult.exception.toAppException()) as Result<Unit>
            else -> Result.Error(UnknownException()) as Result<Unit>
        }
    }


    override suspend fun fetchAccountInfo(): Result<DebitCardAccountInfo> {
        // When the card id can't be fetched, this still returns Success, with the not-applicable
        // string in both fields, so the UI has something to display.
        return when (val result = cardRepository.fetchId()) {
            is Result.Success -> debitApi.getDebitCardAccountInfo(result.data)
            is Result.Error -> Result.Success(DebitCardAccountInfo(resourceProvider.getString(R.string.not_applicable), resourceProvider.getString(R.string.not_applicable)))
        }
    }

    override fun getRegistrationState(): DebitRegistrationState? = debitStatus

    override fun getDebitCardId(): String = "USDC"

    /**
     * Reads the user settings map. Only a value that toBoolean accepts, "true" in any case,
     * counts; a missing key or a failed request gives false.
     */
    suspend fun didUserRegisterForWaitlist(): Boolean {
        val result = try {
            Result.Success(personalInfoApiProvider.get().getUserSettings().await())
        } catch (e: Exception) {
            Result.Error(e.toAppException()) as Result<HashMap<String, String>>
        }


        return if (result is Result.Success) {
            result.data[PersonalSettingsType.Bool.DEBIT_WAITLIST_REGISTERED.key]?.toBoolean() ?: false
        } else {
            false
        }
    }

    /**
     * Calls the provider on every access, so each use gets whatever instance it supplies at that
     * moment.
     */
    private val debitApi: DebitCardApi
        get() = debitApiProvider.get()

    /**
     * Clears only the flow; debitStatus is left as it is.
     */
    override fun onLogout() {
        debitStatusFlow.value = null
    }


    /**
     * Writes the string "true" that didUserRegisterForWaitlist reads back. The analytics event is
     * sent only after the write succeeds, and failures are logged and recorded, not rethrown.
     */
    suspend fun markUserAsRegisteredForWaitlist() {
        try {
            personalInfoApiProvider.get().updateUserSetting(
                PersonalSettingsType.Bool.DEBIT_WAITLIST_REGISTERED.key,
                PersonalSettingsValue("true")
            ).await()
            analyticsTracker.trackAccountState(AccountState.DebitAccountState(DebitRegistrationStatus.PRE_REGISTRATION_COMPLETE.name))
        } catch (e: Exception) {
            Timber.d("Unable to update users debit registration status")
            errorReporter.recordException(e)
        }
    }

    /**
     * Used when the registration flag is off: a stored waitlist sign-up maps to
     * PreRegistrationComplete, and no sign-up or a failed read maps to PreRegistrationReady.
     */
    suspend fun updateDebitStatusForRegistrationDisabledUsers() {
        debitStatusFlow.value = if (didUserRegisterForWaitlist()) {
            Result.Success(DebitRegistrationState.PreRegistrationComplete.INSTANCE)
        } else {
            Result.Success(DebitRegistrationState.PreRegistrationReady.INSTANCE)
        }
    }
}
