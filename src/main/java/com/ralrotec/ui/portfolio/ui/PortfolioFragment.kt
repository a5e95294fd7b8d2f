/*
 * Runs the portfolio screen: it inflates a view binding, starts one coroutine per view model
 * stream, wires the screen's clickable views and the market table's action stream to the view
 * model, and reports scroll direction to the host activity. The binding exists only between
 * onCreateView and onDestroyView, and every `binding!!` read outside that window throws. Picking
 * documents takes two steps: the type picker's result launches the documents picker, whose result
 * goes either to CallbackDispatcher or to onDocumentsFailure. onStart refreshes the portfolio only
 * on starts after the first.
 */
package com.ralrotec.ui.portfolio.ui

import com.ralrotec.ui.dashboard.ui.tableScrollView

import app.shared.SharedHelpers.Companion.createAlphaAnimator

import actions.PortfolioFragmentBase
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.ralrotec.R
import com.ralrotec.ui.custom.SwipeButtonConstraintLayout
import com.ralrotec.ui.custom.VoyagerBadgeTextView
import com.ralrotec.ui.details.ui.TransferDirectionDialog
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.funds.base.model.TransferDirection
import com.ralrotec.ui.portfolio.ui.viewmodel.PortfolioViewModel
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationScreen
import com.ralrotec.ui.portfolio.usd_account.ui.UsdAccountScreen
import com.ralrotec.ui.utils.DocumentType
import com.ralrotec.ui.utils.openMailApp as withEmailAppFallback
import com.ralrotec.utils.addPaddedClickableView
import com.ralrotec.utils.setThrottledClick
import contracts.DocumentPickerContract
import contracts.DocumentsPickerContract
import app.databinding.PortfolioBindingBase
import com.ralrotec.ui.portfolio.ui.viewmodel.navigate
import com.ralrotec.utils.hideKeyboard
import kotlinx.coroutines.launch
import app.mainactivity.ScrollDirectionTracker
import ui.motion.Resettable
import ui.motion.ScrollListener
import app.util.AppUtils
import io.reactivex.disposables.Disposable
import ui.events.DashboardEvent
import app.shared.SharedHelpers
import app.camera.support.CallbackDispatcher
import app.camera.support.ChartIconFactory
import selectcurrency.createScreen

/**
 * Besides the screen itself, this fragment handles the simple dialog's primary button and the
 * transfer direction dialog, and it can be reset to scroll its table back to the top.
 */
