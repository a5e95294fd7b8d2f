/*
 * Shows the loyalty program details screen. It builds its view model from the screen passed in the
 * arguments and binds that state into the layout. It also turns the view model's one-shot link,
 * navigation and error events into actions. Each event is consumed through contentIfNotHandled, so
 * a replayed event does nothing. The view model is created in onCreateView, so onViewCreated and
 * any click handler reading viewModel depend on that running first.
 */
package com.ralrotec.ui.loyalty.about

import extensions.hideKeyboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ralrotec.ui.activity.main.MainActivity
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.utils.openLinkOutsideApp
import app.ui.support.Event
import com.ralrotec.ui.currency.main.CurrencyScreen
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentLoyaltyRewardsBinding
import loyalty.details.LoyaltyProgramDetailsBaseFragment
import loyalty.details.LoyaltyProgramDetailsViewModelFactory
import grid.LoyaltyRewardsGridManager
import javax.inject.Inject
import app.navigation.Navigator
import app.navigation.RouterFactory
import loyalty.LoyaltyRewardsAdapter
import app.registration.hilt.ResultCallback

@AndroidEntryPoint
class LoyaltyProgramDetailsFragment : LoyaltyProgramDetailsBaseFragment() {

    private val viewModelFactory by lazy {
        // Throws if the arguments carry no LoyaltyProgramDetailsScreen under the key screen,
        // because the safe cast yields null and the !! then fails.
        factory.create((arguments?.get("screen") as? LoyaltyProgramDetailsScreen)!!)
    }

    lateinit var viewModel: LoyaltyProgramDetailsViewModel

    @JvmField var binding: FragmentLoyaltyRewardsBinding? = null
    @JvmField var dataLoader: LoyaltyRewardsGridManager? = null
    @JvmField var analyticsTracker: LoyaltyRewardsAdapter? = null

    @Inject
    lateinit var emailVerificationInterceptor: ResultCallback

    @Inject
    lateinit var navigationRouterFactory: RouterFactory
    /**
     * Each access builds a fresh navigator from the factory for this fragment.
     */
    private val navigationRouter: Navigator
        get() = navigationRouterFactory.createFragmentNavigator(this)

    @Inject
    lateinit var factory: LoyaltyProgramDetailsViewModelFactory.AssistedFactory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(LoyaltyProgramDetailsViewModel::class.java)

        binding = FragmentLoyaltyRewardsBinding.inflate(inflater, container, false)

        // The safe call keeps a late state update from failing once onDestroyView has cleared the
        // binding.
        viewModel.details.observe(viewLifecycleOwner) { state ->
            binding?.state = state
        }

        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding!!.primaryButton.setOnClickListener {
            hideKeyboard()
            viewModel.buyLoyaltyAssetClicked()
        }

        // If the host activity is not a MainActivity, the cast gives null and the link event stays
        // unconsumed.
        viewModel.link.observe(viewLifecycleOwner) { link ->
            (requireActivity() as? MainActivity)?.openLinkExternally(link)
        }

        viewModel.navigation.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let { screen ->
                // Currency screens require a verified e-mail before opening
                if (screen is CurrencyScreen) {
                    // The open action is passed as a lambda to the interceptor rather than run
                    // here directly.
                    emailVerificationInterceptor.onResult(navigationRouter) {
                        navigationRouter.open(screen)
                    }
                } else {
                    navigationRouter.open(screen)
                }
            }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            onError(error)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment itself stays
        // alive.
        binding = null
        analyticsTracker = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewModel is already set here because onCreateView runs before onViewCreated.
        viewModel.logProperties()

        binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /** Shows a load error once (the event is handed out only the first time). */
    private fun onError(error: Event<UserError>) {
        error.contentIfNotHandled?.let { showError(it) }
    }

    /** Opens the "how it works" link outside the app, once per event. */
    private fun MainActivity.openLinkExternally(link: Event<String>) {
        link.contentIfNotHandled?.let { openLinkOutsideApp(it, null) }
    }
}
