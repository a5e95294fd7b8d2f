/*
 * Wraps a destination screen and reads isModal, titleResId, isAuthRequired and iconResId straight
 * from it, while its own interstitial is always null.
 */
package com.ralrotec.navigation

abstract class InterstitialScreen(
    private val destinationScreen: Screen
) : Screen {

    override val isModal: Boolean get() = destinationScreen.isModal

    override val titleResId: Int? get() = destinationScreen.titleResId

    override val isAuthRequired: Boolean get() = destinationScreen.isAuthRequired

    override val iconResId: Int? get() = destinationScreen.iconResId

    override val interstitial: InterstitialScreen? get() = null
}
