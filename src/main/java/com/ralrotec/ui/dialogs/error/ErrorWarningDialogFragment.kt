package com.ralrotec.ui.dialogs.error

import analytics.AnalyticsModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.ralrotec.R
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.createDialogView
import com.ralrotec.ui.utils.hideButton
import com.ralrotec.ui.utils.setButtonAction
import com.ralrotec.ui.utils.setDescription
import com.ralrotec.ui.utils.setHeaderType
import com.ralrotec.ui.utils.setTitleStyle
import com.ralrotec.ui.utils.setupDialog
import com.ralrotec.utils.setDebouncedClickListener
import app.dialogs.ErrorWarningDialogBase
import extensions.hideKeyboard
import javax.inject.Inject
import app.navigation.RouterFactory

class ErrorWarningDialogFragment : ErrorWarningDialogBase() {

    @Inject
    lateinit var routerFactory: RouterFactory

    @Inject
    lateinit var analyticsModule: AnalyticsModule

    /**
     * Null when there are no arguments or the "screen" entry is missing or not a DialogScreen;
     * every caller below falls back on that.
     */
    fun getScreenArgument(): DialogScreen? = arguments?.get("screen") as? DialogScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only when a page name is given, and again whenever the fragment is created anew,
        // such as on recreation.
        getScreenArgument()?.analyticsPageName?.let { analyticsModule.trackScreenViewEvent(it, null, null) }
        setupDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = createDialogView(this, inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        // A tap on the root view closes the dialog
        view.setDebouncedClickListener {
            hideKeyboard()
            routerFactory.createFragmentNavigator(this).goBack()
        }

        // With no screen argument the header falls back to the WARNING style.
        val dialogType = getScreenArgument()?.type ?: DialogType.WARNING
        requireView().findViewById<View>(R.id.layoutCoreDialogHeaderLine).let { lineView ->
            requireView().findViewById<ImageView>(R.id.layoutCoreDialogHeaderImage).let { imageView ->
                setHeaderType(dialogType, lineView, imageView)
            }
        }
        requireView().findViewById<TextView>(R.id.layoutCoreDialogTitle).let { textView ->
            setTitleStyle(textView)
        }
        requireView().findViewById<TextView>(R.id.layoutCoreDialogDescription).let { descriptionView ->
            setDescription(descriptionView, getScreenArgument()?.message)
        }

        // Each read goes back to the arguments; all three are null when no screen was passed.
        val getPrimaryButton = getScreenArgument()?.primaryButton
        val getDismissButton = getScreenArgument()?.dismissButton
        val getSecondaryButton = getScreenArgument()?.secondaryButton

        // Without a primary button the dismiss button takes the primary slot
        getPrimaryButton?.let { primaryButton ->
            requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).let {
                setButtonAction(
                    it,
                    primaryButton.buttonName
                ) { handleButton(this, primaryButton) }
            }
        } ?: getDismissButton?.let {   dismissButton ->

            requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).let {

                setButtonAction(
                    it,
                    dismissButton.buttonName
                ) {
                    handleButton(this, dismissButton)
                }
            }
        } ?: requireView().findViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).let(::hideButton)

        // The secondary slot has no fallback and is hidden when no secondary button is given. The
        // primary slot is hidden only when there is neither a primary nor a dismiss button.
        getSecondaryButton?.let { secondaryButton ->
            requireView().findViewById<TextView>(R.id.layoutCoreDialogButtonSecondary).let {
                setButtonAction(
                    it,
                    secondaryButton.buttonName
                ) { handleButton(this, secondaryButton) }
            }
        } ?: requireView().findViewById<TextView>(R.id.layoutCoreDialogButtonSecondary).let(::hideButton)

    }

    companion object {

        /**
         * Only a DismissButton closes the dialog and records a click; navigation and link buttons
         * leave it open. A new DialogButton subclass needs its own branch here.
         */
        @JvmStatic
        fun handleButton(
            fragment: ErrorWarningDialogFragment,
            button: DialogButton,
        ) {
            val navigator = fragment.routerFactory.createFragmentNavigator(fragment)
            when (button) {
                is DialogButton.NavigationButton -> navigator.open(button.screen)
                is DialogButton.LinkButton -> navigator.openExternalUrl(button.url)
                is DialogButton.DismissButton -> {
                    fragment.getScreenArgument()?.analyticsPageName?.let {
                        // The click is logged before dismiss(), and only when a page name was
                        // given.
                        fragment.analyticsModule.trackButtonClickEvent(it, R.string.tapped_got_it)
                    }
                    fragment.dismiss()
                }
            }
        }
    }
}
