/*
 * Shows a popup as either an action sheet or a typed dialog (warning, success, ask or error),
 * chosen from the screen argument in the fragment arguments. onCreateView picks the layout from
 * whether the screen has an action sheet, and onViewCreated fills in that layout's views from the
 * same screen. If the argument is missing, or it has neither an action sheet nor a dialog, the
 * views stay empty and an exception is recorded to Crashlytics. Every button tap and every cancel
 * goes through handleAction. The two injected fields are lateinit, so reading them before
 * injection throws.
 */
package com.ralrotec.ui.dialogs.issue

import com.ralrotec.ui.utils.setTitleStyle
import com.ralrotec.ui.utils.bindDialogType
import com.ralrotec.ui.utils.hideView
import com.ralrotec.ui.utils.setClickableText
import com.ralrotec.ui.utils.setOptionalText
import com.ralrotec.ui.utils.setTextOrGone
import com.ralrotec.ui.utils.setDialogTypeBackground
import com.ralrotec.utils.setThrottledClick
import com.ralrotec.ui.utils.inflateDialogLayout
import com.ralrotec.ui.utils.setDialogTheme
import app.analytics.AnalyticsModule2
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.bundleOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralrotec.R
import com.ralrotec.ui.utils.DialogType
import popup.BaseHiltDialogFragment
import javax.inject.Inject
import timber.log.Timber as Logger2
import app.navigation.RouterFactory
import androidx.fragment.app.setFragmentResult
import extensions.hideKeyboard

class PopupDialogFragment : BaseHiltDialogFragment() {
    /**
     * Lazy, so the bundle is read on first access only; a missing bundle, a missing key or a value
     * of another type all give null instead of throwing.
     */
    private val screen: PopUpDialogScreen? by lazy {
        arguments?.get("screen") as? PopUpDialogScreen
    }

    @Inject lateinit var analyticsModule: AnalyticsModule2
    @Inject lateinit var routerFactory: RouterFactory

