package com.ralrotec.ui.activity.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.Result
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
import navigation.NavigationCommand

class BottomNavigationHostViewModel(
    debitRepository: DebitCardService,
    determineDebitScreenToShow: DebitStatusMapper,
    private val searchController: DashboardViewModelContract,
) : ViewModel() {

    /**
     * Starts hidden; only showBottomBarIfTopLevel sets it to true, and only for a top-level last
     * selected item.
     */
    private val _bottomBarVisible = MutableStateFlow(false)
    val bottomBarVisibleFlow: StateFlow<Boolean> = _bottomBarVisible

    /**
     * The market item is selected before the user picks anything.
     */
    private val _selectedItemId = MutableStateFlow(R.id.market)
    val selectedItemIdFlow: StateFlow<Int> = _selectedItemId

    /**
     * No replay: actions emitted while nothing collects are not delivered later.
     */
    private val _navigationActions = MutableSharedFlow<NavigationCommand>()
    val navigationActionsFlow: SharedFlow<NavigationCommand> = _navigationActions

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
    private var debitScreenToShow: Screen = WelvaLioScreen

    init {
        // Keeps the debit tab's target screen in sync with the card registration state
        viewModelScope.launch {
            debitRepository.observeRegistration(false).collect { debitResult ->
                if (debitResult is Result.Success) {
                    debitScreenToShow = determineDebitScreenToShow.map(debitResult.data)
                    h60.a_2.b.g("debit screen to show is $debitScreenToShow for ${debitResult.data}")
                }
            }
        }
    }

    private val debitFragmentIds = listOf(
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
        _bottomBarVisible.value = false
    }

    fun isTopLevelDestination(i: Int): Boolean {
        // Every debit flow screen counts as top level, so the bar stays visible throughout the
        // debit tab.
        if (debitFragmentIds.contains(i)) return true
        return i == R.id.dashboardFragment ||
            i == R.id.portfolioFragment ||
            i == R.id.profileFragment
    }

    fun showBottomBarIfTopLevel() {
        pendingNavigation = false
        if (isTopLevelDestination(lastSelectedItem)) {
            _bottomBarVisible.value = true
        }
    }

    suspend fun emitNavigationClick() {
        _navigationClicks.emit(true)
    }

    suspend fun emitNavigationAction(navigationAction: NavigationCommand.Action) {
        _navigationActions.emit(navigationAction)
    }
}
