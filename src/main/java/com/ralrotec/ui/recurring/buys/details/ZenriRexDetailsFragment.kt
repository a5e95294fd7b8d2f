/*
 * Shows one recurring buy's details and lets the user change its status or delete it. The fragment
 * acts as the ZenriRexDetailsView for a ZenriRexDetailsPresenter: the presenter calls showDetails
 * and showLoading, and switch changes go back through presenter.updateStatus. Deleting asks for
 * confirmation in a DefaultSimpleDialog whose buttons call back into onPrimaryButtonClick and
 * onSecondaryButtonClick. A confirmed delete runs through the presenter's interactor, with loading
 * and errors routed through the presenter. Views are found through requireView, so these callbacks
 * only work while a view exists.
 */
package com.ralrotec.ui.recurring.buys.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.internal.operators.completable.CompletableDoFinally
import app.zenrirex.InjectableFragment
import app.zenrirex.format.ZenriRexText
import app.databinding.ZenriRexDetailsBinding
import com.ralrotec.R
import com.ralrotec.data.network.data.ZenriRex
import com.ralrotec.ui.details.ui.DoubleTextView
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.utils.DialogType
import com.ralrotec.utils.setThrottledClick
import zenrirex.ZenriRexDetails
import zenrirex.details.ZenriRexDetailsPresenter
import zenrirex.details.ZenriRexDetailsView
import lorlatia.ZenriRexRepository as ZenriRexRepositoryImpl

