package com.ralrotec.navigation

import java.io.Serializable

/**
 * Serializable, so implementations and the values they hold must be serializable too.
 */
interface Screen : Serializable {
    /**
     * Defaults: non-modal, no destination or action id, no sign-in needed, and no interstitial.
     */
    val isModal: Boolean get() = false

    /** Despite its name, the id of the screen's navigation destination (a fragment or dialog), not a string. */
    val titleResId: Int? get() = null

    val isAuthRequired: Boolean get() = false

    /** Despite its name, the id of the navigation action that opens the screen (AndroidxNavigationRouter.open), not a drawable. */
    val iconResId: Int? get() = null

    val interstitial: InterstitialScreen? get() = null
}
