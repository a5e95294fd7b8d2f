/*
 * Runs the refer-a-friend screen: the presenter drives it through the ReferralView callbacks
 * (showLoading, showError, showReferralDetails), and onViewCreated wires one throttled click
 * handler per action. Every share handler logs a tap and then builds its text from
 * presenter.referralDetails, so the buttons do nothing until the details have loaded.
 * showReferralDetails fills analyticsParams, which trackTappedEvent reads. Taps made before the
 * details load are therefore not logged.
 */
package com.ralrotec.ui.refer.friend

import app.camera.support.ChartIconFactory

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.shared.SharedHelpers.Companion.createAlphaAnimator
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.data.network.data.ReferralDetails
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.utils.shareText
import com.ralrotec.ui.utils.startChooser
import com.ralrotec.utils.setThrottledClick
import javax.inject.Inject
import app.refer.state.ReferFriendFragmentHiltBase
import app.referral2.ReferralPresenter
import app.referral2.ReferralView
import share.ShareContent
import sharing.getShareableText2
import timber.log.Timber
import extensions.hideKeyboard
import views.getReferencedViews

class ReferFriendFragment : ReferFriendFragmentHiltBase(), ReferralView {

    /**
     * Stays null until showReferralDetails runs, then holds the campaign dimensions that are
     * attached to every tap event.
     */
    private var analyticsParams: HashMap<AnalyticsDimension, Any>? = null

    /**
     * Hides the keyboard on every tap, even when the event itself is skipped because no details
     * have loaded yet.
     */
    private fun trackTappedEvent(eventName: Int) {
        hideKeyboard()
        // Events are only logged once the referral details have been loaded
        analyticsParams?.let {
            component.trackTap(
                eventName,
                R.string.rewards_program_page_title,
                null,
                it
            )
        }
    }

    @Inject
    lateinit var presenter: ReferralPresenter

    /**
     * The error view is attached to the root container. Retry asks the presenter to load again,
     * and a successful load removes the view in showReferralDetails.
     */
    override fun showError(userError: UserError) {
        showErrorView(
            userError,
            requireView().findViewById<ConstraintLayout>(R.id.fragmentReferFriendContainer),
            onRetry = { presenter.loadReferralDetails() }
        )
    }

    @Inject
    lateinit var initialPresenter: ReferralPresenter

