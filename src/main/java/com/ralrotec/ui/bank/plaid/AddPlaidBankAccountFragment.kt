/*
 * Runs a Plaid Link session that adds a bank account, or relinks one when the screen argument
 * carries an account id. loadLink opens Link, and the result returns through onActivityResult to a
 * lazily built LinkResultHandler. On success the handler links each returned account through the
 * presenter and reports completion or the first error on the main thread. On exit it logs the exit
 * metadata and navigates back. onViewCreated registers a listener on Plaid that forwards every
 * Link event to analytics.
 */
package com.ralrotec.ui.bank.plaid

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralrotec.R
import com.ralrotec.ui.bank.plaid.presenter.AddPlaidBankAccountPresenter
import com.pelleza.link.Plaid
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.result.LinkResultHandler
import app.dispatch.LinkLoader
import extensions.trackFragmentView
import app.base.Injectable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.navigation.RouterFactory
import plaid.HiltFragment
import ui.ColorStyle

class AddPlaidBankAccountFragment : HiltFragment(), LinkLoader, Injectable {

  companion object {
    const val RESULT_CODE = 0
  }

  private val viewCache: MutableMap<Int, View> = mutableMapOf()

  @Inject
  lateinit var factory: AddPlaidBankAccountPresenter.Factory

  val initialPresenter: AddPlaidBankAccountPresenter by lazy {
    // The "screen" argument must be an AddPlaidBankAccountScreen: a missing or mistyped argument
    // makes the safe cast yield null and the !! throw NullPointerException on first access.
    factory.create((arguments?.get("screen") as? AddPlaidBankAccountScreen)!!)
  }

  @Inject
  lateinit var routerFactory: RouterFactory

  private var state = ColorStyle.RoyalBlueStyle.INSTANCE
  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException, which both the
   * success handler and onBackPressed would hit.
   */
  lateinit var presenter: AddPlaidBankAccountPresenter

  override var loadingState: ColorStyle
    get() = state
    // The screen keeps its own loading style.
    set(value) {}

  /**
   * Built lazily, on the first activity result, so the injected routerFactory and component are
   * read only then.
   */
  private val plaidResultHandler by lazy {
    LinkResultHandler(
      onSuccess = { success ->
        val screen = arguments?.get("screen") as? AddPlaidBankAccountScreen
        val isRelink = screen?.bankAccountId?.isNotEmpty() == true
        val analyticsModule = component
        // These details are collected but not sent with the tap event
        val details = HashMap<String, String>()
        success.metadata.institution
        success.metadata.linkSessionId?.let { details["plaid_link_session_id"] = it }
        success.metadata.institution?.id?.let { details["plaid_institution_id"] = it }
        success.metadata.institution?.name?.let { details["plaid_institution_name"] = it }
        analyticsModule.trackTap(
          if (isRelink) R.string.milestones_relink_bank else R.string.milestones_add_bank,
          R.string.milestones_category,
          null,
          null
        )
        val currentPresenter = presenter
        // Link every returned account, then report the outcome on the main thread
        currentPresenter.addDisposable(
          Flowable.fromIterable(success.metadata.accounts)
            .flatMapCompletable { account -> currentPresenter.addPlaidBankAccount(success, account) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              { currentPresenter.onBankAccountsAdded() },
              { error -> currentPresenter.showError(error) }
            )
        )
      },
      onExit = { exit ->
        val analyticsModule = component
        val details = HashMap<String, String>()
        exit.metadata.linkSessionId?.let { details["plaid_link_session_id"] = it }
        exit.metadata.requestId?.let { details["plaid_request_id"] = it }
        exit.metadata.status?.toString()?.let { details["plaid_status"] = it }
        exit.metadata.institution?.id?.let { details["plaid_institution_id"] = it }
        exit.metadata.institution?.name?.let { details["plaid_institution_name"] = it }
        exit.error?.errorCode?.toString()?.let { details["plaid_error_code"] = it }
        exit.error?.errorMessage?.let { details["plaid_error_message"] = it }
        analyticsModule.trackEvent("[Plaid Workflow] Error", "Plaid", details)
        routerFactory.createFragmentNavigator(this).goBack()
      }
    )
  }

  /**
   * Returning true consumes the back press even when router is null and nothing navigates.
   */
  override fun onBackPressed(): Boolean {
    trackFragmentView()
    presenter.router?.goBack()
    return true
  }

  override fun loadLink(link: LinkTokenConfiguration) {
    val plaidHandler = Plaid.create(requireActivity().application, link)
    // Opening from this fragment is what brings the Link result back to onActivityResult below.
    plaidHandler.open(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results the handler does not claim, such as other request codes, fall through to the logging
    // branch with null details.
    val handled = plaidResultHandler.onActivityResult(requestCode, resultCode, data)
    if (!handled) {
      // Handle error result
      val details = null
      component.trackEvent("[Plaid Workflow] Error", "Plaid", details)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping cached views here keeps them from outliving the destroyed view hierarchy.
    viewCache.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val analyticsModule = component
    // The listener is set on Plaid itself, not on one handler, and it captures analyticsModule
    // from this view's creation.
    Plaid.setLinkEventListener { event ->
      val details = HashMap<String, String>()
      // Session id and timestamp are stored directly, while the optional fields below are added
      // only when present.
      details["plaid_link_session_id"] = event.metadata.linkSessionId
      details["plaid_timestamp"] = event.metadata.timestamp
      event.metadata.requestId?.let { details["plaid_request_id"] = it }
      event.metadata.institutionId?.let { details["plaid_institution_id"] = it }
      event.metadata.institutionName?.let { details["plaid_institution_name"] = it }
      details["plaid_view_name"] = event.metadata.viewName.toString()
      event.metadata.mfaType?.let { details["plaid_mfa_type"] = it }
      event.metadata.institutionSearchQuery?.let { details["plaid_institution_search_query"] = it }
      event.metadata.exitStatus?.let { details["plaid_exit_status"] = it }
      event.metadata.errorCode?.let { details["plaid_error_code"] = it }
      event.metadata.errorMessage?.let { details["plaid_error_message"] = it }
      details["plaid_event_name"] = event.eventName.toString()

      // Any event carrying an error message is logged under the single Error name. Other events
      // are named from their lowercased event name, capitalized.
      if (event.metadata.errorMessage != null) {
        analyticsModule.trackEvent("[Plaid Workflow] Error", "Plaid", details)
      } else {
        analyticsModule.trackEvent(
          "[Plaid Workflow] " + event.eventName.toString().lowercase().capitalize(),
          "Plaid",
          details
        )
      }
    }
  }
}
