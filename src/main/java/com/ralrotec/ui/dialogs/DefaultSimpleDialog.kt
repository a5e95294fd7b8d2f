/*
 * Shows a bottom-sheet dialog with an optional type header, title and message, plus up to two
 * buttons. Every companion show function passes its values to showInternal. showInternal dismisses
 * the dialog found under TAG, stores the values as fragment arguments and shows a new instance.
 * onViewCreated reads those arguments back and hides each part whose value is missing. A button
 * click reports its tag to a listener host, then dismisses the dialog and hides the keyboard.
 */
package com.ralrotec.ui.dialogs

import com.ralrotec.ui.utils.setClickableText
import com.ralrotec.ui.utils.setOptionalText
import com.ralrotec.ui.utils.hideView
import com.ralrotec.ui.utils.setTextOrGone
import com.ralrotec.ui.utils.bindDialogType
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralrotec.ui.utils.inflateDialogLayout
import com.ralrotec.ui.utils.setDialogTheme
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.base.BaseBottomSheet as BaseBottomSheetDialog
import com.ralrotec.R
import com.ralrotec.ui.utils.DialogType
import androidx.appcompat.app.AppCompatActivity
import extensions.hideKeyboard

class DefaultSimpleDialog : BaseBottomSheetDialog() {

    /**
     * The primary click goes to the parent fragment first. If the parent fragment is not a
     * listener, it goes to the activity.
     */
    interface PrimaryButtonListener {
        fun onPrimaryButtonClick(tag: String)
    }

    /**
     * Only a parent fragment is asked for this listener. An activity never receives secondary
     * clicks.
     */
    interface SecondaryButtonListener {
        fun onSecondaryButtonClick(tag: String)
    }

