/*
 * Shows the new-password form for the reset reached through a NewPasswordScreen passed as the
 * "screen" argument. Each keystroke rates the password and rebuilds the pending NewPasswordModel
 * held by the presenter's resetRepository. It then pushes one validation model for the field and
 * one for the button into resetResults. showPasswordError turns a strength result into a coloured
 * message, and submission sends the raw text to the presenter. The presenter must be assigned
 * before the view is created, because every listener reads it.
 */
package com.ralrotec.ui.resetpw.fragment.newpw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.databinding.DataBindingUtil
import apprestart.ProcessRestarter
import com.ralrotec.R
import com.ralrotec.ui.custom.VoyagerTextInputLayout
import com.ralrotec.utils.showSoftKeyboard
import app.databinding.ResetPasswordBindingBase
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_new_password.*
import app.resetpw.NewPasswordPresenter
import app.resetpw.NewPasswordView
import newpasswordbase.NewPasswordFragmentBase
import app.password.reset.NewPasswordValidationModel
import app.password.reset.NewPasswordValidationModel.ValidationField
import app.ui.handlers2.ClickDispatcher
import app.password.reset.NewPasswordModel
import app.ui.support.PasswordStrength

internal class NewPasswordFragment : NewPasswordFragmentBase(), NewPasswordView {

    @Inject internal lateinit var factory: NewPasswordPresenter.NewPasswordPresenterFactory

    // Built from the screen passed in the fragment arguments
    val initialPresenter by lazy {
        // as? yields null when the argument is missing or of another type, and !! then throws on
        // the first read of initialPresenter.
        factory.create((arguments?.get("screen") as? NewPasswordScreen)!!)
    }
    lateinit var presenter: NewPasswordPresenter
    private var binding: ResetPasswordBindingBase? = null

    /**
     * Default and Bad map to ERROR, Weak maps to WARNING, and Strong and VeryStrong map to
     * SUCCESS. Each shows the result's own suggestions as the text.
     */
    override fun showPasswordError(passwordStrengthResult: PasswordStrength) {
        form_password.let {
            when (passwordStrengthResult) {
                is PasswordStrength.DefaultStrength ->
                    it.setMessage(
                        passwordStrengthResult.suggestions,
                        VoyagerTextInputLayout.Status.ERROR
                    )

                is PasswordStrength.BadStrength ->
                    it.setMessage(
                        passwordStrengthResult.suggestions,
                        VoyagerTextInputLayout.Status.ERROR
                    )

                is PasswordStrength.WeakStrength ->
                    it.setMessage(
                        passwordStrengthResult.suggestions,
                        VoyagerTextInputLayout.Status.WARNING
                    )

                is PasswordStrength.StrongStrength ->
                    it.setMessage(
                        passwordStrengthResult.suggestions,
                        VoyagerTextInputLayout.Status.SUCCESS
                    )

                is PasswordStrength.VeryStrongStrength ->
                    it.setMessage(
                        passwordStrengthResult.suggestions,
                        VoyagerTextInputLayout.Status.SUCCESS
                    )
            }
        }
    }

    // NewPasswordView
    override fun restartApp() {
        // Nothing happens when the fragment is no longer attached to an activity.
        activity?.let(ProcessRestarter::restart)
    }

    override fun showLoadingIndicator(isLoading: Boolean) {
        // isInvisible keeps both views' space in the layout, so toggling loading swaps the button
        // and the bar without moving other views.
        progressBar.isInvisible = !isLoading
        resetButton.isInvisible = isLoading
    }

    override fun setButtonEnabled(enabled: Boolean) {
        resetButton.isEnabled = enabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        component.trackValue(R.string.reset_password_page_title, null, null)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_password, container, false)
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
            // The button's enabled state comes from ButtonField events and setButtonEnabled, not
            // from a check here.
            presenter.resetPassword(form_password.text.toString())
        }

        // Re-validates the typed password and publishes its strength and the button state
        form_password.onTextChanged { s ->
            val interactor = presenter.resetRepository
            // Requires pendingResult to be set before the first keystroke, otherwise !! throws.
            val model = interactor.pendingResult!!
            val passwordStrength = interactor.authValidator.checkPasswordStrength(s)
            // Email, token and id are carried over from the previous model, and the typed text
            // fills both password slots. For example, typing "ab" stores "ab" twice with its
            // strength.
            val newModel = NewPasswordModel(model.email, model.token, model.id, s, s, passwordStrength)
            interactor.pendingResult = newModel
            // The field event is sent before the button event, and the button's flag is the strong
            // value of the same password state.
            interactor.resetResults.accept(
                NewPasswordValidationModel(ValidationField.PasswordField(newModel.passwordState))
            )
            interactor.resetResults.accept(
                NewPasswordValidationModel(ValidationField.ButtonField(newModel.passwordState.strong))
            )
        }

        // Until typing starts, the field shows the default password rules text with DEFAULT
        // status.
        form_password.setMessage(getString(R.string.registration_validation_password_default), VoyagerTextInputLayout.Status.DEFAULT)

        form_password.editText.showSoftKeyboard()
    }

    /** The toolbar's back: tracked, keyboard hidden, back through the presenter's navigator. */
    private fun back() = ClickDispatcher(this, 11).onClick(view)
}
