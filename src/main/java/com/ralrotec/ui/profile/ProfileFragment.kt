/*
 * Shows the profile screen, keeping its loyalty badge row in step with the view model's state and
 * sending each row tap to the presenter or navigator. onCreateView inflates the binding, starts
 * collecting ProfileLoyaltyDisplayState while the view is at least STARTED, and sends a Load
 * event. onViewCreated hides the content at alpha 0, binds the presenter's interactor and wires
 * every row's click handler. The presenter calls back through the HomeView methods, which
 * dereference the binding with !!, so they must only run between onCreateView and onDestroyView.
 * The private extensions at the bottom look rows up by id and map the short calls used here onto
 * TransferViewModel and Navigator methods.
 */
package com.ralrotec.ui.profile

import activities.relaunchApp
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.LoyaltyBaseBinding
import app.home.HomeView
import app.profile.state.LoyaltyEvent
import app.profile.state.LoyaltyLevelState
import app.profile.state.ProfileFragmentHiltBase
import app.profile.state.ProfileLoyaltyDisplayState
import app.settings.LoyaltyBadge
import app.user.UserInfo
import com.ralrotec.R
import com.ralrotec.ui.help.HelpScreen
import com.ralrotec.ui.loyalty.LoyaltyLevelBadge
import com.ralrotec.ui.profile.presentation.ProfilePresenter
import com.ralrotec.ui.profile.settings.ProfileSettingsScreen
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.utils.hideKeyboard
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.inappmessaging.ErrorLogger
import app.account.TransferViewModel
import app.navigation.Navigator
import app.shared.SharedHelpers.Companion.createAlphaAnimator
import com.ralrotec.navigation.Screen
import ui.motion.Resettable
import ui.motion.ScrollListener

/**
 * Serves as the HomeView that ProfilePresenter drives and as a Resettable whose reset scrolls the
 * page back to the top.
 */