    companion object {
        /**
         * Used both as the fragment tag for show and for the lookup in showInternal.
         */
        private const val TAG = "DefaultSimpleDialog"
        /**
         * These keys store every value in the fragment arguments, not in fields. So the values are
         * still there when the fragment is recreated.
         */
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_PRIMARY_BUTTON_TAG = "KEY_PRIMARY_BUTTON_TAG"
        private const val KEY_PRIMARY_BUTTON_TEXT = "KEY_PRIMARY_BUTTON_TEXT"
        private const val KEY_SECONDARY_BUTTON_TAG = "KEY_SECONDARY_BUTTON_TAG"
        private const val KEY_SECONDARY_BUTTON_TEXT = "KEY_SECONDARY_BUTTON_TEXT"
        /**
         * Shows the dialog in the caller's childFragmentManager. That makes the caller the
         * dialog's parentFragment, which is where onViewCreated looks for the listener.
         */
        fun <T> showFromFragment(
            parentFragment: T,
            type: DialogType?,
            message: String,
            primaryButtonTag: String?,
            primaryButtonText: String?,
        ) where T : Fragment, T : PrimaryButtonListener {
            showInternal(
                fragmentManager = parentFragment.childFragmentManager,
                type = type,
                message = message,
                primaryButtonTag = primaryButtonTag,
                primaryButtonText = primaryButtonText
            )
        }

        /**
         * Requires both listener interfaces, because both buttons are always given a tag and text.
         */
        fun <T> showFromParent(
            parentFragment: T,
            type: DialogType?,
            message: String,
            primaryButtonTag: String,
            primaryButtonText: String,
            secondaryButtonTag: String,
            secondaryButtonText: String,
            title: String? = null,
            isCancelable: Boolean = true,
        ) where T : Fragment, T : PrimaryButtonListener, T : SecondaryButtonListener {
            showInternal(
                fragmentManager = parentFragment.childFragmentManager,
                type = type,
                message = message,
                primaryButtonTag = primaryButtonTag,
                primaryButtonText = primaryButtonText,
                secondaryButtonTag = secondaryButtonTag,
                secondaryButtonText = secondaryButtonText,
                title = title,
                isCancelable = isCancelable,
            )
        }

        /**
         * isRekeyClient is passed as isCancelable. When it is false, back and outside touches do
         * not close the dialog.
         */
        fun <T> showWithTags(
            fm: FragmentManager,
            type: DialogType?,
            message: String?,
            primaryButtonTag: String?,
            primaryButtonText: String?,
            isRekeyClient: Boolean,
        ) where T : AppCompatActivity, T : PrimaryButtonListener {
            showInternal(
                fragmentManager = fm,
                type = type,
                message = message,
                primaryButtonTag = primaryButtonTag,
                primaryButtonText = primaryButtonText,
                isCancelable = isRekeyClient,
            )
        }

        /**
         * The tag is also used as the button label. A null tag leaves the primary button without
         * both values, so it is hidden.
         */
        fun showWithTag(
            fm: FragmentManager,
            type: DialogType?,
            message: String?,
            tag: String?
        ) {
            showInternal(
                fragmentManager = fm,
                type = type,
                message = message,
                primaryButtonTag = tag,
                primaryButtonText = tag,
            )
        }

        /**
         * No tags are passed, so onViewCreated hides both buttons and only the header, message and
         * hidden title are shown.
         */
        fun showMessage(
            fm: FragmentManager,
            type: DialogType?,
            message: String
        ) {
            showInternal(
                fragmentManager = fm,
                type = type,
                message = message
            )
        }

        /**
         * Null arguments are stored as null entries. onViewCreated reads them back as null and
         * treats each as "not shown".
         */
        fun showInternal(
            fragmentManager: FragmentManager,
            type: DialogType?,
            message: String?,
            primaryButtonTag: String? = null,
            primaryButtonText: String? = null,
            secondaryButtonTag: String? = null,
            secondaryButtonText: String? = null,
            title: String? = null,
            isCancelable: Boolean = true,
        ) {
            // Because of the as? cast, a different fragment class registered under the same tag is
            // not dismissed.
            val previousDialog = fragmentManager.findFragmentByTag(TAG) as? DefaultSimpleDialog
            previousDialog?.dismissAllowingStateLoss()
            val newDialog = DefaultSimpleDialog()
            val bundleArgs = Bundle(6).apply {
                putSerializable(KEY_TYPE, type)
                putString(KEY_MESSAGE, message)
                putString(KEY_TITLE, title)
                putString(KEY_PRIMARY_BUTTON_TAG, primaryButtonTag)
                putString(KEY_PRIMARY_BUTTON_TEXT, primaryButtonText)
                putString(KEY_SECONDARY_BUTTON_TAG, secondaryButtonTag)
                putString(KEY_SECONDARY_BUTTON_TEXT, secondaryButtonText)
            }
            newDialog.arguments = bundleArgs
            // Set before show, so it applies when the dialog first appears.
            newDialog.isCancelable = isCancelable
            newDialog.show(fragmentManager, TAG)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogTheme()
    }

    /** The core dialog layout (header, title, description, two buttons) that onViewCreated fills. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateDialogLayout(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or non-DialogType value becomes null here. That null is passed on to
        // bindDialogType.
        val type = arguments?.getSerializable(DefaultSimpleDialog.KEY_TYPE) as? DialogType
        val message = arguments?.getString(DefaultSimpleDialog.KEY_MESSAGE)
        val title = arguments?.getString(DefaultSimpleDialog.KEY_TITLE)
        val primaryButtonTag = arguments?.getString(DefaultSimpleDialog.KEY_PRIMARY_BUTTON_TAG)
        val primaryButtonText = arguments?.getString(DefaultSimpleDialog.KEY_PRIMARY_BUTTON_TEXT)
        val secondaryButtonTag = arguments?.getString(DefaultSimpleDialog.KEY_SECONDARY_BUTTON_TAG)
        val secondaryButtonText = arguments?.getString(DefaultSimpleDialog.KEY_SECONDARY_BUTTON_TEXT)

        val headerLine = requireView()
            .requireViewById<View>(R.id.layoutCoreDialogHeaderLine)
        val headerImage = requireView()
            .requireViewById<ImageView>(R.id.layoutCoreDialogHeaderImage)
        bindDialogType(type, headerLine, headerImage)

        // Both null and empty titles hide the title view. Only a non-empty title is set as text.
        if(!title.isNullOrEmpty()) {
            requireView().requireViewById<TextView>(R.id.layoutCoreDialogTitle).setTextOrGone(title)
        } else {
            requireView().requireViewById<TextView>(R.id.layoutCoreDialogTitle).hideView()
        }
        requireView().requireViewById<TextView>(R.id.layoutCoreDialogDescription).setOptionalText(message)

        // Both the tag and the text must be non-null. For example, showFromFragment with a null
        // tag hides this button even when text is given.
        if (primaryButtonTag != null && primaryButtonText != null) {
            requireView().requireViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).setClickableText(primaryButtonText) {
                // The parent fragment gets the tag if it is a listener. Its Unit result stops the
                // elvis operator, so the activity is asked only when the parent is not a listener.
                // If neither is a listener, the click still dismisses the dialog.
                arguments?.getString(DefaultSimpleDialog.KEY_PRIMARY_BUTTON_TAG)?.let { tag ->
                    (parentFragment as? DefaultSimpleDialog.PrimaryButtonListener)?.onPrimaryButtonClick(tag)
                        ?: (activity as? DefaultSimpleDialog.PrimaryButtonListener)?.onPrimaryButtonClick(tag)
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still attached.
                dismissAllowingStateLoss()
                hideKeyboard()
            }

        } else {
            requireView().requireViewById<AppCompatButton>(R.id.layoutCoreDialogButtonPrimary).hideView()
        }

        if (secondaryButtonTag != null && secondaryButtonText != null) {
            requireView().requireViewById<TextView>(R.id.layoutCoreDialogButtonSecondary).setClickableText(secondaryButtonText) {
                // Unlike the primary button, there is no activity fallback. A host that is not a
                // SecondaryButtonListener fragment gets no callback, but the dialog still closes.
                arguments?.getString(DefaultSimpleDialog.KEY_SECONDARY_BUTTON_TAG)?.let { tag ->
                    (parentFragment as? DefaultSimpleDialog.SecondaryButtonListener)?.onSecondaryButtonClick(tag)
                }
                dismissAllowingStateLoss()
                hideKeyboard()
            }
        } else {
            requireView().requireViewById<TextView>(R.id.layoutCoreDialogButtonSecondary).hideView()
        }
    }
}
