/*
 * Fragment that shows the user's loyalty tier and its reward list, and carries out the navigation
 * and error events its view model publishes. onCreateView must run first: it builds the view model
 * from the screen argument and attaches the reward adapter, and onViewCreated then observes the
 * view model's live data and wires the clicks. onDestroyView drops the binding and adapter, which
 * is why observers reach them through null-safe calls. Navigation to a currency screen is routed
 * through the injected result callback instead of being performed directly.
 */
package com.ralrotec.ui.loyalty.mylevel

import app.analytics.trackTap

import loyalty3.LoyaltyRewardAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrotec.R
import com.ralrotec.ui.currency.main.CurrencyScreen
import com.ralrotec.ui.loyalty.about.LoyaltyProgramDetailsScreen
import com.ralrotec.utils.addPaddedClickableView
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LoyaltyLevelBaseBinding
import app.ui.support.Event
import extensions.addDivider
import com.ralrotec.utils.hideKeyboard
import app.registration.hilt.ResultCallback
import javax.inject.Inject
import loyalty2.LoyaltyLevelBaseFragment
import loyalty2.MyLoyaltyLevelViewModelFactory
import app.navigation.NavigationEvent
import app.navigation.RouterFactory
import lifecycle.delegates.DelegateRegistry
import app.navigation.Navigator
import com.ralrotec.ui.error.UserError
import loyalty3.LoyaltyRewardListItem

@AndroidEntryPoint
class MyLoyaltyLevelFragment : LoyaltyLevelBaseFragment() {

    @Inject
    lateinit var factory: MyLoyaltyLevelViewModelFactory.ScreenFactory

    @Inject
    lateinit var navigationRouterFactory: RouterFactory

    @Inject
    lateinit var emailVerificationInterceptor: ResultCallback

    /**
     * The arguments must hold the screen object under SCREEN; if it is absent or of another type,
     * the !! throws on first access, which happens in onCreateView.
     */
    private val viewModelFactory: MyLoyaltyLevelViewModelFactory by lazy {
        factory.create((arguments?.get(SCREEN) as? MyLoyaltyLevelScreen)!!)
    }
    lateinit var viewModel: MyLoyaltyLevelViewModel
    @JvmField var adapter: LoyaltyRewardAdapter? = null

    @JvmField var binding: LoyaltyLevelBaseBinding? = null

    override fun installPlugins(plugins: DelegateRegistry) {
        super.installPlugins(plugins)
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider hands back the instance already stored for this fragment, so the
        // factory is only used the first time and the view model outlives view recreation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MyLoyaltyLevelViewModel::class.java)
        binding = LoyaltyLevelBaseBinding.inflate(inflater, container, false)
        binding!!.benefitsList.apply {
            // The same adapter is kept in the field, so lists later delivered by the campaign
            // observer reach the list on screen.
            adapter = LoyaltyRewardAdapter(null, 1).also { this@MyLoyaltyLevelFragment.adapter = it }
            layoutManager = LinearLayoutManager(requireContext())
            addDivider(R.drawable.list_item_divider)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these releases the destroyed view; any later callback finds null and does
        // nothing.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.logProperties(null)

        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView and are
        // registered again for each new view.
        viewModel.tierLevelLiveData.observe(viewLifecycleOwner, com.ralrotec.ui.loyalty.about.LoyaltyObserver(this, 1))
        viewModel.campaignItemsLiveData.observe(viewLifecycleOwner) { adapter?.submitList(it) }
        viewModel.progressStateLiveData.observe(viewLifecycleOwner, loyalty2.ViewStateObserver(this, 0))
        viewModel.navigationEventsLiveData.observe(viewLifecycleOwner) {
            // Only content that getContentIfNotHandled still yields is acted on, so a redelivered
            // event does not navigate twice.
            it.getContentIfNotHandled()?.let { event ->
                // Currency screens require a verified e-mail before navigating
                if (event is NavigationEvent.ScreenNavigation && event.screen is CurrencyScreen) {
                    // The navigation itself is passed as a lambda, so whether and when it runs is
                    // decided by the callback; the lambda builds its own navigator when it does.
                    emailVerificationInterceptor.onResult(navigationRouterFactory.createFragmentNavigator(this)) {
                        navigationRouterFactory.createFragmentNavigator(this).navigate(event)
                    }
                } else {
                    navigationRouterFactory.createFragmentNavigator(this).navigate(event)
                }
            }
        }
        viewModel.errorEventsLiveData.observe(viewLifecycleOwner) {
            // A non-null error replaces the header text with its message.
            it?.getContentIfNotHandled()?.let { error -> binding?.error = error }
        }

        binding!!.actionButton.setOnClickListener {
            hideKeyboard()
            viewModel.buyLoyaltyAssetClicked()
        }
        binding!!.viewTiers.addPaddedClickableView {
            hideKeyboard()
            val model = viewModel
            model.analyticsModule.trackTap(
                R.string.user_loyalty_tapped_view_tiers,
                R.string.user_loyalty_status_page_name
            )
            // The tiers tap writes straight into the view model's navigation live data, so the
            // observer above performs the navigation like any other event.
            model.mutableNavigationEvents.value =
                Event(NavigationEvent.ScreenNavigation(LoyaltyProgramDetailsScreen))
        }
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    companion object {
        /**
         * Argument key read by the lazy view model factory.
         */
        const val SCREEN = "screen"

        /** The companion value the Java observers read before each update (unused there). */
        const val defaultValue = 0
    }
}

/** Runs the view model's navigation event on the fragment's navigator. */
private fun Navigator.navigate(event: NavigationEvent) = handle(event)

/** Shows the reward rows of the user's tier. */
private fun LoyaltyRewardAdapter.submitList(list: List<LoyaltyRewardListItem?>?) {
    // The list is replaced, not merged: [a, null, b] leaves items a and b, and a null list leaves
    // it empty, followed by a full redraw.
    items.clear()
    list?.filterNotNull()?.let { items.addAll(it) }
    notifyDataSetChanged()
}

/** A load error, shown as the header text. */
private var LoyaltyLevelBaseBinding.error: UserError?
    get() = null
    set(value) {
        // The getter always returns null, so only writes matter, and a null write leaves the
        // header text unchanged.
        if (value != null) headerText.text = value.message
    }
