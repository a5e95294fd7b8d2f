/*
 * Marker type for the help destination, with no members.
 */
package com.ralrotec.ui.help

import com.ralrotec.navigation.Screen

class HelpScreen : Screen
