/*
 * Holds the identity-confirmation form state, which checks either the last digits of an SSN or a
 * date of birth, and reports whether that state is valid to the view. Callers replace the whole
 * State through updateState. It ignores a state equal to the current one; otherwise it sets
 * progress visibility from State.isValid. The starting state is SSN mode with no birthday and
 * empty digits.
 */
package com.ralrotec.ui.confirm.identity.presentation

import androidx.annotation.StringRes
import com.ralrotec.R
import com.ralrotec.ui.base.BasePresenter
import com.ralrotec.ui.confirm.identity.ConfirmIdentityScreen
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import app.confirm.identity.ConfirmIdentityView
import domain.ConfirmIdentityInteractor
import errors.ExceptionMapper
import app.navigation.RouterFactory
import java.util.Date

class ConfirmIdentityPresenter @AssistedInject constructor(
    @JvmField val interactor: ConfirmIdentityInteractor,
    @JvmField val errorProcessor: ExceptionMapper,
    @JvmField @Assisted val screen: ConfirmIdentityScreen,
    routerFactory: RouterFactory
) : BasePresenter<ConfirmIdentityView>(routerFactory) {

    enum class Mode(
            @StringRes val nameResId: Int,
            val index: Int
    ) {
        SSN(R.string.confirm_identity_mode_ssn, 0),
        DATE_OF_BIRTH(R.string.confirm_identity_mode_date_of_birth, 1)
    }

    var state: State = State(Mode.SSN, null, "")

    fun updateState(newState: State) {
        // State is a data class, so a new instance with the same mode, birthday and digits counts
        // as unchanged, and the view is not called again.
        if (state != newState) {
            state = newState

            view.setProgressVisible(newState.isValid)
        }
    }

    /**
     * Initializers run in declaration order, so state is already assigned here and the view first
     * receives the SSN-mode starting state.
     */
    init {
        view.showMode(state)
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(screen: ConfirmIdentityScreen): ConfirmIdentityPresenter
    }

    data class State(
            val mode: Mode,
            val birthday: Date?,
            val lastDigitsSSN: String
    ) {

        // SSN mode needs exactly four digits, birthday mode needs a date
        val isValid: Boolean = when (mode) {
            Mode.SSN -> lastDigitsSSN.length == 4
            Mode.DATE_OF_BIRTH -> birthday != null
        }
    }
}
