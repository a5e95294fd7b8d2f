/*
 * Shows the authenticator setup step: it draws the otpauth URL as a square QR code and shows the
 * secret as text. From here the user can copy the secret, share the URL, open help, or continue.
 * All data comes from the SetUpAuthenticatorScreen stored in the "screen" argument. The QR group
 * is shown by the scan buttons and hidden by tapping its background or pressing back. Otherwise,
 * back opens a warning dialog, and that dialog calls back into onSecondaryButtonClick. Continue
 * removes this screen and opens the verification-code confirm screen with the same data.
 */
package com.ralrotec.ui.security.authenticator.setup

import share.ShareContent

import app.camera.support.ChartIconFactory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import app.authenticator.HiltSetUpAuthenticatorFragment
import app.databinding.PromptBindingBase
import app.base.Injectable
import app.ui.handlers.BackButtonClickListener
import app.ui.AppUtils
import app.navigation.RouterFactory

import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.ui.MainScreen
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.security.authenticator.setup.tips.SetupTipsDialogFragment
import com.ralrotec.ui.security.code.VerificationCodeScreen
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.ui.utils.shareText
import com.ralrotec.utils.setThrottledClick

import javax.inject.Inject
import kotlin.math.min

/**
 * Fragment that sets up two-step verification with an authenticator.
 */
class SetUpAuthenticatorFragment : HiltSetUpAuthenticatorFragment(), Injectable,
    SetupTipsDialogFragment.SetupTipsListener, DefaultSimpleDialog.PrimaryButtonListener,
    DefaultSimpleDialog.SecondaryButtonListener {

    @Inject
    lateinit var routerFactory: RouterFactory

    private var _binding: PromptBindingBase? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Called through the SetupTipsListener interface; it shares the otpauth URL under a title.
     * Nothing happens while the fragment has no activity.
     */
    override fun onSetupConfirmed() {
        activity?.shareText(ShareContent(getString(R.string.set_up_in_authenticator), screen.otpAuthUrl))
    }

    override fun onSetupCancelled() {
        routerFactory.createFragmentNavigator(this).goBack()
    }

    /**
     * Re-read on every access and forced non-null, so the fragment must be created with a
     * SetUpAuthenticatorScreen under "screen" or this throws.
     */
    private val screen: SetUpAuthenticatorScreen
        get() = (arguments?.get("screen") as? SetUpAuthenticatorScreen)!!

    private fun setQrCodeVisible(visible: Boolean) {
        // onBackPressed reads the same visibility flag to decide whether back only closes the QR
        // overlay.
        binding.fragmentSetUpAuthenticatorQrCodeGroup.isVisible = visible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = PromptBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener(BackButtonClickListener(this, 9))

        binding.fragmentSetUpAuthenticatorSetUpHelp.setThrottledClick {
            routerFactory.createFragmentNavigator(this)
                .openExternalUrl(getString(R.string.two_step_verification_help_url))
        }

        binding.fragmentSetUpAuthenticatorCopySecretBtn.setThrottledClick {
            ChartIconFactory.copyToClipboard(requireContext(), getString(R.string.secret_was_copied_to_clipboard), screen.otpAuthSecret)
        }

        binding.fragmentSetUpAuthenticatorScanQrCodeBtnText.setThrottledClick {
            setQrCodeVisible(true)
        }

        binding.fragmentSetUpAuthenticatorScanQrCodeBtnImage.setThrottledClick {
            setQrCodeVisible(true)
        }

        binding.fragmentSetUpAuthenticatorSetUpInAuthenticator.setThrottledClick {
            SetupTipsDialogFragment().show(childFragmentManager, null)
        }

        binding.fragmentSetUpAuthenticatorContinueBtn.setThrottledClick {
            // Goes back before opening the confirm screen, so this setup screen is not left
            // underneath it.
            routerFactory.createFragmentNavigator(this).goBack()

            routerFactory.createFragmentNavigator(this).open(
                VerificationCodeScreen.Confirm(
                    OtpStatus.Type.AUTHENTICATOR,
                    screen.recoveryCodes,
                    screen.otpAuthSecret,
                    screen.otpAuthUrl,
                    screen.operationId,
                    screen.firstSeUp,
                    screen.forcedSetUp,
                    screen.currentType
                )
            )
        }

        binding.fragmentSetUpAuthenticatorQrCodeBackground.setThrottledClick {
            setQrCodeVisible(false)
        }

        // Reads the argument once into a local for the text and QR rendering below.
        val screen = this.screen
        binding.messageTextView.text = screen.otpAuthSecret

        // The shorter display side keeps the square QR within the screen in either orientation;
        // for example, 1080x2340 pixels gives a 1080x1080 code.
        val size = min(resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
        AppUtils.renderQrCode(binding.fragmentSetUpAuthenticatorQrCodeImage, screen.otpAuthUrl, size, size)
    }

    override fun onPrimaryButtonClick(action: String) {
    }

    override fun onSecondaryButtonClick(action: String) {
        // Matches the action strings set by the dialog built in onBackPressed; any other string
        // does nothing.
        if (action == ACTION_CANCEL_FLOW) {
            routerFactory.createFragmentNavigator(this).goBack()
        } else if (action == ACTION_GO_TO_MARKET) {
            routerFactory.createFragmentNavigator(this)
                .navigateTo(
                    MainScreen(null),
                    true,
                    null
                )
        }
    }

    companion object {
        private const val ACTION_CANCEL_FLOW = "ACTION_CANCEL_FLOW"
        private const val ACTION_GO_TO_MARKET = "ACTION_GO_TO_MARKET"
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not hold the destroyed view.
        _binding = null
        super.onDestroyView()
    }

    /** The toolbar's back (BackButtonClickListener): the same as the system back. */
    fun handleBack() {
        onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        // A first back only closes an open QR overlay; the warning dialog appears only when the
        // overlay is hidden.
        if (binding.fragmentSetUpAuthenticatorQrCodeGroup.isVisible) {
            setQrCodeVisible(false)
        } else {
            // Without a current 2FA type, leaving the setup opens the main screen
            var actionExitPressed = ACTION_CANCEL_FLOW
            // SMS and AUTHENTICATOR keep ACTION_CANCEL_FLOW as the exit action; a null or any
            // other type switches it to ACTION_GO_TO_MARKET.
            val dialogMessageRes =
                when (screen.currentType) {
                    OtpStatus.Type.SMS -> {
                        R.string.warning_2fa_set_up_authenticator_from_sms
                    }
                    OtpStatus.Type.AUTHENTICATOR -> {
                        R.string.warning_2fa_set_up_authenticator_from_authenticator
                    }
                    else -> {
                        actionExitPressed = ACTION_GO_TO_MARKET
                        R.string.warning_2fa_set_up_authenticator_from_nothing
                    }
                }

            // The "complete setup" button is tagged ACTION_CANCEL_FLOW, but onPrimaryButtonClick
            // ignores it. The "cancel setup" button carries actionExitPressed to
            // onSecondaryButtonClick.
            DefaultSimpleDialog.showFromParent(
                this@SetUpAuthenticatorFragment,
                DialogType.WARNING,
                getString(dialogMessageRes),
                ACTION_CANCEL_FLOW,
                getString(R.string.complete_setup),
                actionExitPressed,
                getString(R.string.cancel_setup)
            )
        }

        // Both branches report back as handled.
        return true
    }
}
