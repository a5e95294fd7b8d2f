/*
 * Shows the form where the user enters an email address to request a password reset. The typed
 * address goes to the presenter from either the reset button or the keyboard's action key.
 * showLoading and hideLoading lock and unlock the field and button together and toggle the
 * progress bar, and showEmailError puts a message on the field. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.ralrotec.ui.resetpw.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.ralrotec.R
import com.ralrotec.utils.showSoftKeyboard
import app.databinding.InputBaseBinding
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_reset_password.*
import resetpassword.ResetPasswordPresenter
import app.ui.handlers.BackButtonClickListener
import resetpassword.ResetPasswordView
import app.resetpw.injection.ResetPasswordFragmentBase

internal class ResetPasswordFragment : ResetPasswordFragmentBase(), ResetPasswordView {

    @Inject lateinit var presenterFactory: ResetPasswordPresenter

    /**
     * Must be assigned before the click and action listeners fire, because they read it directly
     * and an unassigned lateinit throws.
     */
    lateinit var presenter: ResetPasswordPresenter
    /**
     * Nullable so the fragment holds no reference to the view hierarchy after its view is
     * destroyed.
     */
    private var binding: InputBaseBinding? = null

    // ResetPasswordView
    override fun showLoading() {
        // With the field and button disabled, the button cannot start a second resetPassword call
        // while loading is shown.
        emailEditText.setEditTextEnabled(false)
        resetButton.isEnabled = false
        progressBar.isVisible = true
    }

    // ResetPasswordView
    override fun hideLoading() {
        emailEditText.setEditTextEnabled(true)
        resetButton.isEnabled = true
        progressBar.isVisible = false
    }

    // ResetPasswordView
    override fun showEmailError(message: String) {
        emailEditText.setMessage(message, com.ralrotec.ui.custom.VoyagerTextInputLayout.Status.ERROR)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs on every view creation, so the page is tracked again each time the view is rebuilt.
        component.trackValue(R.string.forgot_password_page_title, null, null)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_password, container, false)
        // The !! cannot fail here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.setNavigationOnClickListener {
            back()
        }

        resetButton.setOnClickListener {
            presenter.resetPassword(emailEditText.text.toString())
        }

        // Only the button is gated on non-empty text, so the keyboard action can still submit an
        // empty string.
        emailEditText.setOnActionListener {
            presenter.resetPassword(emailEditText.text.toString())
        }

        // Clearing the last character disables the button, and typing one character enables it
        // again.
        emailEditText.onTextChanged { s ->
            resetButton.isEnabled = s.isNotEmpty()
        }

        emailEditText.editText.showSoftKeyboard()
    }

    /** The toolbar's back: tracked, keyboard hidden, back through the presenter's navigator. */
    private fun back() = BackButtonClickListener(this, 8).onClick(view)
}