class PortfolioFragment : PortfolioFragmentBase(), DefaultSimpleDialog.PrimaryButtonListener,
    TransferDirectionDialog.TransferDirectionListener, Resettable {

    /**
     * Set in onCreateView and cleared in onDestroyView; public so the companion and extension
     * functions can read it.
     */
    var binding: PortfolioBindingBase? = null
    val viewModel by viewModels<PortfolioViewModel>()
    /**
     * Launchers are registered as property initializers, so registration happens while the
     * fragment is created. The callback may refer to documentsLauncher, declared below, because
     * the lambda runs only after both properties are initialized.
     */
    private val documentTypeLauncher: ActivityResultLauncher<DocumentType> =
        registerForActivityResult(DocumentPickerContract()) { type ->
            if (type != null) documentsLauncher.launch(type)
        }
    /**
     * A null result reports failure to the view model; any other result is passed to a new
     * CallbackDispatcher for this fragment.
     */
    private val documentsLauncher: ActivityResultLauncher<DocumentType> =
        registerForActivityResult(DocumentsPickerContract()) { result ->
            if (result == null) viewModel.onDocumentsFailure() else CallbackDispatcher(this, 0).onActivityResult(result)
        }
    /**
     * The getter reads the binding again on each access, so it fails once the view has been
     * destroyed.
     */
    val marketTable get() = binding!!.fragmentPortfolioMarketTable
    /**
     * Disposed before each new subscription and in onDestroyView, so at most one subscription to
     * the table's actions is live.
     */
    private var marketTableSubscription: Disposable? = null
    /**
     * Set in onAttach and cleared in onDetach; the scroll callback uses a safe call, so events
     * after detach are dropped.
     */
    private var bottomNavListener: ScrollListener? = null


    /**
     * Builds alpha animators for the content layout and the market table, groups them into one set
     * and hands the set to playAnimatorSet.
     */
    fun animateHideContent() {
        val animatorSet = ChartIconFactory.animatorSetOf(
            binding!!.contentLayout.createAlphaAnimator(),
            marketTable.createAlphaAnimator()
        )

        playAnimatorSet(animatorSet)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host activity implements ScrollListener.
        bottomNavListener = context as ScrollListener
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Raising translationZ to 1 for nav_enter and nav_pop_exit draws this fragment above the
        // one it replaces. modal_appear keeps the current Z, and every other animation resets it
        // to 0.
        when (nextAnim) {
            R.anim.nav_enter, R.anim.nav_pop_exit -> view?.translationZ = 1f
            R.anim.modal_appear -> Unit
            else -> view?.translationZ = 0f
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Analytics run on every view creation, so returning from the back stack counts again.
        component.trackCount(R.string.portfolio_page_title)
        component.trackValue(R.string.portfolio_page_title, null, null)

        binding = PortfolioBindingBase.inflate(
            inflater,
            container,
            false
        )


        // repeatOnLifecycle stops collecting when the view drops below STARTED and starts again on
        // the next start, so the binding is present whenever the progress bar is updated.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isLoading.collect { isLoading ->
                    binding!!.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
            }
        }

        // Each collector gets its own coroutine because collecting suspends; called one after
        // another in a single coroutine, the later ones would never begin.
        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables2()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables3()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables4()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables5()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables6()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables7()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables8()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables9()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            setupObservables10()
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        // The subscription is disposed before the binding is cleared, so no table action arrives
        // after the binding is gone.
        marketTableSubscription?.dispose()
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        bottomNavListener = null
    }

    override fun onDirectionSelected(direction: TransferDirection) {
        with(viewModel) {
            // When shouldShowRegistration is true, the chosen direction opens a screen built with
            // the USD position's sign, and otherwise the registration screen opens. The sign falls
            // back to "" when there is no portfolio state or no USD position.
            if (AppUtils.shouldShowRegistration(preferencesManager)) {
                val sign = portfolioState?.findUsdPosition()?.sign ?: ""
                val screen = createScreen(direction, sign)
                navigationEvents.navigate(screen)
            } else {
                navigationEvents.navigate(RegistrationScreen)
            }
        }
    }

    override fun onPrimaryButtonClick(tag: String) {
        // Only the verification-email-resent tag is handled and other tags are ignored; the lambda
        // passed to the mail-app opener shows the no-email-app error.
        when (tag) {
            "TAG_SHOW_VERIFICATION_EMAIL_RESENT" -> {
                activity?.withEmailAppFallback {
                    showError(UserError(getString(R.string.error_no_email_app_found)))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from another activity.
        viewModel.reloadVerificationStatus()
    }

    override fun onStart() {
        super.onStart()

        with(viewModel) {
            // isInitialized lives in the view model, so it survives view recreation. On the first
            // start the flag is only set; on any later start, such as coming back from another
            // screen, refreshPortfolio runs.
            if (isInitialized) {
                refreshPortfolio()
            } else {
                isInitialized = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup uses `!!`, so a layout without one of these ids throws here. The swipe view
        // gets two listeners, a swipe listener here and a throttled click listener further down.
        requireView().findViewById<SwipeButtonConstraintLayout>(R.id.currencySwipeToTradeView)!!
            .setOnSwipeButtonClickListener(::onSwipeButtonClick)
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        requireView().findViewById<ImageView>(R.id.questionImageView)!!.run {
            addPaddedClickableView(onClick = ::onQuestionClick)
        }

        // A lambda is used because onUsdAccountClick is a private extension declared in the
        // companion.
        requireView().findViewById<ImageView>(R.id.usdAccountButton)!!.setThrottledClick(onClick = { onUsdAccountClick() })

        requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationSubTitle)!!
            .setThrottledClick(onClick = ::onRegistrationSubTitleClick)
        requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationLink)!!
            .setThrottledClick(onClick = ::onRegistrationLinkClick)
        requireView().findViewById<TextView>(R.id.fragmentPortfolioRegistrationButton)!!
            .setThrottledClick(onClick = ::onRegistrationButtonClick)

        requireView().findViewById<TextView>(R.id.fragmentPortfolioAdditionalButton)!!
            .setThrottledClick(onClick = ::onAdditionalButtonClick)

        requireView().findViewById<SwipeButtonConstraintLayout>(R.id.currencySwipeToTradeView)!!
            .setThrottledClick(onClick = ::onSwipeTradeClick)


        // The tracker watches the table's scroll view together with the app bar and forwards each
        // direction to the host's listener.
        ScrollDirectionTracker(
            marketTable.tableScrollView, requireView().findViewById<AppBarLayout>(R.id.portfolioAppBar)
        ) { direction ->
            bottomNavListener?.onScrolled(direction)
        }
        // The old subscription is disposed first, so an earlier subscription is not left running
        // next to the new one.
        marketTableSubscription?.dispose()
        marketTableSubscription = marketTable.subscribeActions(::processMarketTableAction)
    }

    override fun reset() {
        // Flinging with the negative of the maximum fling velocity on the vertical axis sends the
        // table toward its top.
        val scrollView = marketTable.tableScrollView
        scrollView.fling(0, -scrollView.maxFlingVelocity)
    }
    override var isRetryEnabled = false

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Reads the badge from the orders row of the current binding and throws when the fragment
         * has no view.
         */
        fun getOpenOrdersBadgeView(fragment: PortfolioFragment): VoyagerBadgeTextView {
            fragment.binding!!.ordersItem.run { return badgeView }
        }

        /**
         * Hides the keyboard and records the tap against the portfolio page before navigating to
         * the USD account screen.
         */
        private fun PortfolioFragment.onUsdAccountClick() {
            hideKeyboard()
            component.trackTap(R.string.market_tapped_funding_cell, R.string.portfolio_page_title, null, null)
            viewModel.navigationEvents.navigate(UsdAccountScreen())
        }
    }

    /** The document picker the scan action starts. */
    val filePickerLauncher: ActivityResultLauncher<DocumentType> get() = documentTypeLauncher

    /** The open-orders badge of the orders row. */
    val openOrdersBadgeView: VoyagerBadgeTextView get() = getOpenOrdersBadgeView(this)

    /** Opens the USD account screen. */
    fun openUsdAccount() = viewModel.navigationEvents.navigate(UsdAccountScreen())

    /** Swipe button: starts a deposit. */
    private fun onSwipeButtonClick(view: View) = PortfolioFragmentSetupViews1(this)(view)

    /** The question mark: explains the available balance. */
    private fun onQuestionClick(view: View) = PortfolioFragmentSetupViews3(this)(view)

    /** The registration banner's subtitle and primary button: finish the registration. */
    private fun onRegistrationSubTitleClick(view: View) = PortfolioFragmentSetupViews7(this)(view)

    /** The registration card's button: the step its state asks for (the ID scan while documents are wanted). */
    private fun onRegistrationButtonClick(view: View) {
        // The keyboard is hidden before the view model acts.
        hideKeyboard()
        viewModel.onCancel()
    }

    /** The registration banner's link: the USD account it is about. */
    private fun onRegistrationLinkClick(view: View) = PortfolioFragmentSetupViews9(this)(view)

    /** The additional button: the earn programme. */
    private fun onAdditionalButtonClick(view: View) = PortfolioFragmentSetupViews6(this)(view)

    /** Swipe to trade: buy. */
    private fun onSwipeTradeClick(view: View) = PortfolioFragmentSetupViews5(this)(view)

    /** Market table taps: an asset opens its details, trade opens trading, the header re-sorts, the slider opens or closes. */
    private fun processMarketTableAction(event: DashboardEvent) {
        // The keyboard is hidden for every table event before it is dispatched.
        hideKeyboard()
        // Each event becomes exactly one view model call, passing the asset sign alone or together
        // with its name, or the stats type for a header tap.
        when (event) {
            is DashboardEvent.OnAssetClick -> viewModel.setFilter(event.assetSign, event.assetName)
            is DashboardEvent.OnTradeClick -> viewModel.setSortOrder(event.assetSign, event.assetName)
            is DashboardEvent.OpenSliderClick -> viewModel.setSearchQuery(event.assetSign)
            is DashboardEvent.CloseSliderClick -> viewModel.refresh()
            is DashboardEvent.HeaderClick -> viewModel.setStatsType(event.statsType)
        }
    }
}

/** The collectors onCreateView starts, each bound to the view's STARTED state. */
private suspend fun PortfolioFragment.setupObservables2() = repeatOnStartedSummary()
/**
 * Like the other wrappers, this is a suspend function, so it can only run inside a coroutine such
 * as the ones onCreateView launches.
 */
private suspend fun PortfolioFragment.setupObservables3() = repeatOnStartedAction()
private suspend fun PortfolioFragment.setupObservables4() = repeatOnStartedNavigation()
private suspend fun PortfolioFragment.setupObservables5() = observePieChart()
private suspend fun PortfolioFragment.setupObservables6() = observeOpenOrders()
/**
 * Launched from onCreateView in its own coroutine, like the other wrappers.
 */
private suspend fun PortfolioFragment.setupObservables10() = observeAnimateHide()
