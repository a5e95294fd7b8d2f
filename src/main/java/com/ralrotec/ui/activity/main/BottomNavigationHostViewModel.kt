package com.ralrotec.ui.activity.main

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.Result2 as Result
import app.ui.bindings.DashboardViewModelContract
import com.ralrotec.R
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.debit.launcher.WelvaLioScreen
import debitcard.DebitCardService
import debitscreen.DebitStatusMapper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import app.navigation.NavigationEvent

class BottomNavigationHostViewModel(
    debitRepository: DebitCardService,
    determineDebitScreenToShow: DebitStatusMapper,
    val searchController: DashboardViewModelContract,
) : ViewModel() {

    /**
     * Starts hidden; only showBottomBarIfTopLevel sets it to true, and only for a top-level last
     * selected item.
     */
    @JvmField
    val destinationState = MutableStateFlow(false)
    val bottomBarVisibleFlow: StateFlow<Boolean> = destinationState

    /**
     * The market item is selected before the user picks anything.
     */
    @JvmField
    val selectedItemId = MutableStateFlow(R.id.market)
    val selectedItemIdFlow: StateFlow<Int> = selectedItemId

    /**
     * No replay: actions emitted while nothing collects are not delivered later.
     */
    private val _navigationActions = MutableSharedFlow<NavigationEvent>()
    val navigationActionsFlow: SharedFlow<NavigationEvent> = _navigationActions

    private val _navigationClicks = MutableSharedFlow<Boolean>()
    val navigationClicksFlow: SharedFlow<Boolean> = _navigationClicks

    var pendingNavigation = false
    /**
     * -1 matches no destination, so the bar stays hidden until an item is recorded.
     */
    var lastSelectedItem = -1
    /**
     * Used until the first successful registration result; non-success results keep the previous
     * screen.
     */
    var debitScreenToShow: Screen = WelvaLioScreen
        private set

    init {
        // Keeps the debit tab's target screen in sync with the card registration state
        viewModelScope.launch {
            debitRepository.observeRegistration(false).collect { debitResult ->
                if (debitResult is Result.Success) {
                    debitScreenToShow = determineDebitScreenToShow.map(debitResult.data)
                    Timber.i("debit screen to show is $debitScreenToShow for ${debitResult.data}")
                }
            }
        }
    }

    @JvmField
    val debitDestinations = listOf(
        R.id.welvaLioFragment,
        R.id.registeredForCardFragment,
        R.id.registerForCardFragment,
        R.id.debitRegistrationStartFragment,
        R.id.debitCardHomeFragment,
        R.id.whereIsMyCardFragment,
    )

    /**
     * Hides the bar whenever navigation starts pending; showBottomBarIfTopLevel clears the flag.
     */
    fun updatePendingNavigation(pending: Boolean) {
        pendingNavigation = pending
        destinationState.value = false
    }

    fun isTopLevelDestination(i: Int): Boolean {
        // Every debit flow screen counts as top level, so the bar stays visible throughout the
        // debit tab.
        if (debitDestinations.contains(i)) return true
        return i == R.id.dashboardFragment ||
            i == R.id.portfolioFragment ||
            i == R.id.profileFragment
    }

    fun showBottomBarIfTopLevel() {
        pendingNavigation = false
        if (isTopLevelDestination(lastSelectedItem)) {
            destinationState.value = true
        }
    }

    suspend fun emitNavigationClick() {
        _navigationClicks.emit(true)
    }

    suspend fun emitNavigationAction(navigationAction: NavigationEvent.Action) {
        _navigationActions.emit(navigationAction)
    }

    /** An overlay (the level-up animation) hides the bar; it comes back when the overlay goes. */
    fun setOverlayVisible(visible: Boolean) {
        if (visible) destinationState.value = false else showBottomBarIfTopLevel()
    }

    /** The bar is shown on the top-level destinations (the tabs) and hidden on the others. */
    fun getDestinationState(destinationId: Int): Boolean = isTopLevelDestination(destinationId)

    /** Tab switches, handed to MainActivity's nav host. */
    private val _navigationEvents = MutableSharedFlow<NavigationEvent>()
    val navigationEvents: SharedFlow<NavigationEvent> = _navigationEvents

    suspend fun navigateToItem(action: NavigationEvent) {
        _navigationEvents.emit(action)
    }

    /** A tap on the tab already shown asks its screen to refresh (Resettable screens reset). */
    private val _refreshRequests = MutableSharedFlow<Boolean>()
    val refreshRequests: SharedFlow<Boolean> = _refreshRequests

    suspend fun handleRepeatedItemClick() {
        _refreshRequests.emit(true)
    }

    /** Messages (string resources) shown as a snackbar over the main screen. */
    val showSnackbarFlow = MutableSharedFlow<Int>()

    val showPromotionFlow = MutableStateFlow(false)

    val showNameSurveyViewFlow = MutableStateFlow(false)

    /** The app-update banner above the screens. */
    val onUpdate = MutableStateFlow(UpdateState())

    /** What the error button and the e-mail banner report. */
    val errorStateFlow = MutableStateFlow(ErrorState())

    /** The market search: the query the search field shows, and where typed text goes. */
    val searchQueryFlow: StateFlow<String>
        get() = searchController.selectedTitle

    val onQueryChangeHandler: (String) -> Unit = { query -> searchController.openNews(query) }

    data class UpdateState(val show: Boolean = false, val message: Message? = null) {
        fun interface Message {
            fun resolveText(resources: Resources): CharSequence
        }
    }

    data class ErrorState(val failedTransactionsCount: Int = 0, val isEmailVerificationPending: Boolean = false)
}
