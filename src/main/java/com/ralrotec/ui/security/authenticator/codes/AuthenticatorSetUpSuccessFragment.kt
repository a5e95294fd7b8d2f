/*
 * Shows the authenticator secret key and recovery codes passed in the screen argument, and lets
 * the user copy them, print them or open a help page. The view binding lives from onCreateView to
 * onDestroyView, and onViewCreated wires every click handler through it. Leaving the screen goes
 * through navigateNext in one of two ways. The continue button only works once the checkbox is
 * ticked, and a back press first raises a warning dialog whose primary button copies the codes
 * before navigating.
 */
package com.ralrotec.ui.security.authenticator.codes

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.authenticator.HiltAuthenticatorSetUpSuccessFragment
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.ui.Dialog
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.setThrottledClick
import app.base.Injectable
import app.databinding.AuthenticatorSetUpBinding
import javax.inject.Inject
import app.navigation.RouterFactory
import androidx.print.PrintHelper
import app.camera.support.ChartIconFactory
import app.util.AppUtils

class AuthenticatorSetUpSuccessFragment : HiltAuthenticatorSetUpSuccessFragment(), Injectable, DefaultSimpleDialog.PrimaryButtonListener {

    companion object {
        private const val TAG_COPY_RECOVERY_CODES = "TAG_COPY_RECOVERY_CODES"
    }

    @Inject
    lateinit var routerFactory: RouterFactory

    private var binding: AuthenticatorSetUpBinding? = null
    /**
     * Reads the "screen" argument on every access and throws a NullPointerException if it is
     * missing or of another type.
     */
    private val screen: AuthenticatorSetUpSuccessScreen
        get() = (arguments?.get("screen") as? AuthenticatorSetUpSuccessScreen)!!

    /**
     * Returning true consumes the back press, so leaving this way only happens from
     * onPrimaryButtonClick after the dialog.
     */
    override fun onBackPressed(): Boolean {
        DefaultSimpleDialog.showFromFragment(this, DialogType.WARNING, getString(R.string.warning_backup_codes), TAG_COPY_RECOVERY_CODES, getString(R.string.copy_code_to_clipboard))
        return true
    }

    /**
     * Tags other than the copy tag are ignored. If the fragment has no context the copy is
     * skipped, but navigation still happens.
     */
    override fun onPrimaryButtonClick(tag: String) {
        when (tag) {
            TAG_COPY_RECOVERY_CODES -> {
                context?.let {
                    ChartIconFactory.copyToClipboard(it, getString(R.string.backup_codes_was_copied_to_clipboard), buildCodesText(screen))
                }

                navigateNext()
            }
        }
    }

    /**
     * Builds a label line, the key line and a second label line, then one line per code, each
     * ending with the platform line separator. For example, two codes give five lines.
     */
    private fun buildCodesText(screen: AuthenticatorSetUpSuccessScreen): String = buildString {
        append(getString(R.string.secret_key)).append(System.lineSeparator())
        append(screen.otpSecretKey).append(System.lineSeparator())
        append(getString(R.string.recovery_codes)).append(System.lineSeparator())
        for (code in screen.recoveryCodes) {
            append(code).append(System.lineSeparator())
        }
    }

    /**
     * A forced setup goes to the main screen with the authenticator success dialog. Otherwise it
     * simply pops back.
     */
    private fun navigateNext() {
        if (screen.forcedSetUp) {
            routerFactory.createFragmentNavigator(this).navigateTo(MainScreen(null, Dialog.TwoFactorAuthSuccess(OtpStatus.Type.AUTHENTICATOR)), false, null)
        } else {
            routerFactory.createFragmentNavigator(this).goBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Stores the binding in the field so that onViewCreated and the click handlers can reach
        // it.
        val binding = DataBindingUtil.inflate<AuthenticatorSetUpBinding>(inflater, R.layout.fragment_authenticator_set_up_success, container, false).apply { this@AuthenticatorSetUpSuccessFragment.binding = this }
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding here stops the destroyed view hierarchy from being held.
        // onViewCreated's binding!! relies on onCreateView having set it first.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The codes are joined with "\n" for display, while the copied text uses the system line
        // separator.
        binding.fragmentAuthenticatorSetUpSuccessCodesTextView.text = screen.recoveryCodes.joinToString("\n")
        binding.labelText.text = screen.otpSecretKey
        // LinkMovementMethod is needed for the ClickableSpan below to receive taps.
        binding.subtitleText.movementMethod = LinkMovementMethod.getInstance()
        val context = requireContext()
        val description = getString(R.string.save_codes_description)
        val clickListener: (View) -> Unit = { clickedView ->
            PopupFactory.showTextPopup(clickedView, getString(R.string.backup_codes_description))
        }
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_question)
        binding.subtitleText.text = if (drawable != null) {
            // Appends a clickable question icon after the description text
            val spannable = SpannableString(description + "  ")
            // ImageSpan draws nothing sensible without bounds, so they are set to the drawable's
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            for (span in arrayOf(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), ClickableSpanWrapper(clickListener))) {
                spannable.setSpan(span, spannable.length - 2, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable
        } else {
            description
        }
        binding.fragmentAuthenticatorSetUpSuccessShowCodesHelp.setThrottledClick {
            val url = resources.getString(R.string.two_step_verification_help_url)
            routerFactory.createFragmentNavigator(this@AuthenticatorSetUpSuccessFragment).openExternalUrl(url)
        }
        binding.fragmentAuthenticatorSetUpSuccessCopyCodesBtn.setThrottledClick {
            ChartIconFactory.copyToClipboard(this@AuthenticatorSetUpSuccessFragment, getString(R.string.backup_codes_was_copied_to_clipboard), buildCodesText(screen))
        }
        binding.fragmentAuthenticatorSetUpSuccessPrintCodesBtn.setThrottledClick {
            // Only the codes text view is rendered to the bitmap, so the printout leaves out the
            // secret key.
            val bitmap = AppUtils.createViewBitmap(binding.fragmentAuthenticatorSetUpSuccessCodesTextView)
            this@AuthenticatorSetUpSuccessFragment.context?.let {
                PrintHelper(it).printBitmap(getString(R.string.print_backup_codes), bitmap)
            }
        }
        binding.fragmentAuthenticatorSetUpSuccessContinueBtn.setThrottledClick {
            // Taps are ignored until the user ticks the checkbox.
            if (binding.optionCheckBox.isChecked) {
                navigateNext()
            }
        }
    }
}