class ProfileFragment internal constructor() : ProfileFragmentHiltBase(), HomeView,
    Resettable {

    /**
     * Supplies the interactor, navigator and stringProvider used by the click handlers, plus the
     * per-row click callbacks.
     */
    @Inject
    lateinit var presenter: ProfilePresenter

    @JvmField
    var secondaryPresenter: ProfilePresenter? = null

    /**
     * Non-null only from onCreateView until onDestroyView; each !! below relies on being inside
     * that window.
     */
    private var binding: LoyaltyBaseBinding? = null
    private var listener: ScrollListener? = null
    /**
     * Scoped to the fragment rather than its view, so state and launched work outlive a view
     * recreation.
     */
    private val viewModel: ProfileViewModel by viewModels()

    /**
     * Called by the presenter; throws if it arrives after onDestroyView has cleared the binding.
     */
    override fun showUserInfo(userInfo: UserInfo) {
        binding!!.caption1.text = userInfo.fullName
        binding!!.pointsText.text = userInfo.email
    }

    override fun toggleWarningIcon(show: Boolean) {
        binding!!.warningIcon.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun enableTransferAssetsButton(enable: Boolean) {
        binding!!.transferFunds.isEnabled = enable
    }

    /**
     * A false call plays the fade on linearLayout, which onViewCreated set to alpha 0, so the
     * content stays invisible until loading is reported finished; each false call builds and plays
     * a new animator.
     */
    override fun showLoading(show: Boolean) {
        binding!!.progressBar.visibility = if (show) View.VISIBLE else View.GONE
        if (!show) {
            playAnimations(listOf(binding!!.linearLayout.createAlphaAnimator()))
        }
    }

    /**
     * Runs in viewModelScope rather than the view's lifecycle scope, so an event keeps being
     * handled even if the view is destroyed meanwhile.
     */
    fun handleAction(action: LoyaltyEvent) {
        viewModel.run {
            viewModelScope.launch { handleEvent(action) }
        }
    }

    override fun restartApp() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let { it.relaunchApp() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ScrollListener, otherwise this cast throws ClassCastException
        // during attach.
        listener = context as ScrollListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment never receives onCreateOptionsMenu, and the profile menu
        // is not shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.profile, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both tracking calls run on every view creation, so returning to this screen after its
        // view was destroyed counts again.
        component.trackCount(R.string.account_page_title)
        component.trackValue(R.string.account_page_title, null, null)
        binding = LoyaltyBaseBinding.inflate(inflater, container, false)

        // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it
        // on the next start, so the flow is collected anew each time the screen becomes visible.
        viewLifecycleOwner.lifecycleScope.apply {
            launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.getStateFlow().collect { loyaltyState ->

                        when (loyaltyState) {
                            is ProfileLoyaltyDisplayState.Show -> loyaltyState.let { state ->
                                binding!!.apply {
                                    // The three outcomes: Hidden removes the row; a
                                    // PlaceholderBadge shows the row but hides the badge, leaves
                                    // the banner unclickable and sets a 0 margin; any other badge
                                    // is bound at SMALL size, makes the banner clickable and sets
                                    // a 16 margin.
                                    when (val loyaltyDisplayState = state.loyaltyDisplayState) {
                                        is LoyaltyLevelState.Show -> loyaltyDisplayState.let {
                                            // For example, a Show state carrying a real badge
                                            // takes the else branch, so levelBadge becomes VISIBLE
                                            // and infoBarrier gets setDpMargin(16).
                                            when (val badge = it.loyaltyLevel) {
                                                is LoyaltyBadge.PlaceholderBadge -> {
                                                    vlpItemContainer.visibility = View.VISIBLE
                                                    userBannerContainer.isClickable = false
                                                    infoBarrier.setDpMargin(0)
                                                    levelBadge.visibility = View.GONE
                                                }
                                                else -> {
                                                    vlpItemContainer.visibility = View.VISIBLE
                                                    levelBadge.bind(
                                                        badge,
                                                        LoyaltyLevelBadge.Size.SMALL
                                                    )
                                                    userBannerContainer.isClickable = true
                                                    infoBarrier.setDpMargin(16)
                                                    levelBadge.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                        is LoyaltyLevelState.Hidden -> {
                                            // Each branch writes the same four properties, so a
                                            // switch between states never leaves values from the
                                            // previous one behind.
                                            vlpItemContainer.visibility = View.GONE
                                            userBannerContainer.isClickable = false
                                            infoBarrier.setDpMargin(0)
                                            levelBadge.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                            else -> {
                                // other states leave the loyalty section unchanged
                            }
                        }
                    }
                }
            }
        }

        // fetch initial state for this screen
        handleAction(LoyaltyEvent.Load.INSTANCE)

        // The binding was assigned just above, so this !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so no later callback reaches views that are being torn down;
        // callbacks arriving after this throw on binding!!.
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Starts invisible; showLoading(false) fades it in.
            linearLayout.alpha = 0.0f
            val interactor = presenter.interactor
            // Binds with dataSource.current() and observer, which the extensions below resolve to
            // transferDataSource.transferAssets as an Observable and assetSelections; this runs
            // again on every view creation.
            interactor.bind(interactor.dataSource.current(), interactor.observer)
            // Records two tap events, resets the component, then runs the interactor's logout,
            // which the extension below maps to refreshTransferAssets.
            signOutTextView.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_sign_out_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                component.trackTap(
                    R.string.account_tapped_logout_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                component.reset()
                hideKeyboard()
                presenter.run {
                    // The disposable is handed to the presenter; results are observed on the main
                    // thread, onLogoutStarted runs on subscribe, onLogoutFinished runs on success,
                    // error or disposal, onLoggedOut only on success, and errors go to
                    // ErrorLogger.LOG_DEFAULT.
                    addDisposable(
                        interactor.logout()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe { onLogoutStarted() }
                            .doFinally { onLogoutFinished() }
                            .subscribe({ onLoggedOut() }, ErrorLogger.LOG_DEFAULT)
                    )
                }
            }

            // Unlike most rows, this one records no tap event before delegating.
            bankAccounts.setThrottledClick {
                hideKeyboard()
                presenter.onBankAccountsClick()
            }

            // Like the rows after it: record a tap with the page title, hide the keyboard, then
            // hand off to the presenter.
            transferFunds.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_transfer_assets_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                presenter.onTransferFundsClick()
            }

            lorlaTia.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_recurring_buys_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                presenter.onLorlaTiaClick()
            }
            // onExternalLinkOpened runs before the URL is opened; if navigator is null, only that
            // callback runs.
            nodeBlogTextView.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_view_node_blog,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                presenter.run {
                    onExternalLinkOpened()
                    navigator?.openUrl(stringProvider.getString(R.string.profile_node_blog_url))
                }
            }
            history.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_history_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                presenter.onHistoryClick()
            }
            profileSettings.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_setting_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                // navigateTo here is the extension below, which passes false and null as the extra
                // arguments.
                presenter.navigator?.navigateTo(ProfileSettingsScreen())
            }
            earnBitcoin.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_rewards_program_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                presenter.onReferFriendClick()
            }
            welneVex.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_crypto_interest_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                presenter.onWelneVexClick()
            }
            // This row and the header banner below both send the same Dismiss event, each with its
            // own tracking string.
            vlpItemContainer.setThrottledClick {
                component.trackTap(
                    R.string.account_tapped_loyalty_program_button,
                    R.string.account_page_title,
                    null,
                    null
                )
                hideKeyboard()
                handleAction(LoyaltyEvent.Dismiss.INSTANCE)
            }
            userBannerContainer.setThrottledClick {
                component.trackTap(R.string.account_tapped_header, R.string.account_page_title, null, null)
                hideKeyboard()
                handleAction(LoyaltyEvent.Dismiss.INSTANCE)
            }
            // Records no tap event; otherwise it follows the blog row's external-link path with
            // the promotions URL.
            promotions.setThrottledClick {
                hideKeyboard()
                presenter.run {
                    onExternalLinkOpened()
                    navigator?.openUrl(stringProvider.getString(R.string.promotions_url))
                }
            }
            helpTextView.setThrottledClick {
                component.trackTap(R.string.account_tapped_help_button, R.string.account_page_title, null, null)
                hideKeyboard()
                presenter.navigator?.navigateTo(HelpScreen())
            }
        }
    }

    /**
     * Always false for this screen.
     */
    override val isRetryEnabled: Boolean get() {
        return false
    }

    override fun reset() {
        // Does nothing when there is no view.
        binding?.scrollContainer?.smoothScrollTo(0, 0)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}

