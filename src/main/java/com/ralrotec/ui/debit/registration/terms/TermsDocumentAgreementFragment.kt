/*
 * Shows a terms document in a WebView, with an agree checkbox and a continue button, and drives
 * them from a view model's state and effect flows. Page, error and button events go to the view
 * model through handleAction. State updates switch between the spinner and the content, and set
 * the button, the checkbox and the error view. The NavigateBack effect reloads the document. Both
 * collectors run only while the view is at least STARTED, inside the window where binding is
 * non-null.
 */
package com.ralrotec.ui.debit.registration.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.WebPageBinding
import app.listeners.FragmentCheckedChangeListener
import com.ralrotec.R
import com.ralrotec.utils.setThrottledClick
import debit.terms.TermsEffect
import debit.terms.TermsEvent
import debit.terms.TermsFragmentBase
import debit.terms.TermsState
import extensions.debitAccAprovedButtonClick
import kotlinx.coroutines.launch
import com.ralrotec.ui.utils.hideView
import views.showView
import java.io.ByteArrayInputStream
import java.nio.charset.Charset

class TermsDocumentAgreementFragment : TermsFragmentBase() {

    private val viewModel: TermsDocumentAgreementViewModel by viewModels()

    /**
     * Read again from the "screen" argument on every access; a missing or wrongly typed argument
     * throws a NullPointerException here.
     */
    internal val screen: TermsDocumentAgreementScreen
        get() = (arguments?.get("screen") as? TermsDocumentAgreementScreen)!!

    /**
     * Non-null only from onCreateView until onDestroyView; the collectors' `!!` depend on
     * repeatOnLifecycle stopping them before the view is destroyed.
     */
    internal var binding: WebPageBinding? = null

    /**
     * The event is handled in viewModelScope rather than the view's scope, so handling that has
     * already started is not cancelled when the view goes away.
     */
    fun handleAction(termsDocumentAgreementAction: TermsEvent) {
        viewModel.run {
            viewModelScope.launch {
                handleEvent(termsDocumentAgreementAction)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebPageBinding.inflate(inflater, container, false)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.state.collect {
                    binding!!.run {
                        // The spinner shows only while Idle and the content group shows in every
                        // other state, so exactly one of the two is visible.
                        webViewLoadingSpinner.isVisible = it is TermsState.Idle
                        groupTermsAndConditions.isVisible = it !is TermsState.Idle
                        // Only a Show state can reveal the continue button or enable the checkbox;
                        // every other state hides the button and disables the checkbox.
                        if (it is TermsState.Show) {
                            if (it.continueEnabled) {
                                termsContinueButton.showView()
                            } else {
                                termsContinueButton.hideView()
                            }
                            agreeCheckBox.isEnabled = it.checkBoxEnabled
                        } else {
                            termsContinueButton.hideView()
                            agreeCheckBox.isEnabled = false
                        }
                        if (it is TermsState.Error) {
                            // Runs again on each Error emission; the error view's close action
                            // sends Closed to the view model.
                            showErrorView(it.userError, debitTermsContainer) {
                                handleAction(TermsEvent.Closed.INSTANCE)
                            }
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.controller.effects.collect {
                    when (it) {
                        is TermsEffect.NavigateBack -> {
                            binding!!.run {
                                // This is the retry path: the same document URL is loaded again
                                // and the error overlay is removed. All other effects are ignored
                                // here.
                                debitTermsWebview.loadUrl(screen.termsDocument.documentUrl)
                                removeErrorView()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        binding!!.run {
            val webView = debitTermsWebview
            messageText.text = screen.termsDocument.name
            titleText.text = resources.getString(R.string.terms_document_agree_and_accept_template, screen.termsDocument.name)
            agreeCheckBox.setOnCheckedChangeListener(FragmentCheckedChangeListener(this@TermsDocumentAgreementFragment, 1))
            // Clicks are throttled; each accepted click runs the approval hook and then asks the
            // view model to move on to screen.nextScreen.
            termsContinueButton.setThrottledClick {
                debitAccAprovedButtonClick(this@TermsDocumentAgreementFragment)
                handleAction(TermsEvent.ContinuePressed(screen.nextScreen))
            }
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Each finished page load is reported to the view model as Dismissed.
                    handleAction(TermsEvent.Dismissed.INSTANCE)
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // A null error yields the text "Received Error: null".
                    handleAction(TermsEvent.ReceivedError("Received Error: ${error?.errorCode}"))
                }

                override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                    super.onReceivedHttpError(view, request, errorResponse)
                    // For example, a 404 response gives "Received HTTP Error: 404 Not Found", and
                    // a null response gives "null null".
                    handleAction(TermsEvent.ReceivedError("Received HTTP Error: ${errorResponse?.statusCode} ${errorResponse?.reasonPhrase}"))
                }

                override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    // Answer favicon requests with an empty body
                    return if (request?.url?.lastPathSegment == "favicon.ico") {
                        // Returning any response stops the WebView from fetching the icon, so a
                        // missing favicon cannot raise onReceivedHttpError and put the screen into
                        // the error state.
                        WebResourceResponse("text", "UTF-8", ByteArrayInputStream("".toByteArray(Charset.defaultCharset())))
                    } else {
                        super.shouldInterceptRequest(view, request)
                    }
                }
            }
            // The first load starts only after the client is set, so its callbacks reach the view
            // model.
            webView.loadUrl(screen.termsDocument.documentUrl)
        }
        viewModel.logProperties(null)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so that the fragment does not hold the destroyed view.
        binding = null
    }
}

// The names the terms screen reads the views of fragment_terms_document_agreement by.
private val WebPageBinding.webViewLoadingSpinner get() = progressBar
private val WebPageBinding.groupTermsAndConditions get() = contentGroup
private val WebPageBinding.termsContinueButton get() = acceptButton
private val WebPageBinding.debitTermsContainer get() = topContainer
private val WebPageBinding.debitTermsWebview get() = webView
