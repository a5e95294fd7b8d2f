/*
 * Shows the screen confirming that debit registration is finished. onCreateView inflates the
 * binding, hands it the view model, and fills the header's image, title, body and link text from
 * resources. It also wires the link to the view model's USDC explainer action. The binding is held
 * only between onCreateView and onDestroyView. Back presses go through the view model to the card
 * home screen.
 */
package com.ralrotec.ui.debit.registration.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.debit.registration.DebitRegistrationCompletedFragmentBase
import com.ralrotec.R
import com.ralrotec.utils.addPaddedClickableView
import app.databinding.DebitRegistrationCompletedBinding
import extensions.logScreenView
import app.base.Injectable
import support.ThrottledClickListener

class DebitRegistrationCompletedFragment : DebitRegistrationCompletedFragmentBase(), Injectable {
    /**
     * Non-null only from onCreateView until onDestroyView, where it is cleared so the fragment
     * does not keep the destroyed view hierarchy alive.
     */
    private var binding: DebitRegistrationCompletedBinding? = null
    private val viewModelLazy by viewModels<DebitRegistrationCompletedViewModel>()

    // Back press is consumed and leads to the card home screen.
    override fun onBackPressed(): Boolean {
        viewModelLazy.onPrimaryCtaPressed()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DebitRegistrationCompletedBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // Gives the layout its view model so binding expressions in the layout can read it and
            // call it.
            viewModel = viewModelLazy

            contentLayout.learnMoreLink.text = resources.getString(R.string.debit_registration_complete_what_is_usdc)
            // Each accepted tap logs a screen view before asking the view model to open the
            // explainer.
            contentLayout.learnMoreLink.addPaddedClickableView(ThrottledClickListener {
                logScreenView()
                viewModelLazy.onWhatIsUsdcClick()
            })

            contentLayout.successImage.setImageDrawable(resources.getDrawable(R.drawable.debit_pre_reg_success))
            contentLayout.successImage.visibility = View.VISIBLE
            contentLayout.titleText.text = resources.getString(R.string.debit_registration_complete_title)
            contentLayout.bodyText.text = resources.getString(R.string.debit_registration_complete_body)
        }

        // Runs on every view creation, so the page properties are logged again whenever the view
        // is recreated.
        viewModelLazy.logProperties(null)

        // The assertion holds because binding was assigned just above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

// The names the completed screen reads the views of fragment_debit_registration_completed by.
private val DebitRegistrationCompletedBinding.contentLayout get() = header
/**
 * The link reuses the header's subtitle text view, and the success image reuses its image view.
 */
private val app.databinding.LottieInfoBaseBinding.learnMoreLink get() = subtitleText
private val app.databinding.LottieInfoBaseBinding.successImage get() = imageView