// The profile rows the layout holds but its binding class does not bind (looked up by id).
private val LoyaltyBaseBinding.vlpItemContainer: View get() = root.findViewById(R.id.vlpItemContainer)
/**
 * Each access repeats findViewById on the root, with no caching; if an id is missing, reading the
 * non-null View type throws.
 */
private val LoyaltyBaseBinding.userBannerContainer: View get() = root.findViewById(R.id.userBannerContainer)
private val LoyaltyBaseBinding.signOutTextView: View get() = root.findViewById(R.id.signOutTextView)
private val LoyaltyBaseBinding.bankAccounts: View get() = root.findViewById(R.id.bankAccounts)
private val LoyaltyBaseBinding.lorlaTia: View get() = root.findViewById(R.id.lorlaTia)
private val LoyaltyBaseBinding.nodeBlogTextView: View get() = root.findViewById(R.id.nodeBlogTextView)
private val LoyaltyBaseBinding.history: View get() = root.findViewById(R.id.history)
private val LoyaltyBaseBinding.profileSettings: View get() = root.findViewById(R.id.profileSettings)
private val LoyaltyBaseBinding.earnBitcoin: View get() = root.findViewById(R.id.earnBitcoin)
private val LoyaltyBaseBinding.welneVex: View get() = root.findViewById(R.id.welneVex)
private val LoyaltyBaseBinding.promotions: View get() = root.findViewById(R.id.promotions)
private val LoyaltyBaseBinding.helpTextView: View get() = root.findViewById(R.id.helpTextView)

// The account view model's user-info source and the relay the presenter shows it from.
private val TransferViewModel.dataSource get() = transferDataSource
/**
 * The interactor binding in onViewCreated reads its starting source through this conversion.
 */
private fun app.account.SessionStore.current() = transferAssets.toObservable()
private val TransferViewModel.observer get() = assetSelections
/**
 * Fills the two extra navigateTo parameters with false and null for every call made from this
 * fragment.
 */
private fun Navigator.navigateTo(screen: Screen) = navigateTo(screen, false, null)
private fun Navigator.openUrl(url: String) = openExternalUrl(url)
/**
 * The sign-out row's logout call resolves here to refreshTransferAssets.
 */
private fun TransferViewModel.logout() = refreshTransferAssets()
