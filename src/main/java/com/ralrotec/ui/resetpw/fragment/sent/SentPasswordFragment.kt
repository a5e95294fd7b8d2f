/*
 * Shows the confirmation screen after a password reset request, inflating its layout with data
 * binding and wiring two buttons. Both the back key and the dismiss button go through
 * onBackPressed, so each records the same tap event before returnToPreviousScreen picks the next
 * screen from the SentPasswordScreen argument. The open-mail button records its own tap and hands
 * off to an e-mail app, showing an error message if none can handle it. The binding is held only
 * between onCreateView and onDestroyView.
 */
package com.ralrotec.ui.resetpw.fragment.sent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import com.ralrotec.R
import com.ralrotec.ui.error.UserError
import com.ralrotec.ui.splash.SplashScreen
import com.ralrotec.ui.utils.openEmailApp
import app.resetpw.HiltSentPasswordFragment
import javax.inject.Inject
import app.base.Injectable
import app.databinding.DialogButtonsBinding
import app.navigation.RouterFactory
import ui.ColorStyle

class SentPasswordFragment : HiltSentPasswordFragment(), Injectable {

    companion object {
        const val REQUEST_CODE = 0
    }

    @Inject
    lateinit var routerFactory: RouterFactory

    private var viewState: ColorStyle = ColorStyle.RoyalBlueStyle.INSTANCE
    override var loadingState: ColorStyle
        get() = viewState
        set(value) { viewState = value }

    private var bindingHolder: DialogButtonsBinding? = null

    override fun onBackPressed(): Boolean {
        component.trackTap(
            R.string.password_reset_requested_tapped_back_button,
            R.string.password_reset_requested_page_title,
            null,
            null
        )
        returnToPreviousScreen()
        // Returning true marks the back press as handled here.
        return true
    }

    fun returnToPreviousScreen() {
        // A missing argument, or one of another type, gives null, which takes the goBack branch.
        val sentPasswordScreen = arguments?.get("screen") as? SentPasswordScreen

        val navigator = routerFactory.createFragmentNavigator(this)
        if (sentPasswordScreen?.openAuthNext == true) {
            navigator.navigateTo(SplashScreen(null), true, null)
        } else {
            navigator.goBack()
        }
    }

    fun openMailApp() {
        component.trackTap(
            R.string.password_reset_requested_tapped_open_mail_button,
            R.string.password_reset_requested_page_title,
            null,
            null
        )
        // Does nothing if the fragment is not attached to an activity.
        activity?.let { activity ->
            // Shows an error when no e-mail app can handle the intent
            openEmailApp(activity) {
                showError(UserError(getString(R.string.error_no_email_app_found)))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Records the page view each time the view is created, including after recreation.
        component.trackValue(
            R.string.password_reset_requested_page_title,
            null,
            null
        )
        bindingHolder = DataBindingUtil.inflate(inflater, R.layout.fragment_password_sent, container, false)

        return bindingHolder!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not keep the destroyed view reachable.
        bindingHolder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatButton>(R.id.openMailAppButton)!!.setOnClickListener { openMailApp() }
        requireView().findViewById<AppCompatButton>(R.id.dismissButton)!!.setOnClickListener {
            onBackPressed()
        }
    }

}
