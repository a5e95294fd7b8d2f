/*
 * Splash fragment with login and sign-up buttons, acting as the SplashView that its presenter
 * drives through animateButtonsIn, showUpdateAvailableDialog and navigateNext. initialPresenter is
 * built lazily from the factory and the "screen" argument, while the lateinit presenter is what
 * taps and navigation use. The view binding exists only between onCreateView and onDestroyView.
 * Dismissing the suggested-update dialog leads back into navigateNext, which chooses the
 * authorized or unauthorized destination.
 */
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
import androidx.databinding.DataBindingUtil
import app.databinding.WelcomeBinding
import extensions.hideKeyboard
import routing.SplashDestination
import splash.SplashPresenter
import splash.SplashView
import ui.ColorStyle
import app.shared.SharedHelpers

class SplashFragment : SplashFragmentBase(),
    SplashView,
    UpdateAvailableDialogFragment.UpdateAvailableListener {

    private var _binding: WelcomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    lateinit var factory: SplashPresenter.SplashPresenterFactory

    /**
     * Built on first access; falls back to SplashScreen(null) when the "screen" argument is
     * missing or of another type, and needs factory set before then.
     */
    @JvmField
    val initialPresenter: Lazy<SplashPresenter> = lazy {
        factory.create((arguments?.get("screen") as? SplashScreen)
            ?: SplashScreen(null))
    }

    /**
     * Must be assigned before any button tap or navigateNext call, or access throws.
     */
    lateinit var presenter: SplashPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component.trackScreen(R.string.launch_page_title, null)

        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigator is nullable, so when it is null a tap only hides the keyboard and logs the
        // tap.
        binding.loginButton.fadeOnClick {
            hideKeyboard()
            presenter.apply {
                analyticsModule.trackTap(R.string.launch_tapped_login_button, R.string.launch_page_title, null, null)
                navigator?.open(LoginScreen(false))
            }
        }

        binding.signUpButton.fadeOnClick {
            hideKeyboard()
            presenter.apply {
                analyticsModule.trackTap(R.string.launch_tapped_sign_up_button, R.string.launch_page_title, null, null)
                navigator?.navigateTo(RegistrationEmailScreen.Check(false), true, null)
            }
        }
    }

    override fun animateButtonsIn() = binding.run {
        // Guard keeps later calls from re-running the animation once the group is visible.
        if (!buttonGroup.isVisible) {
            buttonGroup.isVisible = true
            with(SharedHelpers) { topContainer.fadeIn() }
            val list = listOf(loginButton, signUpButton, logo, topContainer)
            for (item in list) {
                // Each view fades to full opacity over 300 ms after a 350 ms delay.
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
        // Cleared so the binding is not held after the view is destroyed.
        _binding = null
    }

    public override var loadingState: ColorStyle = ColorStyle.TransparentStyle.INSTANCE

    /** Once the suggested-update dialog is closed, the splash screen goes on as without it. */
    override fun onDismissed() {
        navigateNext()
    }

    override fun navigateNext() {
        presenter.run {
            // Authorization state is read at call time, so the destination reflects the current
            // login state.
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
            // The Suggest action travels in the dialog's arguments under the "arg.action" key.
            val bundle = Bundle(1)
            bundle.putParcelable("arg.action", action)
            fragment.arguments = bundle
            fragment.show(fragmentManager, "TAG_UPDATE_AVAILABLE_DIALOG_FRAGMENT")
        }
    }
}
