package com.ralrotec.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import app.splash.injection.SplashFragmentBase
import com.ralrotec.R
import com.ralrotec.ui.dialogs.error.UpdateAvailableDialogFragment
import com.ralrotec.ui.dialogs.error.Upgrade
import com.ralrotec.ui.login.LoginScreen
import com.ralrotec.ui.registration.email.RegistrationEmailScreen
import com.ralrotec.utils.fadeOnClick
import databinding.FragmentSplashBinding
import extensions.hideKeyboard
import routing.SplashDestination
import splash.SplashPresenter
import splash.SplashView
import ui.ColorStyle
import views.fadeIn

class SplashFragment : SplashFragmentBase(),
    SplashView,
    UpdateAvailableDialogFragment.UpdateAvailableListener {

    private var _binding: FragmentSplashBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; elsewhere the !! throws.
     */
    private val binding get() = _binding!!

    lateinit var factory: SplashPresenter.SplashPresenterFactory

    /**
     * Created on first access, so factory must be set by then; a missing or non-SplashScreen
     * "screen" argument falls back to SplashScreen(null).
     */
    private val initialPresenter by lazy {
        factory.create((arguments?.get("screen") as? SplashScreen)
            ?: SplashScreen(null))
    }

    lateinit var presenter: SplashPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so the screen is logged again whenever the view is
        // recreated.
        component.logScreen(R.string.launch_page_title, null, null)

        _binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginButton.fadeOnClick {
            hideKeyboard()
            presenter.apply {
                getAnalyticsModule().logAction(R.string.launch_tapped_login_button, R.string.launch_page_title, null, null)
                // When navigator is null the tap is still logged but opens nothing.
                navigator?.open(LoginScreen(false))
            }
        }

        binding.signUpButton.fadeOnClick {
            hideKeyboard()
            presenter.apply {
                getAnalyticsModule().logAction(R.string.launch_tapped_sign_up_button, R.string.launch_page_title, null, null)
                navigator?.navigateTo(RegistrationEmailScreen.Check(false), true)
            }
        }
    }

    override fun animateButtonsIn() = binding.run {
        // Visibility doubles as a flag, making repeat calls no-ops.
        if (!buttonGroup.isVisible) {
            buttonGroup.isVisible = true
            splashBackground.fadeIn()
            val list = listOf(loginButton, signUpButton, logo, splashBackground)
            // Each view fades to full opacity over 300 ms after a 350 ms delay.
            for (item in list) {
                item.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(350)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun getLoadingState(): ColorStyle = ColorStyle.TransparentStyle

    override fun navigateNext() {
        presenter.run {
            // Authorization is read at call time, so the destination reflects the current login
            // state.
            openDestination(
                if (interactor.authManager.isUserAuthorized()) SplashDestination.Launch.Next.Authorized()
                else SplashDestination.Launch.Next.Unauthorized()
            )
        }
    }

    override fun showUpdateAvailableDialog(downloadUrl: String) {
        val fragmentManager = childFragmentManager
        val action = Upgrade.Suggest(downloadUrl)
        // Only one update dialog is shown at a time
        if (fragmentManager.findFragmentByTag("TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT") == null) {
            val fragment = UpdateAvailableDialogFragment()
            val bundle = Bundle(1)
            bundle.putParcelable("arg.action", action)
            fragment.arguments = bundle
            fragment.show(fragmentManager, "TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT")
        }
    }
}
