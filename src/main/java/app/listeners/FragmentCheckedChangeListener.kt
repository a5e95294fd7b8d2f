/*
 * Turns a switch toggle into an action for the screen that built the listener: kind picks one of
 * four fragment types, and target is cast to that type on each change. Kinds 0 to 2 hide the
 * keyboard and pass the new state, sometimes with text from the fragment's binding, to
 * handleAction or to the presenter. Any other kind logs a pause or unpause event. If the presenter
 * holds details, it then sends the new status through an Rx chain of update, save and refresh, and
 * reports back to the presenter on the main thread.
 */
package app.listeners

import android.widget.CompoundButton

import com.ralrotec.R
import com.ralrotec.data.network.data.ZenriRex
import com.ralrotec.ui.debit.registration.confirm.DebitRegistrationConfirmAddressFragment
import com.ralrotec.ui.debit.registration.terms.TermsDocumentAgreementFragment
import com.ralrotec.ui.profile.settings.ProfileSettingsFragment
import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsFragment

import app.ui.base.BaseFragment

import app.databinding.ConsentBindingBase
import app.databinding.WebPageBinding

import zenrirex.details.ZenriRexDetailsInteractor as PresenterDependencies

import extensions.hideKeyboard

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleDoOnSubscribe

import zenrirex.ZenriRexDetails

import zenrirex.details.ZenriRexDetailsPresenter

import lorlatia.ZenriRexRepository
import lorlatia.ZenriRexWithAssets

import debit.terms.TermsEvent

class FragmentCheckedChangeListener(
    target: BaseFragment,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Stored as Any, so each branch casts it; a kind that does not match the fragment's type makes
     * that cast throw ClassCastException.
     */
    val target: Any = target

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Any kind other than 0, 1 or 2, negative values included, goes to the details branch.
        when (kind) {
            0 -> {
                val fragment: DebitRegistrationConfirmAddressFragment = target as DebitRegistrationConfirmAddressFragment
                fragment.hideKeyboard()
                val viewBinding: ConsentBindingBase = fragment.binding
                // The consent text shown on screen is sent along with the checked state.
                val str: String = viewBinding.newsletterConsent.text.toString()
                fragment.handleAction(
                    ConfirmAddressEvent.ESignAgreementChecked(isChecked, str)
                )
            }
            1 -> {
                val fragment: TermsDocumentAgreementFragment = target as TermsDocumentAgreementFragment
                fragment.hideKeyboard()
                // Checking sends the message text with the terms document id; unchecking sends
                // Loading instead of a terms event.
                if (isChecked) {
                    val viewBinding: WebPageBinding = fragment.binding!!
                    val str: String = viewBinding.messageText.text.toString()
                    val id: String = fragment.screen.termsDocument.id
                    fragment.handleAction(
                        TermsEvent.TermsChecked(str, id)
                    )
                } else {
                    fragment.handleAction(
                        TermsEvent.Loading.INSTANCE
                    )
                }
            }
            2 -> {
                val fragment: ProfileSettingsFragment = target as ProfileSettingsFragment
                fragment.hideKeyboard()
                fragment.presenter.onSettingToggled(isChecked)
            }
            else -> {
                val fragment: ZenriRexDetailsFragment = target as ZenriRexDetailsFragment
                // Both events share this title; only the event string differs between pausing and
                // unpausing.
                val titleRes: Int = R.string.recurring_buy_detail_page_title
                if (isChecked) {
                    fragment.component.logEvent(
                        R.string.recurring_buy_tapped_pause,
                        titleRes,
                        null,
                        null
                    )
                } else {
                    fragment.component.logEvent(
                        R.string.recurring_buy_tapped_unpause,
                        titleRes,
                        null,
                        null
                    )
                }

                // Switch on means PAUSED, switch off means ACTIVE.
                val newStatus: ZenriRex.Status =
                    if (isChecked) ZenriRex.Status.PAUSED else ZenriRex.Status.ACTIVE
                val presenter: ZenriRexDetailsPresenter = fragment.presenter

                val details: ZenriRexDetails? = presenter.details
                // Without loaded details, only the event above is logged and no request is sent.
                if (details != null) {
                    val rbwa: ZenriRexWithAssets = details.buyWithAssets
                    // Copies the buy with only its status changed; the assets and the market pair
                    // are reused as they are.
                    val newRbwa: ZenriRexWithAssets = ZenriRexWithAssets(
                        rbwa.buy.copy(status = newStatus),
                        rbwa.assetFrom,
                        rbwa.assetTo,
                        rbwa.marketPair
                    )
                    val newDetails: ZenriRexDetails = ZenriRexDetails(
                        newRbwa,
                        details.accountDetails
                    )

                    val dep: PresenterDependencies = presenter.dependencies
                    val zenriRexId: String = presenter.screen.zenriRexId
                    val repository: ZenriRexRepository = dep.repository

                    val statusSource = SingleFromCallable { newStatus }
                    // The steps run in order: update, then save its response, then refresh with
                    // the saved item. An error at any step skips the rest and reaches onError, and
                    // results arrive on the Android main thread.
                    val updateRequest = SingleFlatMap(statusSource) { status ->
                        repository.updateZenriRexStatus(zenriRexId, status)
                    }
                    val savedRequest = SingleFlatMap(updateRequest) { response ->
                        repository.saveZenriRex(response)
                    }
                    val single = SingleFlatMap(savedRequest) { zenriRex ->
                        dep.refreshLorlaTia(zenriRex)
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                    // The presenter gets the new details as soon as the chain is subscribed,
                    // before the repository answers.
                    val updateDetails = SingleDoOnSubscribe(single) { presenter.details = newDetails }

                    // Loading is cleared after either success or error, and the disposable goes to
                    // the presenter through addDisposable.
                    presenter.addDisposable(
                        SingleDoFinally(updateDetails) { presenter.setLoading(false) }
                            .subscribe(
                                { presenter.onStatusUpdated() },
                                { presenter.onError(it) })
                    )
                }
            }
        }
    }


}
