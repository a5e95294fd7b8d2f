package com.ralrotec.ui.splash

import com.ralrotec.navigation.Screen

/**
 * The fragment builds SplashScreen(null) when its "screen" argument is absent.
 */
data class SplashScreen(
    val nextAutoScreen: Screen?,
    val nextAutoScreenAction: Int? = null
) : Screen
