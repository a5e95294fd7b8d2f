/*
 * Shows the interest screen: a switch that turns interest on or off, a styled description that
 * matches the switch, and a button that opens a terms link. The presenter drives the view through
 * the WelneVexView callbacks. User actions go back to the presenter through the toggle listener
 * and the dialog button callbacks. The binding exists only between onCreateView and onDestroyView,
 * and the callbacks dereference it with !!, so they must arrive inside that window. Code changes
 * the switch only while its listener is detached, so those changes never fire toggleListener.
 */
package com.ralrotec.ui.interest

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ralrotec.R
import com.ralrotec.data.network.data.WelneVexScreenInfo
import com.ralrotec.ui.custom.MarketTable
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.interest.presentation.WelneVexPresenter
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.setThrottledClick
import interest2.WelneVexView
import app.databinding.MarketBinding
import com.ralrotec.utils.hideKeyboard
import interest.InjectableFragment
import interest.InterestToggleListener
import javax.inject.Inject

class WelneVexFragment : InjectableFragment<WelneVexPresenter>(),
    WelneVexView, DefaultSimpleDialog.PrimaryButtonListener,
    DefaultSimpleDialog.SecondaryButtonListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var injectedPresenter: WelneVexPresenter

    @Inject
    override lateinit var presenter: WelneVexPresenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep views after
     * they are destroyed.
     */
    @JvmField
    var binding: MarketBinding? = null

    /**
     * A single instance is kept so it can be detached and attached again around code-driven
     * isChecked changes.
     */
    private val toggleListener: CompoundButton.OnCheckedChangeListener = InterestToggleListener(this)

    /**
     * Null whenever no view exists, because it reads through the nullable binding.
     */
    override val marketTable: MarketTable?
        get() = binding?.marketTable

    override val layoutId: Int = R.layout.fragment_crypto_interest

    fun getScreenTitleRes(): Int = R.string.crypto_interest_page_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        component.trackValue(R.string.crypto_interest_page_title, null, null)
        binding = MarketBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click is throttled, so quick repeated taps do not send several tracking events or
        // open the link more than once.
        binding!!.fragmentWelneVexTermBtn.setThrottledClick {
            component.trackTap(
                R.string.crypto_interest_tapped_learn_more,
                R.string.crypto_interest_page_title,
                null,
                null
            )
            hideKeyboard()
            val presenter = presenter
            // A missing state, screen details or URL, or a blank URL, opens nothing. A null
            // navigator also opens nothing.
            val termsUrl = presenter.state?.screenDetails?.monthlyInterestTermsButtonUrl
            if (!termsUrl.isNullOrBlank()) {
                presenter.navigator?.openExternalUrl(termsUrl)
            }
        }
    }

    override fun showDetails(isInterestEnabled: Boolean,
                             screenDetails: WelneVexScreenInfo) {
        val binding = binding!!
        binding.titleText.text = resources.getString(R.string.voyager_earn_program)
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // The label and description are set from the same flag as the switch, so the text matches
        // the checked state.
        updateToggleAndDescription(isInterestEnabled)
        // isChecked is set while no listener is attached, so the state set here never reaches
        // onToggleInterestFlag.
        with(binding.interestSwitch) {
            setOnCheckedChangeListener(null)
            isChecked = isInterestEnabled
            setOnCheckedChangeListener(toggleListener)
        }
    }

    override fun showSuccessDialog(messageResId: Int, isInterestEnabled: Boolean) {
        // Only the label and description follow the new state here. The switch's checked state is
        // left as it is.
        updateToggleAndDescription(isInterestEnabled)
        val dialogType = DialogType.SUCCESS
        // The text of messageResId is resolved here and passed to the dialog as its third
        // argument.
        val buttonText = getString(messageResId)
        DefaultSimpleDialog.showMessage(childFragmentManager, dialogType, buttonText)
    }

    override fun updateLoadingAndContent(isLoading: Boolean) {
        binding!!.apply {
            // The two views are always opposite. While loading, the content is GONE and the
            // progress bar is VISIBLE. Otherwise it is the reverse.
            fragmentWelneVexContent.visibility = if (!isLoading) View.VISIBLE else View.GONE
            fragmentWelneVexProgressBar.visibility = if (!isLoading) View.GONE else View.VISIBLE
        }
    }

    override fun onPrimaryButtonClick(tag: String) {
        // Only this tag triggers the toggle; any other tag is ignored.
        when (tag) {
            "PRIMARY_BTN_TAG" -> {
                component.trackTap(
                    R.string.crypto_interest_tapped_disabled_interest,
                    R.string.crypto_interest_page_title,
                    null,
                    null
                )
                presenter.toggleInterest()
            }
        }
    }

    override fun onSecondaryButtonClick(tag: String) {
        // Only this tag restores the switch; any other tag leaves it alone.
        when (tag) {
            "SECONDARY_BTN_TAG" -> {
                // switch back on without notifying the toggle listener
                binding!!.interestSwitch.apply {
                    setOnCheckedChangeListener(null)
                    // The switch is forced back to on, but the label and description are not
                    // refreshed here.
                    isChecked = true
                    setOnCheckedChangeListener(toggleListener)
                }
            }
        }
    }

    override fun onErrorOccurred(isInterestEnabled: Boolean) {
        // On error only the label and description are reset to the given state. The checked state
        // of the switch is not touched.
        updateToggleAndDescription(isInterestEnabled)
    }

    /**
     * Part1 gets only the colour, while part2 gets both bold and colour. For example, with a
     * 5-character part1 and a 3-character part2, bold covers 5–8 and colour covers 0–8. Both spans
     * are exclusive, so they do not stretch to text inserted at their edges.
     */
    private fun buildDescription(part1: String, part2: String): SpannedString {
        val summary = SpannableStringBuilder()
        val colorSpan =
            ForegroundColorSpan(resources.getColor(R.color.colorOnSurface, null))
        with(summary) {
            // This is always 0 here, because the builder is new and empty.
            val colorStart = length
            summary.append(part1)

            val boldStart = length
            summary.append(part2)
            setSpan(StyleSpan(Typeface.BOLD), boldStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(colorSpan, colorStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Returns a copy that cannot be changed, with the spans fixed.
        return SpannedString(summary)
    }

    /**
     * Each branch sets a matching pair: the enabled or disabled label and its two-part
     * description.
     */
    private fun updateToggleAndDescription(isInterestEnabled: Boolean) {
        if (isInterestEnabled) {
            binding!!.interestSwitch.setText(R.string.earn_rewards_toggle_on_text)
            binding!!.descriptionText.text = buildDescription(
                getString(R.string.earn_rewards_description_for_enabled_part1),
                getString(R.string.earn_rewards_description_for_enabled_part2)
            )
        } else {
            binding!!.interestSwitch.setText(R.string.earn_rewards_toggle_off_text)
            binding!!.descriptionText.text = buildDescription(
                getString(R.string.earn_rewards_description_for_disabled_part1),
                getString(R.string.earn_rewards_description_for_disabled_part2)
            )
        }
    }

    override fun onDestroyView() {
        // The binding is cleared before super, and any !! access after this throws.
        binding = null
        super.onDestroyView()
    }
}

/** The earn screen's views under the names the fragment uses. */
private val MarketBinding.marketTable get() = mMarketTable
private val MarketBinding.titleText get() = mTitleText
private val MarketBinding.interestSwitch get() = mSwitchToggle
private val MarketBinding.descriptionText get() = mDescriptionText
private val MarketBinding.fragmentWelneVexContent get() = mContentView
private val MarketBinding.fragmentWelneVexProgressBar get() = mProgressBar
