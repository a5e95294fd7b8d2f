package debitscreen

import com.ralrotec.data.network.data.debit.DebitCardStatus
import com.ralrotec.navigation.Screen
import com.ralrotec.ui.debit.home.DebitCardHomeScreen
import com.ralrotec.ui.debit.home.whereismycard.WhereIsMyCardScreen
import com.ralrotec.ui.debit.launcher.WelvaLioScreen
import com.ralrotec.ui.debit.preregistration.registered.DebitPreRegisteredForCardScreen
import com.ralrotec.ui.debit.registration.register.DebitRegisterForCardScreen
import debitcard.DebitRegistrationState

/**
 * The screen the debit tab opens for the user's card registration state: sign-up while
 * (pre-)registration is open, the waiting screen once pre-registered, and for a registered user the
 * card home, or where-is-my-card while the card is not active yet.
 */
class DebitStatusMapper {
    fun map(state: DebitRegistrationState): Screen = when (state) {
        is DebitRegistrationState.PreRegistrationReady -> DebitRegisterForCardScreen(isPreRegistration = true)
        is DebitRegistrationState.PreRegistrationComplete -> DebitPreRegisteredForCardScreen()
        is DebitRegistrationState.CardRegistration -> DebitRegisterForCardScreen(isPreRegistration = false)
        is DebitRegistrationState.Registered -> when (state.debitCardStatus) {
            DebitCardStatus.PENDING, DebitCardStatus.PREACTIVE -> WhereIsMyCardScreen
            else -> DebitCardHomeScreen
        }
        else -> WelvaLioScreen
    }
}
