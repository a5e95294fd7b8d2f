/*
 * Works out a user's loyalty standing: it fetches and caches the program details, combines them
 * with the user's tier and their position in the program's qualifying asset, and publishes the
 * result through a StateFlow. A collector started at construction watches the auth status. On each
 * status other than LOGGED_OUT it seeds that state and starts two child collectors that keep the
 * balance and the tier current, and on logout it cancels them. A details mutex serializes reads of
 * the details, and a users-info mutex, always taken first, serializes reads of the users info.
 * Errors travel as Result values, except at the Rx entry point, where they are thrown.
 */
package com.ralrotec.data.repository.loyalty

import app.network.api.LoyaltyApi
import auth.AuthRepository
import com.ralrotec.data.network.data.loyalty.LoyaltyProgramDetails
import com.ralrotec.data.network.data.loyalty.UserLoyaltyTier
import com.ralrotec.data.network.data.loyalty.UsersLoyaltyInfo
import com.ralrotec.data.network.data.repository.LoyaltyStatusLiveRepository
import com.ralrotec.data.repository.auth.AuthStatus
import com.ralrotec.model.exception.ApplicationException
import com.ralrotec.model.exception.ForbiddenException
import javax.inject.Provider
import io.reactivex.Single
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.ui.support.CrashLogger
import loyalty.LoyaltyRepository
import app.portfolio2.PortfolioRepository
import app.auth.Result2 as Result
import app.session2.LogoutListener
import timber.log.Timber
import util.toApplicationException
import kotlinx.coroutines.rx2.rxSingle as B

