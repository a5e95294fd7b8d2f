/*
 * Builds an info dialog whose title view shows one styled text made of eleven string resources,
 * four of them passed through highlight to be bold and tinted. onCreateView inflates the binding,
 * logs analytics properties through the view model and sets the text. onDestroyView drops the
 * binding, so it is only usable between those two callbacks. A back press logs the page view and a
 * tap, then dispatches a Back navigation event.
 */
package com.ralrotec.ui.debit.home.funding

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ralrotec.R
import app.databinding.AppBarBaseBinding as DebitFundingInfoBinding
import app.base.Injectable
import tordevex.TordeVexInfoDialogBase
import extensions.logPageView
import javax.inject.Inject
import app.navigation.NavigationDispatcher
import app.navigation.NavigationEvent

class DebitCardFundingInfoFragment : TordeVexInfoDialogBase(), Injectable {

    /**
     * Fragment-scoped view model, created lazily on first access, which is the logProperties call
     * in onCreateView.
     */
    private val viewModel: DebitCardFundingInfoViewModel by viewModels()
    @Inject
    lateinit var navigationActionDelegate: NavigationDispatcher
    /**
     * Non-null only from onCreateView until onDestroyView; the !! dereferences below depend on
     * that order.
     */
    private var binding: DebitFundingInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DebitFundingInfoBinding.inflate(inflater, container, false)

        // Runs on every view creation, so recreating the view logs the properties again.
        viewModel.logProperties(null)

        binding!!.titleView.apply {
            // Segments are joined with no separators, so any spacing must already be inside the
            // strings; only parts 2, 5, 7 and 9 are highlighted.
            val builder = SpannableStringBuilder()
            builder.append(getString(R.string.debit_funding_info_body_1))
            builder.append(highlight(getString(R.string.debit_funding_info_body_2)))
            builder.append(getString(R.string.debit_funding_info_body_3))
            builder.append(getString(R.string.debit_funding_info_body_4))
            builder.append(highlight(getString(R.string.debit_funding_info_body_5)))
            builder.append(getString(R.string.debit_funding_info_body_6))
            builder.append(highlight(getString(R.string.debit_funding_info_body_7)))
            builder.append(getString(R.string.debit_funding_info_body_8))
            builder.append(highlight(getString(R.string.debit_funding_info_body_9)))
            builder.append(getString(R.string.debit_funding_info_body_10))
            builder.append(getString(R.string.debit_funding_info_body_11))
            // The SpannedString copy gives the view a fixed text with its spans rather than the
            // mutable builder.
            text = SpannedString(builder)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the inflated view hierarchy once the view is destroyed.
        binding = null
    }

    override fun onBackPressed(): Boolean {
        logPageView()
        viewModel.logTap()
        navigationActionDelegate.navigate(NavigationEvent.Back.INSTANCE)
        // Reports the back press as handled after the Back event is dispatched.
        return true
    }

    // Bold text in the on-background color
    private fun highlight(text: String): SpannedString {
        // Each call starts from an empty builder, so both start offsets are 0 and the spans cover
        // the whole text, e.g. "fee" gets both spans over 0 to 3.
        return SpannableStringBuilder().apply {
            val spannableColor = resources.getColor(R.color.colorOnBackground, null)
            val spannableBold = StyleSpan(Typeface.BOLD)
            val colorStart = length
            val boldStart = length

            append(text)

            setSpan(spannableBold, boldStart, length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(spannableColor), colorStart, length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)

        }.let {
            SpannedString(it)
        }
    }
}