class ZenriRexDetailsFragment : InjectableFragment(), ZenriRexDetailsView,
    DefaultSimpleDialog.SecondaryButtonListener, DefaultSimpleDialog.PrimaryButtonListener {

    companion object {
        private const val TAG_CONFIRM_DELETE_DIALOG_ACTION = "TAG_CONFIRM_DELETE_DIALOG_ACTION"
    }

    /**
     * Must be assigned before initialPresenter is first read; otherwise that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var factory: ZenriRexDetailsPresenter.Factory

    /**
     * The "screen" argument must be a ZenriRexDetailsScreen. Otherwise the first access throws
     * a NullPointerException.
     */
    val initialPresenter by lazy {
        factory.create((arguments?.get("screen") as? ZenriRexDetailsScreen)!!)
    }

    /**
     * Read by the switch listener, the delete button and onPrimaryButtonClick, so it must be
     * assigned before any of them fire.
     */
    lateinit var presenter: ZenriRexDetailsPresenter

    /**
     * Cleared in onDestroyView so the fragment holds no views while it has none. Reading binding
     * after that fails in requireNotNull.
     */
    private var _binding: ZenriRexDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, not once per fragment.
        component.trackValue(R.string.recurring_buy_detail_page_title, null, null)
        _binding = ZenriRexDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Tapping the label flips the switch, which then fires statusCheckListener just as a
        // direct toggle does.
        requireView().findViewById<TextView>(R.id.fragmentZenriRexDetailsStatusText)!!.setThrottledClick {
            requireView().findViewById<SwitchCompat>(R.id.fragmentZenriRexDetailsStatusSwitch)!!.let { switchView ->
                switchView.isChecked = !switchView.isChecked
            }
        }
        requireView().findViewById<SwitchCompat>(R.id.fragmentZenriRexDetailsStatusSwitch)!!
            .setOnCheckedChangeListener(statusCheckListener)

        requireView().findViewById<TextView>(R.id.fragmentZenriRexDetailsDelete)!!.setThrottledClick {
            component.trackTap(R.string.recurring_buy_tapped_delete, R.string.recurring_buy_detail_page_title, null, null)

            // Without loaded details the tap is still tracked, but no dialog opens. Both buttons
            // carry the same action key, so which one was pressed is told apart by which listener
            // method runs.
            presenter.details?.buyWithAssets?.let { details ->

                val message = getString(
                    R.string.confirm_delete_recurring_buy_template,
                    ZenriRexText.formatTotalAmount(details),
                    details.assetTo.symbol
                )

                DefaultSimpleDialog.showFromParent(
                    this,
                    DialogType.WARNING,
                    message,
                    TAG_CONFIRM_DELETE_DIALOG_ACTION, getString(R.string.delete),
                    TAG_CONFIRM_DELETE_DIALOG_ACTION, getString(R.string.do_not_delete)
                )
            }
        }
    }

    private val binding: ZenriRexDetailsBinding
        get() = requireNotNull(_binding)

    /**
     * Kept in a field so showDetails can detach and reattach the same instance. Its initializer
     * runs at construction, before onViewCreated installs it.
     */
    private val statusCheckListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked -> presenter.updateStatus(isChecked) }

    override fun showDetails(details: ZenriRexDetails) {
        requireView().findViewById<DoubleTextView>(R.id.fragmentZenriRexDetailsAsset)!!.setValue(ZenriRexText.formatCurrencyLabel(details.buyWithAssets))
        requireView().findViewById<DoubleTextView>(R.id.fragmentZenriRexDetailsAmount)!!.setValue(ZenriRexText.formatTotalValue(details.buyWithAssets))
        requireView().findViewById<DoubleTextView>(R.id.fragmentZenriRexDetailsFrequency)!!.setValue(
            when (val interval = details.buyWithAssets.buy.interval) {
                ZenriRex.Interval.WEEK -> getString(
                    R.string.recurring_buy_frequency_template,
                    ZenriRexText.formatIntervalDay(details.buyWithAssets.buy.intervalDay)
                )
                ZenriRex.Interval.MONTH -> {
                    ZenriRexText.formatDayOfMonth(
                        resources,
                        details.buyWithAssets.buy.intervalDay
                    )
                }
                ZenriRex.Interval.DAY -> getString(R.string.recurring_buy_frequency_day_description)
                ZenriRex.Interval.PAYDAY -> getString(R.string.recurring_buy_frequency_payday_description_short)
            }
        )

        requireView().findViewById<DoubleTextView>(R.id.fragmentZenriRexDetailsAccount)!!.setValue(details.accountDetails?.name ?: "")

        // The next-buy row and its group are shown only when the formatter returns text; an empty
        // string hides the whole group.
        ZenriRexText.formatNextBuyStatus(resources, details.buyWithAssets, "MMM dd yyyy").takeIf { text -> text.isNotEmpty() }?.let { nextBuyStatus ->
            requireView().findViewById<DoubleTextView>(R.id.fragmentZenriRexDetailsNextZenriRex)!!.setValue(nextBuyStatus)
            requireView().findViewById<Group>(R.id.fragmentZenriRexDetailsNextZenriRexGroup)!!.isVisible = true
        } ?: run {
            requireView().findViewById<Group>(R.id.fragmentZenriRexDetailsNextZenriRexGroup)!!.isVisible = false
        }

        // Setting the checked state here should not trigger the change listener
        requireView().findViewById<SwitchCompat>(R.id.fragmentZenriRexDetailsStatusSwitch)!!.setOnCheckedChangeListener(null)

        // A paused buy shows as checked and an active one as unchecked. A user toggle to checked
        // therefore passes true to updateStatus.
        requireView().findViewById<SwitchCompat>(R.id.fragmentZenriRexDetailsStatusSwitch)!!.isChecked = when (
            details.buyWithAssets.buy.status) {
            ZenriRex.Status.ACTIVE -> false
            ZenriRex.Status.PAUSED -> true
        }

        // Reattach the listener
        requireView().findViewById<SwitchCompat>(R.id.fragmentZenriRexDetailsStatusSwitch)!!
            .setOnCheckedChangeListener(statusCheckListener)
    }

    override fun showLoading(loading: Boolean) {
        // The details area is only ever made visible here, never hidden, so it stays shown after
        // the first load finishes.
        if (!loading) {
            requireView().findViewById<Group>(R.id.fragmentZenriRexDetailsDisplayView)!!.isVisible = true
        }

        // The status and delete controls take no taps while loading, and the progress bar's
        // visibility follows loading directly.
        requireView().findViewById<TextView>(R.id.fragmentZenriRexDetailsStatusText)!!.isEnabled = !loading
        requireView().findViewById<SwitchCompat>(R.id.fragmentZenriRexDetailsStatusSwitch)!!.isEnabled = !loading
        requireView().findViewById<TextView>(R.id.fragmentZenriRexDetailsDelete)!!.isEnabled = !loading

        requireView().findViewById<ProgressBar>(R.id.fragmentZenriRexDetailsProgressBar)!!.isVisible = loading
    }

    override fun onPrimaryButtonClick(actionKey: String) {
        // The confirm tap is tracked before the key is checked, so it is recorded for any action
        // key.
        component.trackTap(R.string.recurring_buy_tapped_confirm, R.string.recurring_buy_detail_page_title, null, null)

        when (actionKey) {
            TAG_CONFIRM_DELETE_DIALOG_ACTION -> {
                // The delete goes straight to the repository's api as a Completable observed on
                // the main thread. Subscribing shows loading, and CompletableDoFinally hides it
                // after completion, error or disposal. On success router?.goBack runs, which does
                // nothing if there is no router; a failure goes to handleError.
                val detailsPresenter = presenter
                val interactor = detailsPresenter.interactor
                val zenriRexId = detailsPresenter.screen.zenriRexId
                // This requires the repository to be a ZenriRexRepositoryImpl. Any other type
                // throws ClassCastException.
                val deletion = (interactor.repository as ZenriRexRepositoryImpl).api
                    .deleteZenriRex(zenriRexId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { detailsPresenter.viewState.showLoading(true) }
                // The presenter keeps the subscription so it is disposed together with it
                detailsPresenter.addDisposable(
                    CompletableDoFinally(deletion, Action { detailsPresenter.viewState.showLoading(false) })
                        .subscribe({ detailsPresenter.router?.goBack() }, { detailsPresenter.handleError(it) })
                )
            }
        }
    }

    /**
     * Cancel only records the tap. The key is not checked and nothing else changes.
     */
    override fun onSecondaryButtonClick(actionKey: String) {
        component.trackTap(R.string.recurring_buy_tapped_cancel, R.string.recurring_buy_detail_page_title, null, null)
    }
}
