/*
 * Drives an AssetDelistedViewModel that the injected factory builds from the "screen" argument.
 * Once the view exists it sends NextAsset. Each Show state fills the subtitle and reports that
 * symbol as viewed, and the button sends Dismiss. While the view is at least STARTED, the state
 * and the events are collected side by side, and an Idle event calls navigateBack.
 */
package com.ralrotec.ui.dialogs.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.ui.utils.viewModelFactory
import com.ralrotec.utils.setThrottledClick
import delisting.AssetDelistedState
import delisting.AssetDelistedViewModel
import delisting.InjectableWarningDialogFragment
import delisting.WarningEvent
import delisting.WarningState
import extensions.navigateBack
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The warning about assets being delisted: one asset at a time (its delisting and liquidation
 * dates), "got it" moves on to the next one; the dialog closes when none is left.
 */
class AssetDelistedWarningDialogFragment : InjectableWarningDialogFragment() {

    @Inject
    lateinit var factory: AssetDelistedViewModel.Factory

    /**
     * Built on first access, which must come after injection: factory is lateinit, and screen
     * throws if the argument is missing or is of another type.
     */
    val viewModel: AssetDelistedViewModel by viewModelFactory { factory.create(screen) }

    /** Requires an AssetDelistedWarningScreen under the "screen" argument. */
    private val screen: AssetDelistedWarningScreen by lazy {
        (arguments?.get("screen") as? AssetDelistedWarningScreen)!!
    }

    override fun getTitleResId(): Int = R.string.asset_delisted_warning_title

    /** The first asset is looked up once the view exists. */
    override val initialViewCallback: () -> Unit = { handleEvent(WarningEvent.NextAsset.INSTANCE) }

    private fun handleEvent(event: WarningEvent) {
        // Launched in the view model's scope, not the view's, so a handled event is not cut off
        // when the view goes away.
        viewModel.run { viewModelScope.launch { handleEvent(event) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Its returned view is discarded; binding.root is returned at the end instead.
        super.onCreateView(inflater, container, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collect suspends until its flow ends, so the state collector runs in its own
                // coroutine and the events collector below can start alongside it.
                launch {
                    viewModel.state.collect { state ->
                        if (state is AssetDelistedState.Show) {
                            binding.subtitleText.text = getString(
                                R.string.asset_delisted_warning_body, state.symbol, state.delistedDate, state.liquidationDate
                            )
                            handleEvent(WarningEvent.ViewedAssetWarning(state.symbol))
                        }
                    }
                }
                // Only an Idle event acts; every other event is ignored.
                viewModel.events.collect { event ->
                    if (event is WarningState.Idle) navigateBack()
                }
            }
        }
        binding.primaryButton.apply {
            setText(R.string.got_it)
            visibility = View.VISIBLE
            setThrottledClick { handleEvent(WarningEvent.Dismiss.INSTANCE) }
        }
        return binding.root
    }
}
