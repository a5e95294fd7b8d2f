package com.ralrotec.ui.activity.main

import android.animation.AnimatorSet
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrotec.R
import com.ralrotec.ui.nav.BottomNavItem
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import com.ralrotec.utils.animateShowFromBottom
import com.ralrotec.utils.animateToBottomOfWindow
import fragments.findPrimaryNavigationFragment
import kotlinx.coroutines.flow.collect
import ui.motion.AnimatorProvider
import navigation.NavigationActionDispatcher
import app.mainactivity.SheetEvent

class MainActivity : AppCompatActivity() {
    /**
     * Must be assigned before collectNavigationEvents runs, or the lateinit access throws.
     */
    lateinit var navigationActionDelegate: NavigationActionDispatcher

    private val bottomNavigationViewModel by viewModels<BottomNavigationViewModel>()

    // Shows or hides the bottom navigation together with the current fragment's own animators.
    private suspend fun collectBottomNavigationAnimations() {
        // collect suspends until the flow completes, so this collector needs its own coroutine to
        // avoid holding up the others.
        bottomNavigationViewModel.selectedItem.collect { isShowState ->
            val navHostFragment =
                findPrimaryNavigationFragment() as? AnimatorProvider

            val actionAnimators = if (isShowState) {
                listOf(
                    findViewById<ConstraintLayout>(R.id.bottom_navigation_container)
                        .animateShowFromBottom(),
                    findViewById<View>(R.id.bottom_navigation_fading_edge)
                        .animateShowFromBottom()
                )
            } else {
                listOf(
                    findViewById<ConstraintLayout>(R.id.bottom_navigation_container)
                        .animateToBottomOfWindow(),
                    findViewById<View>(R.id.bottom_navigation_fading_edge)
                        .animateToBottomOfWindow()
                )
            }

            val navEventAnimators = when (isShowState) {
                true -> navHostFragment?.getEnterAnimators()
                else -> navHostFragment?.getExitAnimators()
            }

            AnimatorSet().apply {
                // Fragment animators and bottom bar animators start at the same moment; a null
                // fragment list becomes empty.
                playTogether(
                    (navEventAnimators?.toList() ?: mutableListOf()).plus(actionAnimators)
                )
                start()
            }
        }
    }

    private suspend fun collectSelectedItems() {
        bottomNavigationViewModel.navigationEvent
            .collect { navigationId ->
                (findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation))
                    .viewModel.run {
                        // True only when the tapped id matches the currently selected item; a null
                        // selection counts as false.
                        val isStartDestination =
                            mutableSelectedItem.value?.menuId == navigationId
                        savedStateHandle["SELECTED_ELEMENT"] = BottomNavItem(
                            navigationId,
                            isStartDestination
                        )
                        savedStateHandle["PREVIOUSLY_SELECTED_ELEMENT"] = mutableSelectedItem.value
                    }
            }
    }

    private suspend fun collectNavigationEvents() {
        navigationActionDelegate.navigationEvents()
            .collect { event ->
                getRouterFactory()
                    .createRouter(this@MainActivity, R.id.main_activity_nav_host_fragment)
                    .navigate(event)
            }
    }

    private suspend fun dismissSheet(viewModel: MainActivityViewModel) {
        viewModel.pendingTermsController.handleSheetEvent(SheetEvent.SheetDismissEvent)
    }
}
