/*
 * Shows the security settings screen: a biometric switch and a list of verification types, backed
 * by a VerificationCodePresenter. The presenter pushes its state into the view through setState
 * and showLoading. Taps on the list go back to the presenter as verification requests. The
 * switch's listener is a SecurityToggleListener built on this fragment, and
 * requestBiometricConfirmation reports only a successful prompt to the presenter. The view binding
 * lives from onCreateView to onDestroyView, and every method that uses binding!! assumes the view
 * exists.
 */
package com.ralrotec.ui.profile.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import timber.log.Timber
import app.databinding.SecurityBaseBinding
import profilesecurity.ProfileSecurityFragmentBase
import profilesecurity.SecurityToggleListener
import app.security.SecurityTypeItem
import app.security.getDescription
import app.ui.createDividerDecoration
import app.ui.support.MainThreadExecutor
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.ui.security.SecurityVerificationTypeRecyclerAdapter
import com.ralrotec.ui.utils.PopupFactory
import com.ralrotec.utils.setThrottledClick
import otpverification.VerificationCodePresenter
import otpverification.VerificationCodeView

class ProfileSecurityFragment : ProfileSecurityFragmentBase(), VerificationCodeView {

    /**
     * Must be assigned before any adapter callback or biometric result runs, since both read it
     * directly and a lateinit read before assignment throws.
     */
    lateinit var presenter: VerificationCodePresenter

    /** The presenter the graph builds; the Moxy binder (ProfileSecurityPresenterProvider) hands it to the view. */
    lateinit var initialPresenter: VerificationCodePresenter

    /**
     * Built with the fragment, but its lambdas read presenter only when they are invoked.
     */
    @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
    private val securityVerificationTypeRecyclerAdapter = SecurityVerificationTypeRecyclerAdapter(
        onTypeSelected = { securityVerificationType ->
            if (presenter.state?.otpStatusType != securityVerificationType) {
                presenter.requestVerification(securityVerificationType)
            }
        },
        onAdditionalClick = { securityVerificationType ->
            when (securityVerificationType) {
                // The extra action re-requests authenticator verification only when authenticator
                // is already the current type. SMS has no extra action.
                OtpStatus.Type.AUTHENTICATOR -> {
                    presenter.state?.otpStatusType?.let { type ->
                        if (type == OtpStatus.Type.AUTHENTICATOR) {
                            presenter.requestVerification(type)
                        }
                    }
                }
                OtpStatus.Type.SMS -> Unit
            }
        },
        onQuestionClick = { securityVerificationType, anchorView ->
            PopupFactory.showTextPopup(anchorView, getDescription(resources, securityVerificationType, presenter.state?.phone))
        }
    )

    var pendingPresenter: VerificationCodePresenter? = null

    private var binding: SecurityBaseBinding? = null

    /**
     * The enabled value is applied only after a successful prompt. On an error or cancel, the
     * presenter's current state is reapplied instead.
     */
    override fun requestBiometricConfirmation(enabled: Boolean) {
        BiometricPrompt(
            this,
            MainThreadExecutor(),
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    Timber.w("Touch ID error: $errorCode, $errString")
                    presenter.applyState(presenter.state)
                    // No message when the prompt was dismissed with the negative button
                    if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                        // activity is null once the fragment is detached, and then no toast is
                        // shown.
                        activity?.let { Toast.makeText(it, errString, Toast.LENGTH_LONG).show() }
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    presenter.setTouchIdEnabled(enabled)
                }
            }).authenticate(BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.confirm_biometrics))
            .setDescription(getString(R.string.auth_confirm_change_biometrics_voyager_subtitle))
            .setNegativeButtonText(getString(R.string.cancel))
            .build())
    }

    /**
     * Held in one field so that setState can detach and reattach this same listener.
     */
    private val touchIdSwitchListener: CompoundButton.OnCheckedChangeListener = SecurityToggleListener(this)

    override fun showLoading(loading: Boolean) {
        // The switch is locked while loading, and these binding!! calls throw if made outside the
        // view's lifetime.
        binding!!.touchOrFaceSwitch.isEnabled = !loading
        binding!!.fragmentProfileSecurityProgressBar.isVisible = loading
    }

    override fun setState(touchIdEnabled: Boolean, securityTypes: List<SecurityTypeItem>) {
        // The listener is removed while isChecked is set, so a state update from the presenter is
        // not handled as a user toggle.
        binding!!.touchOrFaceSwitch.setOnCheckedChangeListener(null)
        binding!!.touchOrFaceSwitch.isChecked = touchIdEnabled
        binding!!.touchOrFaceSwitch.setOnCheckedChangeListener(touchIdSwitchListener)
        securityVerificationTypeRecyclerAdapter.items = securityTypes
        // The whole list is redrawn on every state update.
        securityVerificationTypeRecyclerAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        screenTracker.trackScreenTitle(R.string.security)

        //Inflate with xml
        val binding = SecurityBaseBinding.inflate(inflater, container, false)


        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held, and any binding!! call after this
        // point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding!!.fragmentProfileSecurityTouchOrFaceQuestion.setThrottledClick { anchor ->
            PopupFactory.showTextPopup(anchor, getString(R.string.touch_or_faceid_description))
        }
        // Attached here first, and setState later removes it and puts it back.
        binding!!.touchOrFaceSwitch.setOnCheckedChangeListener(touchIdSwitchListener)
        binding!!.fragmentProfileSecurityVerificationsTypesRecycler.run {
            adapter = securityVerificationTypeRecyclerAdapter
            layoutManager = LinearLayoutManager(context)
            // Adds dividers between the verification type rows.
            addItemDecoration(createDividerDecoration(requireContext()))
        }
    }
}

// The page-view tracker: the application's analytics component.
private val ProfileSecurityFragment.screenTracker get() = component
/**
 * Each tracked page id is sent together with the module's superProperties.
 */
private fun app.analytics.AnalyticsModule2.trackScreenTitle(pageId: Int) = trackScreen(pageId, superProperties)