class LoyaltyRepositoryImpl(
    private val loyaltyService: PortfolioRepository,
    private val apiProvider: Provider<LoyaltyApi>,
    private val errorReporter: CrashLogger,
    private val liveRepository: LoyaltyStatusLiveRepository,
    authRepository: AuthRepository,
    scope: CoroutineScope,
) : LoyaltyRepository, LoyaltyStatusLiveRepository by liveRepository, LogoutListener {

  /**
   * Starts with no tier and zero amounts; onLogout restores this same value.
   */
  private val loyaltyInfoState = MutableStateFlow(UsersLoyaltyInfo(null, BigDecimal.ZERO, BigDecimal.ZERO))
  private var cachedProgramDetails: LoyaltyProgramDetails? = null
  /**
   * Set by startObservables, which cancels the previous job before launching a new one, so a
   * restart replaces the collectors rather than adding to them.
   */
  private var statusJob: Job? = null
  private var balanceJob: Job? = null
  private val detailsMutex = Mutex()
  private val usersInfoMutex = Mutex()

  init {
    scope.launch {
      authRepository.observeAuthStatus().collect { status ->
        Timber.d("Auth status is $status")
        if (status == AuthStatus.LOGGED_OUT) {
          statusJob?.cancel()
          statusJob = null
          balanceJob?.cancel()
          balanceJob = null
        } else {
          // This runs inside the collector, so the next auth status waits until these network
          // calls return. The jobs it launches are children of this collecting coroutine.
          startObservables(this@launch)
        }
      }
    }
  }

  override suspend fun getLoyaltyProgramDetails(): Result<LoyaltyProgramDetails> {
    detailsMutex.withLock {
      // Only a successful fetch is cached, so a failed fetch is tried again on the next call.
      cachedProgramDetails?.let { return Result.Success(it) }
      try {
        Timber.d("Fetching the loyalty program details")
        val details = apiProvider.get().getLoyaltyContent()
        cachedProgramDetails = details
        return Result.Success(details)
      } catch (e: Exception) {
        Timber.e(e)
        errorReporter.recordException(e)
        return Result.Error(e.toApplicationException()) as Result<LoyaltyProgramDetails>
      }
    }
  }

  override suspend fun getZippedLoyaltyInfo(): Result<Pair<LoyaltyProgramDetails, UsersLoyaltyInfo>> {
    val details = getLoyaltyProgramDetails()
    // If the details succeeded, this call gets them from the cache; if they failed, it fetches
    // them again and will likely fail too.
    val usersInfo = getUsersLoyaltyInfo()
    // A failed details lookup takes precedence over a failed users info lookup.
    return when {
      details is Result.Success && usersInfo is Result.Success -> Result.Success(Pair(details.data, usersInfo.data))
      details is Result.Error -> details
      usersInfo is Result.Error -> usersInfo
      else -> Result.Error(ForbiddenException(""))
    } as Result<Pair<LoyaltyProgramDetails, UsersLoyaltyInfo>>
  }

  override suspend fun getCurrentTier(): Result<UserLoyaltyTier> {
    // Unlike the details lookup, this has no cache and no lock.
    return apiProvider.get().getUserLoyaltyTier()
  }

  override fun observeUsersLoyaltyInfo(): StateFlow<UsersLoyaltyInfo> {
    return loyaltyInfoState
  }

  /**
   * Clears data only; the live jobs are cancelled by the auth-status collector when it sees
   * LOGGED_OUT.
   */
  override fun onLogout() {
    loyaltyInfoState.value = UsersLoyaltyInfo(null, BigDecimal.ZERO, BigDecimal.ZERO)
    cachedProgramDetails = null
  }

  // Amount still missing to reach the minimum balance of the tier at the given index, never negative.
  fun calculateRemainingBalance(
    currentTierId: Int,
    details: LoyaltyProgramDetails,
    currentBalance: BigDecimal?,
  ): BigDecimal {
    val usersBalance = currentBalance ?: BigDecimal.ZERO
    var remainingBalance = BigDecimal.ZERO
    // With tier minimums 0, 1000 and 5000, tier id 1 and a balance of 400 give 1000 - 400 = 600,
    // while a balance of 1200 gives -200, clamped to 0. An id outside the list, such as the -1
    // used when the tier lookup fails, matches no index and yields 0. return@forEachIndexed only
    // skips to the next tier, which cannot match again.
    details.tiers.forEachIndexed { index, tier ->
      val balanceForTier = BigDecimal.valueOf(tier.balanceMinimum)
      if (index == currentTierId) {
        remainingBalance = balanceForTier.subtract(usersBalance)
        if (remainingBalance < BigDecimal.ZERO) {
          remainingBalance = BigDecimal.ZERO
        }
        return@forEachIndexed
      }
    }
    return remainingBalance
  }

  suspend fun getLoyaltyInfoFromDetails(details: LoyaltyProgramDetails): Result<UsersLoyaltyInfo> {
    val positionResponse = loyaltyService.fetchPosition(details.qualifyingAssetSymbol)
    val tierResponse = apiProvider.get().getUserLoyaltyTier()
    if (positionResponse is Result.Success && tierResponse is Result.Success) {
      val loyaltyTier = tierResponse.data.tierId
      // A successful position with no data counts as a zero balance.
      val currentBalance = positionResponse.data?.currentBalance ?: BigDecimal.ZERO
      val remainingBalance = calculateRemainingBalance(loyaltyTier, details, currentBalance)
      return Result.Success(UsersLoyaltyInfo(loyaltyTier, remainingBalance, currentBalance))
    } else if (positionResponse is Result.Error) {
      return positionResponse as Result<UsersLoyaltyInfo>
    } else if (tierResponse is Result.Error) {
      return tierResponse as Result<UsersLoyaltyInfo>
    } else {
      return Result.Error(ApplicationException()) as Result<UsersLoyaltyInfo>
    }
  }

  suspend fun getPosition(details: LoyaltyProgramDetails): BigDecimal {
    // A failed position lookup becomes zero here, whereas getLoyaltyInfoFromDetails returns the
    // error.
    val balance = (loyaltyService.fetchPosition(details.qualifyingAssetSymbol) as? Result.Success)?.data
    return balance?.currentBalance ?: BigDecimal.ZERO
  }

  suspend fun getUsersLoyaltyInfo(): Result<UsersLoyaltyInfo> {
    // This lock is held while getLoyaltyProgramDetails takes detailsMutex. Code holding
    // detailsMutex must not wait on usersInfoMutex, and because the mutex is not reentrant, a
    // nested call to this method would suspend forever.
    usersInfoMutex.withLock {
      return when (val details = getLoyaltyProgramDetails()) {
        is Result.Success -> getLoyaltyInfoFromDetails(details.data)
        is Result.Error -> details as Result<UsersLoyaltyInfo>
      }
    }
  }

  private suspend fun startObservables(scope: CoroutineScope) {
    val details = getLoyaltyProgramDetails()
    // On failure the state and any running jobs stay as they were.
    if (details !is Result.Success) {
      return
    }
    // -1 stands for an unknown tier and makes the remaining amount 0.
    val currentTier = (apiProvider.get().getUserLoyaltyTier() as? Result.Success)?.data?.tierId ?: -1
    val position = getPosition(details.data)
    val remaining = calculateRemainingBalance(currentTier, details.data, position)
    loyaltyInfoState.value = UsersLoyaltyInfo(currentTier, remaining, position)
    balanceJob?.cancel()
    balanceJob = scope.launch {
      // Each emission replaces only the asset balance; the tier and the remaining amount keep
      // their last values.
      loyaltyService.observeAveragePrice(details.data.qualifyingAssetSymbol).collect { balance ->
        loyaltyInfoState.update { it.copy(qualifyingAssetBalance = balance ?: BigDecimal.ZERO) }
      }
    }
    statusJob?.cancel()
    statusJob = scope.launch {
      liveRepository.loyaltyStatusLiveFlow.collect { liveStatus ->
        loyaltyInfoState.update {
          it.copy(
            currentTier = liveStatus.tierId,
            requiredToNextTier = calculateRemainingBalance(liveStatus.tierId, details.data, getPosition(details.data)),
          )
        }
      }
    }
  }

  /**
   * Unlike getZippedLoyaltyInfo, the pair puts the users info first, and an Error result is thrown
   * into its Single. zip then fails with the first error from either source.
   */
  override fun observeZippedLoyaltyInfo(): Single<Pair<UsersLoyaltyInfo, LoyaltyProgramDetails>> = Single.zip(
    B {
      // Both blocks reach getLoyaltyProgramDetails, so they wait on each other at detailsMutex.
      when (val result = getUsersLoyaltyInfo()) {
        is Result.Success -> result.data
        is Result.Error -> throw result.exception
      }
    },
    B {
      when (val result = getLoyaltyProgramDetails()) {
        is Result.Success -> result.data
        is Result.Error -> throw result.exception
      }
    },
  ) { usersInfo, details -> Pair(usersInfo, details) }

}
