/*
 * Hosts an embedded chat widget on the help screen and shows an error pop-up when the widget's web
 * view reports a loading error. The view's error callback calls loadingErrorCallback, which exists
 * only between onStart and onStop and sets the view model flag to true. The collector started in
 * onCreateView sees that flag, navigates to the error pop-up and resets it. The pop-up's GoToFAQ
 * action, handled by the listener set in onCreate, leaves this screen and opens the FAQ link.
 */
package com.ralrotec.ui.help.adachat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import extensions.hideKeyboard
import app.databinding.AdaChatBaseBinding
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent
import app.navigation.RouterFactory
import app.ui.help.BaseHelpChatFragment
import com.ralrotec.R
import com.ralrotec.ui.dialogs.issue.ButtonAction
import com.ralrotec.ui.dialogs.issue.Dialog
import com.ralrotec.ui.dialogs.issue.PopUpDialogScreen
import com.ralrotec.ui.utils.setDialogActionListener
import com.ralrotec.utils.addPaddedClickableView
import javax.inject.Inject
import kotlinx.coroutines.launch
import support.ada.embed.widget.AdaEmbedView

class HelpChatFragment : BaseHelpChatFragment() {
    private val viewModel: HelpChatViewModel by viewModels()

    @Inject
    lateinit var routerFactory: RouterFactory
    @Inject
    lateinit var navigationActionDelegate: NavigationDispatcher

    /**
     * Set in onStart and cleared in onStop, so a load error reported while the fragment is stopped
     * is dropped and never raises the flag.
     */
    private var loadingErrorCallback: (() -> Unit)? = null
    /**
     * Non-null only from onCreateView until onDestroyView; every `!!` below relies on being called
     * inside that window.
     */
    private var binding: AdaChatBaseBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only ButtonAction.GoToFAQ is acted on; any other action coming back from the pop-up is
        // ignored.
        setDialogActionListener {
            if (it is ButtonAction.GoToFAQ) {
                hideKeyboard()
                // onClickOpenLink suspends to emit navigation events, so it runs in the fragment's
                // lifecycle scope.
                lifecycleScope.launch {
                    onClickOpenLink(R.string.profile_faq_url)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component.trackValue(R.string.help_page_title, null, null)
        binding = AdaChatBaseBinding.inflate(
            inflater,
            container,
            false
        )
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The collection runs only while the view is STARTED. The flag is reset once the
                // pop-up is shown, so a restarted collection does not show it again.
                viewModel.started.collect {
                    if (it) {
                        // The chat failed to load: show the error pop-up
                        val screen = PopUpDialogScreen(Dialog.Error.VoyagerChatError)
                        // The navigation action uses the screen's iconResId, or 0 when the screen
                        // has none.
                        routerFactory.createFragmentNavigator(this@HelpChatFragment)
                            .handle(NavigationEvent.Action(screen.iconResId ?: 0, screen))
                        viewModel.startedState.value = false
                    }
                }
            }
        }
        return binding!!.root
    }

    private suspend fun onClickOpenLink(linkResId: Int) {
        // The back event is emitted before the open-URL event, and the URL comes from the given
        // string resource.
        navigationActionDelegate.emitEvent(NavigationEvent.Back.INSTANCE)
        navigationActionDelegate.emitEvent(NavigationEvent.OpenUrl(getString(linkResId)))
    }

    override fun onDestroyView() {
        // The embed view is emptied and destroyed before the binding is dropped, because it cannot
        // be reached once binding is null.
        binding!!.adaChatFrame.removeAllViews()
        binding!!.adaChatFrame.destroy()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        loadingErrorCallback = {
            viewModel.startedState.value = true
        }
    }

    override fun onStop() {
        super.onStop()
        loadingErrorCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!!
        // A tap is tracked first, then the activity's back handling runs; if the fragment has no
        // activity, nothing is navigated.
        binding.closeChatButton.addPaddedClickableView {
            hideKeyboard()
            component.trackTap(
                R.string.help_tapped_close,
                R.string.help_chat_title,
                null,
                null
            )
            activity?.onBackPressed()
        }

        // Errors go through loadingErrorCallback rather than straight to the view model, so they
        // only count while the fragment is started.
        binding.adaChatFrame.setWebViewLoadingErrorCallback {
            loadingErrorCallback?.invoke()
        }

        binding.adaChatFrame.a(
            AdaEmbedView.Settings("YOUR_ADA_HANDLE", "", "", "", "en", emptyMap(), false, 15000)
        )
    }

    /**
     * The help chat never shows the bottom navigation.
     */
    fun showsBottomNavigation(): Boolean = false

    companion object {
        const val DEFAULT_FLAGS3 = 0
    }
}
