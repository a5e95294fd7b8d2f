package com.ralrotec.navigation

import java.io.Serializable

/**
 * Serializable, so implementations and the values they hold must be serializable too.
 */
interface Screen : Serializable {
    /**
     * Defaults: non-modal, no title or icon, no sign-in needed, and no interstitial.
     */
    val isModal: Boolean get() = false

    val titleResId: Int? get() = null

    val isAuthRequired: Boolean get() = false

    val iconResId: Int? get() = null

    val interstitial: InterstitialScreen? get() = null
}
