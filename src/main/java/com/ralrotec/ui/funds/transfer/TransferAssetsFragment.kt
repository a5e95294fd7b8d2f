/*
 * Lists four transfer item views, each wired to one eligibility check, and passes their taps to
 * the view model. onCreateView must run before onViewCreated, because it creates the view model
 * and the binding that the listeners and observers use. A tap does nothing while isLoading is
 * true. Otherwise the tap is tracked, and the check either runs at once when eligibility is known
 * or is stored as lastCheck while loading is set. Navigation events are consumed once and handed
 * to a fragment navigator.
 */
package com.ralrotec.ui.funds.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.ralrotec.R
import com.ralrotec.ui.funds.transfer.list.TransferAssetsItemView
import app.databinding.TransferFundsBindingBase
import app.base.Injectable
import extensions.trackTap
import javax.inject.Inject
import app.navigation.RouterFactory
import app.funds.transfer2.TransferAssetsFragmentBase
import app.funds.transfer2.TransferAssetsViewModel
import app.funds.transfer2.TransferAssetsViewModelFactory.TransferAssetsAssistedFactory
import app.funds.transfer2.TransferEligibilityCheck

/**
 * Represents a fragment that allows users to select the transfer option for assets.
 */
class TransferAssetsFragment : TransferAssetsFragmentBase(), Injectable {

    /**
     * Properties
     */
    lateinit var viewModel: TransferAssetsViewModel
    private var _binding: TransferFundsBindingBase? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var factory: TransferAssetsAssistedFactory

    @Inject
    lateinit var navigationRouterFactory: RouterFactory

    /**
     * Lazy, so arguments are read on first use in onCreateView; a missing or
     * non-TransferAssetsScreen "screen" argument makes the !! throw.
     */
    private val viewModelFactory by lazy {
        factory.create((arguments?.get("screen") as? TransferAssetsScreen)!!)
    }

    /**
     * Navigates back on back pressed event.
     */
    override fun onBackPressed(): Boolean {
        trackTap()
        viewModel.logTap()
        navigationRouterFactory.createFragmentNavigator(this).goBack()

        // Returning true reports the back press as handled.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoped to this fragment, so the same view model instance outlives recreated views.
        viewModel = ViewModelProvider(this, viewModelFactory).get(TransferAssetsViewModel::class.java)
        viewModel.logProperties(null)
        _binding = TransferFundsBindingBase.inflate(inflater, container, false)
        setTransferAssetListItemClickListener(
            binding.depositUsdItemView,
            TransferEligibilityCheck.FiatTransferCheck.FiatDepositCheck.instance
        )
        setTransferAssetListItemClickListener(
            binding.withdrawUsdItemView,
            TransferEligibilityCheck.FiatTransferCheck.FiatWithdrawCheck.instance
        )
        setTransferAssetListItemClickListener(
            binding.receiveCryptoItemView,
            TransferEligibilityCheck.ZalneLorCheck.TorriVikCheck.instance
        )
        setTransferAssetListItemClickListener(
            binding.sendCryptoItemView,
            TransferEligibilityCheck.ZalneLorCheck.EvmeBexCheck.instance
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Navigation happens only when getContentIfNotHandled returns non-null content.
        viewModel.navigationEvents.observe(viewLifecycleOwner, { screen ->
            screen.getContentIfNotHandled()?.let { navigationRouterFactory.createFragmentNavigator(this).navigateTo(it, false, null) }
        })
        viewModel.isLoading.observe(viewLifecycleOwner, {
            // Only an explicit false enables the items; true or null leaves them as they are.
            if (it == false) {
                binding.run {
                    listOf(
                        depositUsdItemView,
                        withdrawUsdItemView,
                        receiveCryptoItemView,
                        sendCryptoItemView
                    ).forEach { assetView ->
                        assetView.isEnabled = true
                    }
                }
            }
        })
    }

    fun setTransferAssetListItemClickListener(
        view: TransferAssetsItemView,
        assetTransfer: TransferEligibilityCheck
    ) {
        view.setOnClickListener {
            // Ignore taps while an eligibility check is still loading
            if (viewModel.isLoading.value != true) {
                trackTap()
                viewModel.analyticsModule.trackTap(
                    assetTransfer.actionTitleRes,
                    R.string.transfer_assets_page_title, null, null
                )
                // With eligibility known, the check runs now; otherwise loading is set to true and
                // the check is stored in lastCheck.
                val eligibility = viewModel.eligibility
                if (eligibility != null) {
                    viewModel.checkEligibility(assetTransfer)
                } else {
                    viewModel.loading.value = true
                    viewModel.lastCheck = assetTransfer
                }
            }
        }
    }
}
