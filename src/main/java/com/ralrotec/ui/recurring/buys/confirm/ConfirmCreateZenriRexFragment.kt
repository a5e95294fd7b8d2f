/*
 * Shows a summary of a recurring buy and submits it when the user confirms. A tap on confirm logs
 * an analytics event, then runs an Rx chain that builds and sends the request through the
 * presenter and reports loading, success or failure back to it. Child views are looked up by id on
 * each read, not taken from the binding. showLoadingIndicator and showDetails implement
 * ConfirmCreateZenriRexView.
 */
package com.ralrotec.ui.recurring.buys.confirm

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import app.recurring.confirm.ConfirmZenriRexFragmentBase
import app.databinding.ContentBinding
import com.ralrotec.R
import com.ralrotec.data.analytics.AnalyticsDimension
import com.ralrotec.utils.setThrottledClick
import recurring2.ConfirmCreateZenriRexPresenter
import recurring2.ConfirmCreateZenriRexView
import formatting.format
import frequencies.intervalDescriptionRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import com.ralrotec.ui.funds.ClickableText

class ConfirmCreateZenriRexFragment :
    ConfirmZenriRexFragmentBase(),
    ConfirmCreateZenriRexView {

    /**
     * Both lateinit properties must be set before initialPresenter or the tap handlers read them,
     * or UninitializedPropertyAccessException is thrown.
     */
    lateinit var factory: ConfirmCreateZenriRexPresenter.PresenterFactory

    lateinit var presenter: ConfirmCreateZenriRexPresenter

    /**
     * Built once, on first read, from the "screen" argument. If that argument is missing or of
     * another type, the safe cast gives null and !! throws NullPointerException.
     */
    val initialPresenter by lazy {
        factory.create((arguments?.get("screen") as? ConfirmCreateZenriRexScreen)!!)
    }

    /**
     * Holds the inflated layout and stays null until onCreateView runs.
     */
    private var binding: ContentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        confirmBtn.setThrottledClick {
            // The screen is read at tap time, so the analytics values match what the presenter
            // holds then.
            val screen = presenter.screen
            // Report the submission before sending it
            presenter.analyticsModule.trackTap(
                R.string.milestones_submitted_recurring_buy,
                R.string.milestones_category,
                null,
                hashMapOf(
                    AnalyticsDimension.CURRENCYSYMBOL to screen.assetToSymbol,
                    AnalyticsDimension.CURRENCY to screen.assetToSymbol,
                    AnalyticsDimension.VALUE to screen.amount.format(),
                    AnalyticsDimension.APPSFLYERREVENUE to screen.amount.format()
                )
            )
            // fromCallable defers building the request until subscription, so a build failure
            // reaches onZenriRexFailed. doOnSubscribe shows loading on the click thread;
            // doFinally clears it after success, error or disposal.
            presenter.addDisposable(
                Single.fromCallable { presenter.buildZenriRexRequest() }
                    .flatMap { presenter.createZenriRex(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { presenter.onLoadingStarted() }
                    .doFinally { presenter.onLoadingFinished() }
                    .subscribe({ presenter.onZenriRexCreated(it) }, { presenter.onZenriRexFailed(it) })
            )
        }
        // LinkMovementMethod lets clickable spans in the text react to taps; without it the link
        // would show but do nothing.
        userAgreementTv.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = ClickableText.build(
                getString(R.string.confirm_create_recurring_buy_user_agreement_description),
                getString(R.string.user_agreement_link_text),
                null
            ) {
                // The URL is a string resource read through the presenter, and the safe call skips
                // opening it when presenter.view is null.
                presenter.view?.openUrl(presenter.resourceProvider.getString(R.string.user_agreement_url))
            }
        }
    }

    /**
     * A disabled button ignores taps, so no second request starts while one is loading; GONE also
     * frees the bar's layout space.
     */
    override fun showLoadingIndicator(isVisible: Boolean) {
        confirmBtn.isEnabled = !isVisible
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showDetails(screen: ConfirmCreateZenriRexScreen) {
        fromValueTv.text = screen.bankAccount.displayName
        // The amount comes before the source symbol here, while the asset row below puts the
        // symbol before the name.
        amountValueTv.text = "${screen.amount.format()} ${screen.assetFromSymbol}"
        frequencyValueTv.text = resources.getString(
            screen.frequencyInfo.interval.intervalDescriptionRes()
        )
        assetValueTv.text = "${screen.assetToSymbol} ${screen.assetToName}"
    }

    /**
     * Each getter calls findViewById on every read and works only while the view exists; otherwise
     * requireView throws IllegalStateException.
     */
    private val confirmBtn: AppCompatButton
        get() = requireView().findViewById(R.id.fragmentConfirmCreateZenriRexConfirmBtn)

    private val fromValueTv: TextView
        get() = requireView().findViewById(R.id.fragmentConfirmCreateZenriRexFromValue)

    private val amountValueTv: TextView
        get() = requireView().findViewById(R.id.fragmentConfirmCreateZenriRexAmountValue)

    private val frequencyValueTv: TextView
        get() = requireView().findViewById(R.id.fragmentConfirmCreateZenriRexFrequencyValue)

    private val assetValueTv: TextView
        get() = requireView().findViewById(R.id.fragmentConfirmCreateZenriRexAssetValue)

    private val userAgreementTv: TextView
        get() = requireView().findViewById(R.id.fragmentConfirmCreateZenriRexUserAgreement)

    private val progressBar: ProgressBar
        get() = requireView().findViewById(R.id.fragmentConfirmCreateZenriRexProgressBar)
}