    /**
     * Cancelling is reported as ButtonAction.Cancel, so the caller gets a result through the same
     * path as a button tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        handleAction(ButtonAction.Cancel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The action sheet takes precedence: any screen with an actionSheet inflates the action
        // sheet layout, and everything else, including a null screen, gets the dialog layout from
        // inflateDialogLayout. onViewCreated must therefore look up ids from whichever layout was
        // chosen here.
        return when {
            screen?.actionSheet != null -> {
                setDialogTheme()

                inflater.inflate(R.layout.layout_action_sheet, container, false)
            }
            else -> inflateDialogLayout(inflater, container)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local copy lets the null check below smart-cast, which the lazy delegated property
        // itself does not allow.
        val screen = this.screen

        // Nothing is bound in this case; the layout still shows, and the problem is only logged
        // and recorded.
        if (screen == null) {
            Logger2.d("Screen is null for issue dialog fragment.")
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("Screen is null for issue dialog fragment."))
            return
        }

        val actionSheet = screen.actionSheet
        val dialog = screen.dialog

        // Uses the same order as onCreateView, so a screen with both an actionSheet and a dialog
        // binds the action sheet views that were inflated there.
        when {
            actionSheet != null -> {
                requireView().requireViewById<TextView>(R.id.layoutActionSheetTitle).text =
                    getString(actionSheet.title)

                with(requireView().requireViewById<TextView>(R.id.layoutActionSheetButtonPrimary)) {
                    text = getString(actionSheet.primaryButtonText)

                    // Both action sheet buttons hide the keyboard before passing their action on.
                    this.setThrottledClick {
                        hideKeyboard()
                        handleAction(actionSheet.primaryButtonAction)
                    }
                }

                with(requireView().requireViewById<TextView>(R.id.layoutActionSheetButtonSecondary)) {
                    text = getString(actionSheet.secondaryButtonText)

                    this.setThrottledClick {
                        hideKeyboard()
                        handleAction(actionSheet.secondaryButtonAction)
                    }
                }
            }

            dialog != null -> {
                // Only dialogs track a screen view; action sheets do not.
                analyticsModule.trackScreen(dialog.pageNameAnalytics, null)
                // This is an exhaustive when over the Dialog subtypes with no else branch, so a
                // new subtype will not compile until it is mapped here.
                val dialogType = when (dialog) {
                    is Dialog.Warning -> DialogType.WARNING
                    is Dialog.Success -> DialogType.SUCCESS
                    is Dialog.Ask -> DialogType.ASK
                    is Dialog.Error -> DialogType.ERROR
                }

                when {
                    // Warning, Success and Error bind both the header line and the header image.
                    // Ask only sets the header line background and leaves the image as the layout
                    // defines it.
                    dialog is Dialog.Warning -> {
                        val headerLineView: View =
                            requireView().requireViewById(R.id.layoutCoreDialogHeaderLine)
                        val headerImageView: ImageView =
                            requireView().requireViewById(R.id.layoutCoreDialogHeaderImage)
                        bindDialogType(dialogType, headerLineView, headerImageView)
                    }

                    dialog is Dialog.Ask -> {
                        val headerLineView: View =
                            requireView().requireViewById(R.id.layoutCoreDialogHeaderLine)
                        headerLineView.setDialogTypeBackground(dialogType)
                    }

                    dialog is Dialog.Success -> {
                        val headerLineView: View =
                            requireView().requireViewById(R.id.layoutCoreDialogHeaderLine)
                        val headerImageView: ImageView =
                            requireView().requireViewById(R.id.layoutCoreDialogHeaderImage)
                        bindDialogType(dialogType, headerLineView, headerImageView)
                    }

                    dialog is Dialog.Error -> {
                        val headerLineView: View =
                            requireView().requireViewById(R.id.layoutCoreDialogHeaderLine)
                        val headerImageView: ImageView =
                            requireView().requireViewById(R.id.layoutCoreDialogHeaderImage)
                        bindDialogType(dialogType, headerLineView, headerImageView)
                    }
                }

                // A dialog that is not cancelable ignores back presses and outside taps, so
                // onCancel does not report Cancel for it.
                isCancelable = dialog.isCancelable

                val titleView: TextView = requireView().requireViewById(R.id.layoutCoreDialogTitle)
                setTitleStyle(titleView)
                // titleText is null when the dialog has no title resource.
                val titleText = dialog.title?.let { getString(it) }
                requireView().requireViewById<TextView>(R.id.layoutCoreDialogTitle).setTextOrGone(
                    titleText
                )

                // A description resource takes precedence over the free-text message. For example,
                // a description resource together with message "x" shows the resource text. With
                // neither one set, setOptionalText receives null.
                val descriptionText = dialog.description?.let { getString(it) } ?: dialog.message
                val descriptionView: TextView =
                    requireView().requireViewById(R.id.layoutCoreDialogDescription)
                descriptionView.setOptionalText(descriptionText)

                // Without primaryButtonText, the primary button keeps its layout state. With text
                // but no primaryButtonAction, a tap only hides the keyboard and the dialog stays
                // open.
                if(dialog.primaryButtonText != null) {
                    val primaryButtonText = getString(dialog.primaryButtonText!!)
                    val primaryButton: AppCompatButton =
                        requireView().requireViewById(R.id.layoutCoreDialogButtonPrimary)
                    primaryButton.setClickableText(primaryButtonText) {
                        hideKeyboard()
                        dialog.primaryButtonAction?.let {
                            hideKeyboard()
                            handleAction(it)
                        }
                    }
                }

                // also returns its non-null receiver, so the run branch executes only when
                // secondaryButtonText is null, and it hides the button. With text but no
                // secondaryButtonAction, a tap does nothing.
                dialog.secondaryButtonText?.also {
                    val secondaryButtonText = getString(it)
                    val secondaryButton: TextView =
                        requireView().requireViewById(R.id.layoutCoreDialogButtonSecondary)
                    secondaryButton.setClickableText(secondaryButtonText) {
                        val action = dialog.secondaryButtonAction
                        if (action != null) {
                            hideKeyboard()
                            handleAction(action)
                        }
                    }
                } ?: run {
                    val secondaryButton: TextView =
                        requireView().requireViewById(R.id.layoutCoreDialogButtonSecondary)
                    secondaryButton.hideView()
                }
            }
            else -> {
                // Reached when a screen exists but has neither an actionSheet nor a dialog; the
                // dialog layout stays unbound.
                Logger2.d("No action sheet or dialog given")
                FirebaseCrashlytics.getInstance()
                    .recordException(IllegalStateException("No action sheet or dialog given"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Tracks the tap, closes the dialog and hands the chosen action back as a fragment result.
    private fun handleAction(buttonAction: ButtonAction) {
        // The tap is tracked only when the action has an analytics event. The page name comes from
        // the screen's dialog and is null when the screen has no dialog, as with action sheets.
        buttonAction.analyticsEvent?.let {
            analyticsModule.trackTap(
                it.toInt(),
                screen?.dialog?.pageNameAnalytics,
                null,
                null
            )
        }

        // Back navigation is requested before the result is set.
        routerFactory.createFragmentNavigator(this@PopupDialogFragment).goBack()

        // The listener registered for "ISSUE_DIALOG_REQUEST" reads the ButtonAction from
        // "ISSUE_DIALOG_ACTION_TAKEN". bundleOf throws for value types a Bundle cannot hold, so
        // ButtonAction must be one that it can.
        setFragmentResult(
            "ISSUE_DIALOG_REQUEST",
            bundleOf(
                "ISSUE_DIALOG_ACTION_TAKEN" to buttonAction
            )
        )
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
