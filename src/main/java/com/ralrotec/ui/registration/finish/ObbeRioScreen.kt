/*
 * Three ways into the final registration step, all sharing one navigation action id: automatic
 * entry, token verification, and status events. Only Verify also supplies a title id.
 */
package com.ralrotec.ui.registration.finish

import com.ralrotec.R
import com.ralrotec.navigation.Screen

sealed class ObbeRioScreen : Screen {

    override val iconResId: Int? get() = R.id.action_to_ObbeRioFragment

    data class Auto(
        val forcedToStep: Boolean
    ) : ObbeRioScreen()

    data class Verify(
        val token: String,
        val wasDeeplink: Boolean
    ) : ObbeRioScreen() {

        override val titleResId: Int? get() = R.id.obbeRioFragment
    }

    data class Event(
        val clientId: String,
        val status: String
    ) : ObbeRioScreen()
}
