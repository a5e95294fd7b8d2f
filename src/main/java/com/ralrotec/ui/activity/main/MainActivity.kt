/*
 * Hosts the app's navigation graph in one nav host fragment, with a bottom navigation bar, a
 * fading edge, an overlay container, a search bar and several banners around it. In onCreate it
 * sets up insets and the nav host's margin, turns bottom bar taps into NavigationEvent actions for
 * BottomNavigationHostViewModel, and picks the first screen from the intent's "screen" extra. It
 * then starts coroutines that collect view model flows and apply them to views: visibility, text
 * and layout params. Lifecycle callbacks send UiEvents and sheet events to MainActivityViewModel's
 * controllers. onResume opens at most one pending email verification dialog. Scroll, hide and show
 * callbacks feed back into the bottom bar view model, and the presenter's two flags survive
 * recreation under fixed bundle keys.
 */
package com.ralrotec.ui.activity.main

import analytics.AnalyticsModule
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.mainactivity.BottomInsetsListener
import app.mainactivity.HiltMainActivity
import app.mainactivity.NavDestinationListener
import app.mainactivity.SheetEvent
import app.mainactivity.UiEvent
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.navigation.RouterFactory
import app.navigation2.BottomNavItemListener
import app.ui.AppUtils
import app.ui.support.VibrationDelegate
import com.google.android.material.snackbar.Snackbar
import com.ralrotec.R
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.activity.ScrollDirection
import com.ralrotec.ui.activity.main.presentation.MainActivityPresenter
import com.ralrotec.ui.debit.launcher.WelvaLioScreen
import com.ralrotec.ui.dialogs.issue.Dialog
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.loyalty.levelup.LevelUpCongratsViewModel
import com.ralrotec.ui.nav.BottomNavItem
import com.ralrotec.ui.nav.VoyagerBottomNavigationView
import com.ralrotec.ui.portfolio.ui.PortfolioScreen
import com.ralrotec.ui.profile.ProfileScreen
import com.ralrotec.ui.terms.TermsAndConditionScreen
import com.ralrotec.utils.addAfterTextChangedListener
import com.ralrotec.utils.animateShowFromBottom
import com.ralrotec.utils.animateToBottomOfWindow
import com.ralrotec.utils.animateVisibility
import com.ralrotec.utils.dp
import com.ralrotec.utils.getStatusBarInset
import com.ralrotec.utils.removeAllTextChangedListeners
import com.ralrotec.utils.visibilityDependingOnNotificationAvailable
import fragments.findPrimaryNavigationFragment
import helpers.ActivityHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import services.ConnectivityMonitor
import services.SessionHelper
import timber.log.Timber
import ui.motion.AnimatorProvider
import ui.motion.ScrollListener
import ui.page.PageView

/**
 * As a ScrollListener and PageView, the screens report scroll direction and hide or show requests
 * here, and the activity passes them on to BottomNavigationHostViewModel.
 */
