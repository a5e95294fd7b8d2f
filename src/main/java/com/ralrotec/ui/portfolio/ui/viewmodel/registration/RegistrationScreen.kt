/*
 * Registration destination marked as modal; no other Screen members are overridden.
 */
package com.ralrotec.ui.portfolio.ui.viewmodel.registration

import com.ralrotec.navigation.Screen

object RegistrationScreen : Screen {
    override val isModal: Boolean
        get() = true
}