    /**
     * The progress bar is always updated first, so the early return below only skips the content
     * fade. While loading, every view referenced by the content Group is made transparent. When
     * loading ends, an alpha animator is created per view and they are played together.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.fragmentReferFriendProgressBar)!!.visibility =
            if (show) View.VISIBLE else View.GONE

        when {
            // Content stays untouched while an error is shown
            errorView != null -> return
            show -> requireView().findViewById<Group>(R.id.fragmentReferFriendContent)!!
                .getReferencedViews().forEach { it.alpha = 0F }
            else -> playAnimations(
                requireView().findViewById<Group>(R.id.fragmentReferFriendContent)!!
                    .getReferencedViews().map { it.createAlphaAnimator() }
            )
        }
    }

    /**
     * Logs the page view each time the view is created, so returning from the back stack logs it
     * again.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the page-title string is passed; this call has no analytics dimensions because the
        // details are not loaded yet.
        component.trackValue(
            R.string.rewards_program_page_title,
            null,
            null
        )
        return inflater.inflate(R.layout.fragment_refer_friend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is visible only when the package lookup succeeds. A null activity or package
        // manager makes the let yield null, `== true` fails, and the button is GONE.
        requireView().findViewById<ImageView>(R.id.fragmentReferFriendShareTwitterBtn)!!.visibility =
            if (activity?.packageManager?.let {
                    try {
                        // Only checks that the app is installed
                        it.getApplicationInfo(TWITTER_PACKAGE, 0)
                        true
                    } catch (t: Throwable) {
                        Timber.e(t)
                        false // Twitter is not installed
                    }
                } == true
            ) View.VISIBLE else View.GONE

        // Shows a fixed title until showReferralDetails replaces it with the loaded pageTitle.
        requireView().findViewById<TextView>(R.id.title)!!.text = getString(
            R.string.refer_friend
        )

        requireView().findViewById<Toolbar>(R.id.toolbar)!!
            .setNavigationOnClickListener { activity?.onBackPressed() }

        // Opens the help URL through the presenter's router. If the router is null, the tap is
        // logged but nothing opens.
        requireView()
            .findViewById<TextView>(R.id.fragmentReferFriendHeaderBtn)!!
            .setThrottledClick {
                trackTappedEvent(R.string.rewards_program_tapped_header_button)
                presenter.router?.openExternalUrl(presenter.resourceProvider.getString(R.string.refer_friend_help_url))
            }

        requireView()
            .findViewById<ImageView>(R.id.fragmentReferFriendReferralCodeCopyBtn)!!
            .setThrottledClick {
                trackTappedEvent(R.string.rewards_program_tapped_copy_share_link)
                // Uses the custom share copy. The shared title is swapped for the "copied"
                // confirmation string, which is passed to the clipboard call along with the text.
                presenter.referralDetails?.let { it.getShareableText2(it.shareCopyCustom, "CUSTOM: ") }
                    ?.let {
                        ShareContent(
                            presenter.resourceProvider.getString(R.string.referral_code_was_copied_to_clipboard),
                            it.text
                        )
                    }
                    ?.let {
                        ChartIconFactory.copyToClipboard(requireContext(), it.title, it.text)
                    }
            }

        requireView().findViewById<ImageView>(R.id.fragmentReferFriendShareSmsBtn)!!
            .setThrottledClick {
                trackTappedEvent(R.string.rewards_program_tapped_sms_share_button)
                // Builds an sms: URI with an empty recipient and puts the text in both sms_body
                // and EXTRA_TEXT. When no app can handle it, the lambda passed to startChooser
                // shows an error.
                presenter.referralDetails?.let { it.getShareableText2(it.shareCopySms, "SMS: ") }?.let {
                    activity?.startChooser(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "", null))
                        .putExtra("sms_body", it.text)
                        .putExtra(Intent.EXTRA_TEXT, it.text),
                        it.title,
                        { showError(UserError(getString(R.string.error_no_sms_app_found))) }
                        )
                }
            }

        requireView().findViewById<ImageView>(R.id.fragmentReferFriendShareEmailBtn)!!
            .setThrottledClick {
                trackTappedEvent(R.string.rewards_program_tapped_email_share_button)
                // Builds a mailto: URI with an empty recipient. The share title becomes the
                // subject, and a missing mail app is reported through the error lambda.
                presenter.referralDetails?.let { it.getShareableText2(it.shareCopyEmail, "EMAIL: ") }?.let {
                    activity?.startChooser(
                        Intent(Intent.ACTION_VIEW, Uri.fromParts("mailto", "", null))
                            .putExtra(Intent.EXTRA_EMAIL, "")
                            .putExtra(Intent.EXTRA_SUBJECT, it.title)
                            .putExtra(Intent.EXTRA_TEXT, it.text),
                        it.title,
                        { showError(UserError(getString(R.string.error_no_email_app_found))) }
                        )
                }
            }

        requireView().findViewById<ImageView>(R.id.fragmentReferFriendShareTwitterBtn)!!
            .setThrottledClick {
                trackTappedEvent(R.string.rewards_program_tapped_twitter_share_button)
                // Only launches the app; no share text is passed. If the package has no launch
                // intent, the tap does nothing beyond logging.
                activity?.let { act ->
                    act.packageManager.getLaunchIntentForPackage(TWITTER_PACKAGE)?.let {
                        act.startActivity(it)
                    }
                }
            }

        requireView().findViewById<ImageView>(R.id.fragmentReferFriendShareCustomBtn)!!
            .setThrottledClick {
                trackTappedEvent(R.string.rewards_program_tapped_other_share_button)
                // Hands the custom copy to the generic share helper instead of targeting a
                // specific app.
                presenter.referralDetails?.let { it.getShareableText2(it.shareCopyCustom, "CUSTOM: ") }?.let { t ->
                    activity?.let { it.shareText(t) }
                }
            }
    }

    companion object {
        /**
         * Used both to decide the button's visibility and to build its launch intent.
         */
        private const val TWITTER_PACKAGE = "com.twitter.android"
        /** Read by the binding dispatchers' back case; the screen keeps no other state number. */
        const val ZERO = 0
    }

    /**
     * Clears any error view first, then rebuilds the analytics map from scratch. Null detail
     * fields are simply left out, so the map can be empty.
     */
    override fun showReferralDetails(referralDetails: ReferralDetails) {
        removeErrorView()
        analyticsParams = HashMap<AnalyticsDimension, Any>().apply {
            referralDetails.headerText?.let {
                put(AnalyticsDimension.REWARDSCAMPAIGNHEADERTEXT, it)
            }
            referralDetails.pageTitle?.let {
                put(AnalyticsDimension.REWARDSCAMPAIGNNAME, it)
            }
            referralDetails.appsflyerLink?.let {
                put(AnalyticsDimension.REWARDSCAMPAIGNURL, it)
            }
            referralDetails.referralCode?.let {
                put(AnalyticsDimension.REWARDSCAMPAIGNREFERALCODE, it)
            }

            // pageTitle is stored a second time, under the menu-title dimension as well as the
            // campaign name.
            referralDetails.pageTitle?.let {
                put(AnalyticsDimension.REWARDSCAMPAIGNMENUTITLE, it)
            }

            referralDetails.campaignID?.let {
                put(AnalyticsDimension.REWARDSCAMPAIGNID, it)
            }

            referralDetails.campaignDescription?.let {
                put(AnalyticsDimension.REWARDSCAMPAIGNDESCRIPTION, it)
            }

        }
        // These fields are nullable and are assigned directly, so a null value shows an empty
        // view.
        requireView().findViewById<TextView>(R.id.title)!!.text =
            referralDetails.pageTitle

        requireView().findViewById<TextView>(R.id.fragmentReferFriendHeaderText)!!.text =
            referralDetails.headerText

        requireView().findViewById<TextView>(R.id.fragmentReferFriendHeaderBtn)!!.text =
            referralDetails.headerButton

        requireView().findViewById<TextView>(R.id.fragmentReferFriendReferralCode)!!.text =
            referralDetails.referralCode
    }


}
