/*
 * Shows an error or warning dialog built from a DialogScreen stored in the fragment arguments
 * under "screen". onCreate records a screen view when the DialogScreen has an analytics page id,
 * then applies the dialog theme. onViewCreated fills the header, title, description and up to two
 * buttons from the same argument, which is reread through getScreenArgument on each use. Every
 * button tap goes through handleButton, which turns a DialogButton into navigation, an external
 * link or a dismiss, using the injected routerFactory and analyticsModule.
 */
package com.ralrotec.ui.dialogs.error

import com.ralrotec.ui.utils.hideView
import com.ralrotec.ui.utils.setClickableText
import com.ralrotec.ui.utils.setOptionalText
import com.ralrotec.ui.utils.bindDialogType
import com.ralrotec.ui.utils.setDialogTheme
import com.ralrotec.ui.utils.inflateDialogLayout
import app.analytics.AnalyticsModule2 as AnalyticsModule
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.ralrotec.R
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.setTitleStyle
import com.ralrotec.utils.setThrottledClick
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
     * Returns null when there are no arguments or the "screen" value is not a DialogScreen;
     * callers fall back to defaults or hidden views in that case.
     */
    fun getScreenArgument(): DialogScreen? = arguments?.get("screen") as? DialogScreen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getScreenArgument()?.analyticsPageName?.let { analyticsModule.trackScreen(it, null) }
        setDialogTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflateDialogLayout(inflater, container)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        // A tap on the root view closes the dialog
        view.setThrottledClick {
            hideKeyboard()
            // The keyboard is hidden first, then a navigator built for this fragment goes back.
            routerFactory.createFragmentNavigator(this).goBack()
        }

        // With no screen argument the header is styled as a warning.
        val dialogType = getScreenArgument()?.type ?: DialogType.WARNING
        // requireViewById throws if the layout from inflateDialogLayout lacks the id, so every id
        // looked up here must exist in that layout.
        requireView().requireViewById<View>(R.id.layoutCoreDialogHeaderLine).let { lineView ->
            requireView().requireViewById<ImageView>(R.id.layoutCoreDialogHeaderImage).let { imageView ->
                bindDialogType(dialogType, lineView, imageView)
            }
        }
        requireView().requireViewById<TextView>(R.id.layoutCoreDialogTitle).let { textView ->
            setTitleStyle(textView)
        }
        requireView().requireViewById<TextView>(R.id.layoutCoreDialogDescription).let { descriptionView ->
            descriptionView.setOptionalText(getScreenArgument()?.message)
        }

        // Each read calls getScreenArgument again; any of the three buttons may be null.
        val getPrimaryButton = getScreenArgument()?.primaryButton
        val getDismissButton = getScreenArgument()?.dismissButton
        val getSecondaryButton = getScreenArgument()?.secondaryButton

        // Without a primary button the dismiss button takes the primary slot
        getPrimaryButton?.let { primaryButton ->
            requireView().requireViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).let {
                it.setClickableText(primaryButton.buttonName) { handleButton(this, primaryButton) }
            }
        } ?: getDismissButton?.let {   dismissButton ->

            requireView().requireViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).let {

                // In the primary slot the DismissButton still goes through handleButton, so a tap
                // logs the tap event and dismisses. When a primary button exists, this method does
                // not show the dismiss button at all.
                it.setClickableText(dismissButton.buttonName) {
                    handleButton(this, dismissButton)
                }
            }
        } ?: requireView().requireViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).hideView()

        // The secondary slot is a TextView and is hidden when the screen has no secondary button.
        getSecondaryButton?.let { secondaryButton ->
            requireView().requireViewById<TextView>(R.id.layoutCoreDialogButtonSecondary).let {
                it.setClickableText(secondaryButton.buttonName) { handleButton(this, secondaryButton) }
            }
        } ?: requireView().requireViewById<TextView>(R.id.layoutCoreDialogButtonSecondary).hideView()

    }

    companion object {

        /**
         * Dispatches one tap. A fresh navigator is built per call, and the when needs no else
         * branch because DialogButton is sealed.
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
                    // The tap is logged only when the screen has a page id, and it is logged
                    // before the dialog closes.
                    fragment.getScreenArgument()?.analyticsPageName?.let {
                        fragment.analyticsModule.trackTap(R.string.tapped_got_it, it, null, null)
                    }
                    // Closes the dialog directly, unlike the root-view tap, which goes back
                    // through the navigator.
                    fragment.dismiss()
                }
            }
        }
    }
}
