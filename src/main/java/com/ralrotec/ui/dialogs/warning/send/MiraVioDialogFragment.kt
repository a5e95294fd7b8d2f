/*
 * Before-you-continue dialog that builds a MiraVioViewModel from the MiraVioScreen passed in the
 * arguments. Its initial callback sends a load event. While the view is started, it collects UI
 * state and fills the subtitle with the asset sign and chain name when a ShowState arrives. Cancel
 * and Continue buttons send cancel and continue events. Every event is launched on the view
 * model's own scope.
 */
package com.ralrotec.ui.dialogs.warning.send

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.ui.utils.viewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import miravio.MiraVioEvent
import miravio.MiraVioFragmentBase
import miravio.MiraVioState
import miravio.MiraVioViewModel

class MiraVioDialogFragment : MiraVioFragmentBase() {

    /**
     * Must be injected before viewModel is first read, because the delegate below calls
     * factory.create.
     */
    @Inject
    lateinit var factory: MiraVioViewModel.MiraVioViewModelFactory
    /**
     * Creation needs both the injected factory and the screen argument, so the first access fails
     * if either one is missing.
     */
    val viewModel: MiraVioViewModel by viewModelFactory { factory.create(screen) }

    /**
     * Requires a MiraVioScreen under the "screen" argument. Throws on first access if it
     * is missing or of another type.
     */
    private val screen: MiraVioScreen by lazy {
        (arguments?.get("screen") as? MiraVioScreen)!!
    }

    @DrawableRes
    override val iconResId: Int = R.drawable.ic_account_approved

    @StringRes
    override fun getTitleResId(): Int = R.string.warning_before_you_continue_title

    /**
     * Sends LoadEvent through handleAction. When it runs is decided by the base class.
     */
    override val initialViewCallback: () -> Unit = { handleAction(MiraVioEvent.LoadEvent.INSTANCE) }

    // Forwards the action to the view model on its own scope.
    private fun handleAction(action: MiraVioEvent) {
        viewModel.run {
            // viewModelScope is not tied to the view's lifecycle, so event handling keeps going
            // after the dialog's view is destroyed, until the view model is cleared.
            viewModelScope.launch { handleEvent(action) }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base creates the view first, because binding and the button helpers below depend on
        // it.
        super.onCreateView(inflater, container, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED, is cancelled when the view
            // drops below it, and ends when the view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState().collect { state ->
                    when (state) {
                        is MiraVioState.ShowState -> {
                            // The string is formatted with the asset sign and chain name, then
                            // parsed as HTML. The single-argument fromHtml is deprecated, which is
                            // why the warning is suppressed.
                            @Suppress("DEPRECATION")
                            binding.subtitleText.setText(
                                Html.fromHtml(
                                    getString(
                                        R.string.receive_warning_body,
                                        state.assetSign,
                                        state.chainName
                                    )
                                )
                            )
                        }
                        is MiraVioState.HiddenState -> {}
                    }
                }
            }
        }

        // Cancel uses the tertiary slot, while Continue below uses the primary one.
        setUpTertiaryButton(R.string.cancel) { handleAction(MiraVioEvent.CancelEvent.INSTANCE) }
        setUpPrimaryButton(R.string.button_text_continue) { handleAction(MiraVioEvent.ContinueEvent.INSTANCE) }
        // Called on every view creation, so recreating the view logs again.
        viewModel.logProperties(null)

        return binding.root
    }

    override fun onDestroyView() {
        // Adds nothing to the base class's teardown.
        super.onDestroyView()
    }
}
