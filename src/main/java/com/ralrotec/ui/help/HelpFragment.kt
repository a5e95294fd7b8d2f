/*
 * Builds the help page: links to FAQ, user agreement and terms of use, a version line, and a chat
 * button shown only when its feature flag is on. Each tap is reported through `component` before
 * navigating. `onCreateView` must run first because it assigns the binding that `onViewCreated`
 * and `onResume` use. `onViewCreated` wires the clicks once, while `onResume` re-checks the flag
 * on every return and replays the chat button's pop-in animation.
 */
package com.ralrotec.ui.help

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import help.BaseHiltHelpFragment
import com.ralrotec.R
import com.ralrotec.ui.help.adachat.HelpChatScreen
import com.ralrotec.utils.setThrottledClick
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.HelpBaseBinding
import com.ralrotec.utils.hideKeyboard
import app.featureflag.FeatureFlag
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.NavigationEvent
import app.navigation.RouterFactory

@AndroidEntryPoint
class HelpFragment : BaseHiltHelpFragment() {

    /**
     * Injected by Hilt; a new navigator is created from it for each navigation, bound to this
     * fragment.
     */
    @Inject
    lateinit var routerFactory: RouterFactory

    private lateinit var binding: HelpBaseBinding
    private val viewModel by viewModels<HelpViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Records the page view under the help page title each time the view is created.
        component.trackValue(R.string.help_page_title, null, null)
        binding = HelpBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting at zero scale keeps the chat button invisible until `onResume` animates it in.
        binding.helpChatButton.scaleX = 0f
        binding.helpChatButton.scaleY = 0f
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        binding.helpChatButton.setThrottledClick {
            // Hides the keyboard before leaving, hides the button, then navigates to the chat
            // screen.
            this@HelpFragment.hideKeyboard()
            component.trackTap(R.string.help_tapped_web_chat_button, R.string.help_page_title, null, null)
            binding.helpChatButton.hide()
            routerFactory.createFragmentNavigator(this@HelpFragment).handle(NavigationEvent.ScreenNavigation(HelpChatScreen))
        }
        binding.fragmentHelpFAQ.setThrottledClick {
            component.trackTap(R.string.help_tapped_faq, R.string.help_page_title, null, null)
            openLink(R.string.profile_faq_url, R.string.profile_faq)
        }
        binding.fragmentHelpUserAgreement.setThrottledClick {
            component.trackTap(R.string.help_tapped_user_agreement, R.string.help_page_title, null, null)
            openLink(R.string.user_agreement_url, R.string.user_agreement)
        }
        binding.fragmentHelpTermsOfUse.setThrottledClick {
            component.trackTap(R.string.help_tapped_terms, R.string.help_page_title, null, null)
            openLink(R.string.terms_of_use_url, R.string.terms_of_use)
        }

        // Only non-production builds show their flavor name in the version string
        val suffix = "production".capitalize()
        val buildSuffix = if (suffix == "Production") "" else suffix

        // Fills `app_version_string` with the suffix, the version name and the build number as
        // text.
        binding.versionText.text =
            getString(
                R.string.app_version_string,
                buildSuffix,
                "3.2.6",
                2298.toString()
            )
    }

    override fun onResume() {
        super.onResume()
        // The flag is checked on each resume, so the button follows flag changes made while the
        // page was away.
        if (viewModel.featureFlagService.isEnabled(FeatureFlag.HelpChatFlag.instance)) {
            binding.helpChatButton.isEnabled = true
            binding.helpChatButton.visibility = View.VISIBLE
            // Resetting to zero here makes the animation replay from nothing on every resume.
            binding.helpChatButton.scaleX = 0f
            binding.helpChatButton.scaleY = 0f
            lifecycleScope.launch {
                // After a 300 ms pause the button grows from 0 to 1.5 times its size, then settles
                // back to 1 over 400 ms.
                delay(300)
                ObjectAnimator.ofPropertyValuesHolder(
                    binding.helpChatButton,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1.5f, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1.5f, 1f))
                    .apply {
                        duration = 400
                        interpolator = DecelerateInterpolator()
                        start()
                    }
            }
        } else {
            binding.helpChatButton.isEnabled = false
            // `GONE` also removes the button from the layout, not just from sight.
            binding.helpChatButton.visibility = View.GONE
        }
    }

    private fun openLink(@StringRes linkRes: Int, @StringRes titleRes: Int) {
        this.hideKeyboard()
        // Opens the resolved URL outside the app through the navigator.
        routerFactory.createFragmentNavigator(this@HelpFragment)
            .openExternalUrl(getString(linkRes))
    }
}
