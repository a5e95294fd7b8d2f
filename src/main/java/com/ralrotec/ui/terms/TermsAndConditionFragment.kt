/*
 * Shows a list of terms documents and drives the screen from a view model by sending it actions
 * and collecting two flows: view states that redraw the screen and one-off effects that navigate.
 * Each user action is launched in the view model's scope, so it keeps running after the view goes
 * away. Collection of both flows runs only while the view lifecycle is at least STARTED and
 * restarts on each return to that state. Setup ends by logging properties and sending a Close
 * action.
 */
package com.ralrotec.ui.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.shared.SharedHelpers.Companion.createAlphaAnimator
import com.ralrotec.R
import com.ralrotec.utils.setThrottledClick
import app.databinding.ContentListBinding
import app.navigation.NavigationEvent
import extensions.addDivider
import extensions.hideKeyboard
import app.base.Injectable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.terms.Document2
import app.terms.TermsAction
import app.terms.TermsAndConditionBaseFragment
import app.terms.TermsEffect
import app.terms.TermsViewState
import views.hideAll
import views.toggleAnimated
import views.toggleEnabled

class TermsAndConditionFragment : TermsAndConditionBaseFragment(), Injectable {

    val isToolbarVisible: Boolean = true

    private val viewModel: TermsAndConditionViewModel by viewModels()
    private var binding: ContentListBinding? = null
    private var adapter: TermsAndConditionAdapter? = null

    /**
     * Builds a new list on every read from the current binding, so it can only be read between
     * onCreateView and the point where binding is cleared.
     */
    val buttonViews: List<View>
        get() = listOf(
                binding!!.toolbar,
                binding!!.bodyLayout,
                binding!!.divider,
                binding!!.headerLayout)

    fun allowsBackNavigation(): Boolean = false

    /**
     * Runs in the view model's scope rather than the view's, so an action still finishes if the
     * fragment is stopped or destroyed meanwhile.
     */
    private fun sendAction(action: TermsAction) {
        viewModel.viewModelScope.launch {
            viewModel.handleAction(action)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ContentListBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroy() {
        binding = null
        adapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerview.addDivider(R.drawable.list_item_divider)

        val state = viewModel.state()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect {
                    when (it) {
                        is TermsViewState.Loading -> {
                            removeErrorView()
                            // Only the first load hides the content views; later loads leave them
                            // visible and show just the progress bar.
                            if (it.isInitialLoading) {
                                hideAll(buttonViews)
                            }
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                        is TermsViewState.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            removeErrorView()
                            // Fades the content views in with one alpha animator each; they may
                            // have been hidden by an initial load or a body error.
                            val animators = buttonViews.map { it.createAlphaAnimator() }
                            playAnimations(animators)

                            // Each Success builds a fresh adapter from its documents, and a tap on
                            // a document goes to viewDocument.
                            adapter = TermsAndConditionAdapter(it.documents, this@TermsAndConditionFragment::viewDocument)
                            binding!!.recyclerview.adapter = adapter

                            // Accept-all is made enabled when the state allows it; otherwise it
                            // goes through toggleAnimated with both flags true.
                            when {
                                it.acceptAllEnabled -> toggleEnabled(binding!!.acceptAll)
                                else -> toggleAnimated(binding!!.acceptAll, true, true)
                            }
                        }
                        is TermsViewState.Error -> {
                            binding!!.progressBar.visibility = View.GONE
                            // A body loading error hides the content and puts a full-screen error
                            // view over the root, whose retry sends Continue; any other error goes
                            // to showError.
                            if (it.isBodyLoadingError) {
                                hideAll(buttonViews)
                                showErrorView(it.error, binding!!.root as ViewGroup, R.color.background_light) {
                                    sendAction(TermsAction.Continue.instance)
                                }
                            } else {
                                showError(it.error)
                            }
                        }
                    }
                }
            }
        }

        val effects = viewModel.effects()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effects.collect {
                    when (it) {
                        is TermsEffect.Dismiss -> {
                            // The next screen comes from the "screen" argument; if it is missing,
                            // is not a TermsAndConditionScreen, or has no nextScreen, the effect
                            // navigates back.
                            val nextScreen = (arguments?.get("screen") as? TermsAndConditionScreen)?.nextScreen
                            if (nextScreen != null) {
                                viewModel.navigationDelegate.navigate(NavigationEvent.ScreenNavigation(nextScreen))
                            } else {
                                viewModel.navigationDelegate.navigate(NavigationEvent.Back.INSTANCE)
                            }
                        }
                    }
                }
            }
        }

        // Throttled, so rapid repeated taps do not send several AcceptAll actions.
        binding!!.acceptAll.setThrottledClick {
            acceptAll()
        }

        viewModel.logProperties(null)
        sendAction(TermsAction.Close.instance)
    }

    /**
     * Hides the keyboard before the view model handles the document action, since both run in one
     * coroutine.
     */
    private fun viewDocument(document: Document2) {
        viewModel.viewModelScope.launch {
            this@TermsAndConditionFragment.hideKeyboard()
            viewModel.handleAction(TermsAction.ViewDocument(document))
        }
    }

    private fun acceptAll() {
        hideKeyboard()
        viewModel.viewModelScope.launch {
            viewModel.handleAction(TermsAction.AcceptAll.instance)
        }
    }

}