class MainActivity :
    HiltMainActivity(),
    PageView,
    ScrollListener {
    /**
     * Holds autoOpenDone and initialized, which are restored in onCreate and saved in
     * onSaveInstanceState. onResume also uses its preferencesManager and router.
     */
    @Inject
    lateinit var presenter: MainActivityPresenter
    @Inject
    lateinit var routerHelper: NavigationDispatcher

    @Inject
    lateinit var backupPresenter: MainActivityPresenter

    @Inject
    lateinit var connectivityMonitor: ConnectivityMonitor

    /**
     * Builds a new navigator bound to this activity and the nav host id each time an event is
     * handled: the intent's screen in onCreate, a new intent's screen, and every event from
     * navigationActionDelegate.
     */
    @Inject
    lateinit var routerFactory: RouterFactory

    @Inject
    lateinit var sessionHelper: SessionHelper

    @Inject
    lateinit var analyticsTracker: AnalyticsModule

    /** Vibration requests from the screens, played by this activity (VibrationLaunch). */
    @Inject
    lateinit var vibrationDelegate: VibrationDelegate

    /**
     * Private so that only this class refers to the view model under that name; outside callers
     * use mainActivityViewModel.
     */
    private val mainViewModel: MainActivityViewModel by viewModels()
    /**
     * A read-only getter that returns the same activity-scoped instance as mainViewModel.
     */
    val mainActivityViewModel: MainActivityViewModel get() = mainViewModel
    /**
     * Source of most flows collected in onCreate, and target of the scroll, hide and show
     * callbacks.
     */
    val bottomNavigationViewModel: BottomNavigationHostViewModel by viewModels()
    /**
     * Only its analyticsModule is used here, to track a back tap while the level-up overlay is
     * showing.
     */
    val levelUpViewModel: LevelUpCongratsViewModel by viewModels()

    /**
     * Returns the nav host fragment's view id, not a layout resource.
     */
    override fun getLayoutResId(): Int = R.id.main_activity_nav_host_fragment


    /**
     * Back is handled in this order: an open overlay first, then finishing at the graph root, then
     * AppUtils, and only then the default behaviour.
     */
    override fun onBackPressed() {
        val overlayContainer = findViewById<FrameLayout>(R.id.overlay_fragment_container)
        // A missing container counts as zero children. Any child means the overlay is up, so back
        // fades it out instead of navigating.
        if ((overlayContainer?.childCount ?: 0) > 0) {
            levelUpViewModel.analyticsModule.trackTap(R.string.tapped_back, R.string.level_up_animation_page_name, null, null)
            animateOverlayOut()
        } else {
            val navController = findNavController(R.id.main_activity_nav_host_fragment)
            val priorEntry = navController.previousBackStackEntry

            // With no previous back stack entry the current destination is the bottom of the
            // stack, so the activity finishes.
            if (priorEntry == null) {
                finish()
            } else {
                // The `!!` throws if the nav host fragment is absent; it comes from the layout set
                // in onCreate.
                val fragment = supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment)!!

                // handleBackNavigation gets the first chance, and super.onBackPressed runs only
                // when it returns false.
                val handled = with(AppUtils) { handleBackNavigation(fragment) }
                if (!handled) {
                    super.onBackPressed()
                }
            }
        }
    }


    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, before the presenter or routerFactory are
        // touched further down.
        ActivityHelper.inject(this)
        overridePendingTransition(R.anim.static_anim_in, R.anim.modal_disappear)
        setContentView(R.layout.activity_main)
        val root = findViewById<ConstraintLayout>(R.id.main_activity_root)
        // When the root reports no status bar inset yet, a BottomInsetsListener on the root takes
        // the insets. Otherwise the bottom navigation container gets the root's status bar inset
        // as its bottom padding.
        if (root.getStatusBarInset() == 0) {
            findViewById<ConstraintLayout>(R.id.main_activity_root)
                .setOnApplyWindowInsetsListener(BottomInsetsListener(this))
        } else {
            findViewById<ConstraintLayout>(R.id.bottom_navigation_container)
                .setPadding(0, 0, 0, findViewById<ConstraintLayout>(R.id.main_activity_root).getStatusBarInset())
        }
        // The nav host ends where the bar's fading edge ends (the bar's top), so no screen runs under the bar; with
        // the bar gone the edge lies at the container's foot and the screens reach it.
        findViewById<View>(R.id.bottom_navigation_fading_edge).addOnLayoutChangeListener { edge, _, _, _, bottom, _, _, _, _ ->
            val host = findViewById<View>(R.id.main_activity_nav_host_fragment)
            // Example: the edge's parent is 2000 px tall and the edge ends at 1800, so the host's
            // bottom margin becomes 200. Comparing first skips updateLayoutParams, and the layout
            // request it causes, when the margin is already right.
            val margin = (edge.parent as View).height - bottom
            if (host.marginBottom != margin) host.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomMargin = margin }
        }

        // The nav host's fragment has no view yet in onCreate, so its controller is taken from it directly.
        val navController = (supportFragmentManager.findFragmentById(R.id.main_activity_nav_host_fragment) as NavHostFragment).navController

        // Told about every destination change of the graph's controller from here on.
        val listener = NavDestinationListener(this)
        navController.addOnDestinationChangedListener(listener)

        findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
            .bottomNavigationListener = object : BottomNavItemListener {
                override fun onItemSelected(item: BottomNavItem) {
                    // Tapping the tab that is already selected does not navigate; the view model
                    // handles the repeated tap instead.
                    if (item.menuId == bottomNavigationViewModel.selectedItemIdFlow.value) {
                        bottomNavigationViewModel.viewModelScope.launch {
                            bottomNavigationViewModel.handleRepeatedItemClick()
                        }
                    } else {
                        // Before switching tabs, the search controller hides its empty state,
                        // reports search as hidden, and gets an empty news selection.
                        bottomNavigationViewModel.searchController.hideEmpty()
                        bottomNavigationViewModel.searchController.onSearchHidden()
                        bottomNavigationViewModel.searchController.selectNews("")
                        // Each menu id maps to one NavigationEvent.Action. Any other id throws
                        // IllegalArgumentException, so a new bottom nav item needs a branch here.
                        val action = when (item.menuId) {
                            R.id.portfolio -> NavigationEvent.Action(
                                R.id.action_bottom_nav_portfolioFragment,
                                PortfolioScreen(false)
                            )
                            // The debit tab uses the stored debit screen when it has an icon res
                            // id, which doubles as the action value. Otherwise it falls back to
                            // WelvaLioScreen.
                            R.id.debit -> {
                                // The `!!` on WelvaLioScreen.iconResId throws if that screen has
                                // no icon res id.
                                bottomNavigationViewModel.debitScreenToShow.iconResId?.let {
                                    NavigationEvent.Action(
                                        it,
                                        bottomNavigationViewModel.debitScreenToShow
                                    )
                                } ?: NavigationEvent.Action(
                                    WelvaLioScreen.iconResId!!,
                                    WelvaLioScreen
                                )
                            }
                            R.id.account -> {
                                NavigationEvent.Action(
                                    R.id.action_bottom_nav_profileFragment,
                                    ProfileScreen
                                )
                            }
                            R.id.market -> {
                                NavigationEvent.Action(
                                    R.id.action_bottom_nav_dashboard,
                                    MainScreen(null)
                                )
                            }
                            else -> throw IllegalArgumentException("This menu item has not been handled for navigation")
                        }
                        // Runs in viewModelScope, so it is tied to the view model's lifetime
                        // rather than the activity's lifecycleScope.
                        bottomNavigationViewModel.viewModelScope.launch {
                            bottomNavigationViewModel.navigateToItem(action)
                        }
                    }
                }
            }

        // Only present on recreation. Each default is the presenter's current value, so a missing
        // key leaves that flag unchanged.
        savedInstanceState?.let {
            presenter.autoOpenDone = it.getBoolean("KEY_WAS_AUTO_OPEN_REGISTRATION", presenter.autoOpenDone)
            presenter.initialized = it.getBoolean(
                "KEY_WAS_AUTO_OPEN_TWO_STEP_VERIFICATION_PROMPT",
                presenter.initialized
            )
        }
        // A MainScreen extra with ignoreRegistrationCheck set marks autoOpenDone as true, just as
        // a restored flag would.
        val extraScreen = intent?.extras?.get("screen") as? MainScreen
        if (extraScreen?.ignoreRegistrationCheck == true) {
            presenter.autoOpenDone = true
        }

        // An absent extra, or one that is not a Screen, falls back to MainScreen(null). The chosen
        // screen is passed under "screen" as the graph's start arguments.
        val destination = intent?.extras?.get("screen") as? Screen ?: MainScreen(null)
        val bundle = Bundle().apply { putSerializable("screen", destination) }
        navController.setGraph(R.navigation.main_graph, bundle)
        // Any other screen is also navigated to through a navigator. For example, a ProfileScreen
        // extra sets the graph with that bundle and then dispatches
        // ScreenNavigation(ProfileScreen).
        if (destination !is MainScreen) {
            routerFactory.createNavigator(this, R.id.main_activity_nav_host_fragment).handle(
                NavigationEvent.ScreenNavigation(destination)
            )
        }

        // The event streams of the view models and delegates, each handed to its collector while
        // the activity exists.
        lifecycleScope.launch { NavigationLaunch(this@MainActivity).invokeSuspend() }
        lifecycleScope.launch { NavGraphLaunch(this@MainActivity).invokeSuspend() }
        lifecycleScope.launch { FragmentRefreshLaunch(this@MainActivity).invokeSuspend() }
        lifecycleScope.launch { LevelUpLaunch(this@MainActivity).invokeSuspend() }
        lifecycleScope.launch { LoyaltyNavLaunch(this@MainActivity).invokeSuspend() }
        lifecycleScope.launch { VibrationLaunch(this@MainActivity).invokeSuspend() }
        // Requires navigationActionDelegate to be assigned by the time this coroutine runs.
        lifecycleScope.launch { collectNavigationEvents() }

        lifecycleScope.launch {
            // repeatOnLifecycle(CREATED) keeps collecting while the activity is at least created.
            // Here the bar's selected item follows the flow's menu id.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                bottomNavigationViewModel.selectedItemIdFlow.collect {
                    findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
                        .selectedItemId = it
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                bottomNavigationViewModel.showSnackbarFlow.collect {
                    // The flow emits string resource ids. Posting to the main looper builds the
                    // snackbar on a later main-thread pass.
                    Handler(Looper.getMainLooper()).post {
                        Snackbar.make(
                            findViewById(R.id.main_activity_root),
                            getString(it),
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                bottomNavigationViewModel.showPromotionFlow.collect { show ->
                    Timber.d("showPromotionLinkView $show")

                    // The safe call makes this a no-op when the layout has no promotion view.
                    findViewById<View>(R.id.promotion_link_view)
                        ?.visibility = if (show) View.VISIBLE
                    else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                bottomNavigationViewModel.showNameSurveyViewFlow.collect { show ->
                    Timber.d("showNameSurveyView $show")

                    findViewById<ComposeView>(R.id.name_survey_view).visibility =
                        if (show) View.VISIBLE else View.GONE
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each update toggles the update banner, sets its text, and moves the nav host:
                // below the banner while it shows, and back to the root's bottom when it hides.
                bottomNavigationViewModel.onUpdate.collect { update ->
                    findViewById<View>(R.id.update_view)
                        .isVisible = update.show
                    findViewById<TextView>(R.id.update_text).apply {
                        text = update.message?.resolveText(resources)
                    }
                    val layoutParams =
                        findViewById<FrameLayout>(R.id.main_activity_nav_host_fragment).layoutParams
                    val constraintLayoutParams =
                        layoutParams as? ConstraintLayout.LayoutParams

                    val bottomNavContainerLayoutParams =
                        findViewById<View>(R.id.bottom_navigation_container).layoutParams
                    val bottomNavContainerLayoutParamsConstraint =
                        bottomNavContainerLayoutParams as? ConstraintLayout.LayoutParams
                    // Null when the container's params are not ConstraintLayout params. The
                    // fallbacks below then use 100 dp or 0.
                    val bottomContainerHeight = bottomNavContainerLayoutParamsConstraint?.height
                    val bottomOfUpdateView = findViewById<View>(R.id.update_view).bottom
                    if (update.show) {

                        constraintLayoutParams?.apply {
                            topToBottom = R.id.update_view
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET

                            // Example: a 600 px tall container and a banner ending at 120 give a
                            // nav host 480 px tall.
                            height = (bottomContainerHeight?.minus(bottomOfUpdateView) ?: 100.dp)
                        }
                        // Assigning the params back makes the view apply the changed constraints
                        // and height.
                        findViewById<View>(R.id.main_activity_nav_host_fragment)
                            .layoutParams = constraintLayoutParams
                    } else {
                        constraintLayoutParams?.apply {
                            topToBottom = ConstraintLayout.LayoutParams.UNSET
                            bottomToBottom = R.id.main_activity_root
                            height = bottomContainerHeight ?: 0
                        }
                        findViewById<View>(R.id.main_activity_nav_host_fragment)
                            .layoutParams = constraintLayoutParams
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Hiding the bar switches into search mode: the query handler is attached to the
                // search field and the search app bar is shown. Showing the bar removes every text
                // listener and hides the search bar again.
                bottomNavigationViewModel.bottomBarVisibleFlow.collect { visible ->
                    findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation)
                        .animateVisibility(visible)
                    findViewById<EditText>(R.id.search_field).let { field ->
                        if (visible) {
                            field.removeAllTextChangedListeners()
                        } else {
                            // A listener is added on each hidden emission and removed only when
                            // the bar becomes visible again.
                            field.addAfterTextChangedListener(
                                bottomNavigationViewModel.onQueryChangeHandler
                            )
                        }
                    }
                    findViewById<FrameLayout>(R.id.search_top_app_bar).visibility =
                        if (visible) View.GONE else View.VISIBLE
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // This collector only shows the clear button, for a non-blank query; it never
                // hides it.
                bottomNavigationViewModel.searchQueryFlow.collect {
                    if (it.isNotBlank()) {
                        findViewById<ImageButton>(R.id.clear_search_text_btn)
                            .isVisible = true
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                bottomNavigationViewModel.searchQueryFlow.collect { query ->
                    findViewById<EditText>(R.id.search_field).apply {
                        // The field is rewritten only when the lengths differ, so text the user
                        // just typed is not reset and the cursor stays put. Example: field "abc"
                        // with query "abc" is left alone, while query "" clears the field.
                        if (query.isNotEmpty() && length() != query.length) {
                            setText(query)
                            setSelection(query.length)
                        } else if (query.isEmpty()) {
                            setText(query)
                            setSelection(query.length)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The error button shows when there are failed transactions or email verification
                // is pending. The banner depends only on pending verification.
                bottomNavigationViewModel.errorStateFlow.collect { error ->
                    findViewById<ImageButton?>(R.id.error_button).apply {
                        this?.visibilityDependingOnNotificationAvailable(
                            error.failedTransactionsCount != 0 || error.isEmailVerificationPending
                        )
                    }
                    findViewById<TextView>(R.id.email_verification_banner).isVisible =
                        error.isEmailVerificationPending
                }
            }
        }
    }

    /**
     * After the activity is torn down, a ShowEvent is still sent to the deep link controller
     * through the view model's scope.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainViewModel.viewModelScope.launch {
            mainViewModel.deepLinkController.handleUiEvent(UiEvent.ShowEvent.INSTANCE)
        }
    }

    /**
     * The keys must match the ones read in onCreate, or the flags reset after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(
            "KEY_WAS_AUTO_OPEN_REGISTRATION",
            presenter.autoOpenDone
        )
        outState.putBoolean(
            "KEY_WAS_AUTO_OPEN_TWO_STEP_VERIFICATION_PROMPT",
            presenter.initialized
        )
    }

    /**
     * Only an extra that is a Screen navigates; any other value returns without doing anything.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.extras?.get("screen")?.let {
            val screen = it as? Screen ?: return

            routerFactory.createNavigator(this, R.id.main_activity_nav_host_fragment).handle(
                NavigationEvent.ScreenNavigation(screen)
            )
        }
    }
    /**
     * The email verified dialog takes priority over the already verified one. Each preference is
     * removed before its dialog is requested, so the flag is used up once; with a null router no
     * dialog opens.
     */
    override fun onResume() {
        super.onResume()
        presenter.apply {
            val preferencesManager = preferencesManager
            val shouldShowEmailVerified =
                preferencesManager.get(PreferenceValue.Unsecure.ShouldShowEmailVerifiedDialog)
            val shouldShowEmailAlreadyVerified =
                preferencesManager.get(PreferenceValue.Unsecure.ShouldShowEmailAlreadyVerifiedDialog)
            if (shouldShowEmailVerified) {
                preferencesManager.remove(PreferenceValue.Unsecure.ShouldShowEmailVerifiedDialog)
                router?.open(
                    PopUpDialogScreen(
                        Dialog.Success.EmailVerified
                    )
                )
            } else if (shouldShowEmailAlreadyVerified) {
                preferencesManager.remove(PreferenceValue.Unsecure.ShouldShowEmailAlreadyVerifiedDialog)
                router?.open(
                    PopUpDialogScreen(
                        Dialog.Success.EmailAlreadyVerified
                    )
                )
            }
        }
        // This tries to navigate by TermsAndConditionScreen's titleResId on the first fragment, if
        // that is a NavHostFragment. An unknown destination throws IllegalArgumentException, which
        // is swallowed, and the fallback runs instead: the pending deep link, then the pending terms.
        val page = TermsAndConditionScreen()
        // Only the first fragment in the manager is checked. If it is not a NavHostFragment, there
        // is no controller and the fallback runs.
        val navHostFragment =
            supportFragmentManager.fragments.firstOrNull() as? NavHostFragment
        val navHostFragmentId = navHostFragment?.id
        val navController =
            navHostFragmentId?.let { findNavController(it)
            }

        var didHandleNavigation = false

        if (navController != null) {
            try {
                // A null titleResId skips navigate, so didHandleNavigation stays false and the
                // fallback runs.
                page.titleResId?.let { id ->
                    navController.navigate(id)
                    didHandleNavigation = true
                }
            } catch (e: IllegalArgumentException) {
                // The destination is not known to this NavController
            }
        }

        // The fallback sends a DismissEvent to the deep link controller, then a SheetDismissEvent
        // to the pending terms controller, in that order within one coroutine.
        if (!didHandleNavigation) {
            mainViewModel.viewModelScope.launch {
                mainViewModel.deepLinkController.handleUiEvent(UiEvent.DismissEvent.INSTANCE)
                // The terms screen opens when the server holds documents the user still has to accept.
                dismissSheet(mainViewModel)
            }
        }
    }

    /**
     * Each start sends a DismissEvent. When onResume also takes its fallback, the controller
     * receives a second one.
     */
    override fun onStart() {
        super.onStart()
        mainViewModel.viewModelScope.launch {
            mainViewModel.deepLinkController.handleUiEvent(UiEvent.DismissEvent.INSTANCE)
        }
    }

    /**
     * The Up button goes through the nav host's controller; its result tells the system whether Up
     * was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        return findNavController(R.id.main_activity_nav_host_fragment).navigateUp()
    }

    /** A view of this activity's layout by id, under the name the Java listeners call it by. */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    /**
     * Fades the overlay container to alpha 0 over 400 ms, with an accelerating curve. The first
     * listener cleans up when the animation ends, and the second when it is cancelled.
     */
    fun animateOverlayOut() {
        val overlay = findViewById<FrameLayout>(R.id.overlay_fragment_container)
        val fadeOut = ObjectAnimator.ofFloat(overlay, View.ALPHA, 0f)
        fadeOut.duration = 400L
        fadeOut.interpolator = AccelerateInterpolator()

        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                clearOverlayAndResume()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })

        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }

            override fun onAnimationCancel(p0: Animator) {
                clearOverlayAndResume()
            }

            override fun onAnimationStart(p0: Animator) {
            }
        })

        fadeOut.start()
    }

    /**
     * Restores the bar if the current destination is top level, empties the overlay, then calls
     * the current fragment's onResume directly, since the fragment itself never paused.
     */
    private fun clearOverlayAndResume() {
        bottomNavigationViewModel.showBottomBarIfTopLevel()
        findViewById<FrameLayout>(R.id.overlay_fragment_container).removeAllViews()
        ActivityHelper.currentFragment(this)?.onResume()
    }

    /**
     * Scrolls are ignored while a navigation is pending. Scrolling up shows a hidden bar. Any
     * other direction, with the bar visible, clears the pending flag through
     * updatePendingNavigation(false).
     */
    override fun onScrolled(direction: ScrollDirection) {
        if (bottomNavigationViewModel.pendingNavigation) {
            return
        }
        when (direction) {
            ScrollDirection.UP -> if (!bottomNavigationViewModel.bottomBarVisibleFlow.value) {
                bottomNavigationViewModel.showBottomBarIfTopLevel()
            }
            else -> if (bottomNavigationViewModel.bottomBarVisibleFlow.value) {
                bottomNavigationViewModel.updatePendingNavigation(false)
            }
        }
    }

    /**
     * Sets the pending flag, so onScrolled ignores scrolls until something clears it.
     */
    override fun onHide() {
        bottomNavigationViewModel.updatePendingNavigation(true)
    }

    override fun onShow() {
        bottomNavigationViewModel.showBottomBarIfTopLevel()
    }


    /**
     * Must be assigned before onCreate's collectNavigationEvents coroutine reads it.
     */
    lateinit var navigationActionDelegate: NavigationDispatcher

    // Shows or hides the bottom navigation together with the current fragment's own animators.
    private suspend fun collectBottomNavigationAnimations() {
        // The primary navigation fragment's enter or exit animators, if it is an AnimatorProvider,
        // play in one AnimatorSet together with the bar container's and fading edge's slide in or
        // slide out. Other fragments add no animators.
        bottomNavigationViewModel.bottomBarVisibleFlow.collect { isShowState ->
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
                playTogether(
                    (navEventAnimators?.toList() ?: mutableListOf()).plus(actionAnimators)
                )
                start()
            }
        }
    }

    /**
     * Stores the tapped item as SELECTED_ELEMENT in the bar view model's saved state. It is marked
     * as start destination when the current item already has that menu id. The current item is
     * then saved as PREVIOUSLY_SELECTED_ELEMENT.
     */
    private suspend fun collectSelectedItems() {
        bottomNavigationViewModel.selectedItemIdFlow
            .collect { navigationId ->
                (findViewById<VoyagerBottomNavigationView>(R.id.bottom_navigation))
                    .viewModel.run {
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

    /**
     * A new navigator is created for each event, so each one is handled against the nav host as it
     * is at that moment.
     */
    private suspend fun collectNavigationEvents() {
        navigationActionDelegate.events()
            .collect { event ->
                routerFactory
                    .createNavigator(this@MainActivity, R.id.main_activity_nav_host_fragment)
                    .handle(event)
            }
    }

    /**
     * Sends the dismiss event to the pending terms controller, which opens the terms screen when
     * the user has documents left to accept.
     */
    private suspend fun dismissSheet(viewModel: MainActivityViewModel) {
        viewModel.pendingTermsController.handleSheetEvent(SheetEvent.SheetDismissEvent.INSTANCE)
    }

    companion object {
        @JvmField
        val defaultTabIndex = 0
    }
}
