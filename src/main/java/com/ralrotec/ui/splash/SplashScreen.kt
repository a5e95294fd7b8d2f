package com.ralrotec.ui.splash

import com.ralrotec.navigation.Screen

/**
 * The fragment builds SplashScreen(null) when its "screen" argument is absent.
 */
data class SplashScreen(
    val nextAutoScreen: Screen?,
    val nextAutoScreenAction: Int? = null
) : Screen {
    /** The form the Java callers use: defaults bit 2 takes the default action (none). */
    constructor(nextAutoScreen: Screen?, nextAutoScreenAction: Int?, defaultsMask: Int) :
        this(nextAutoScreen, if (defaultsMask and 2 != 0) null else nextAutoScreenAction)
}
