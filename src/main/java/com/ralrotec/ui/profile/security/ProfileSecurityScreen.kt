/*
 * Navigation key for the security settings screen, carrying no arguments.
 */
package com.ralrotec.ui.profile.security

import com.ralrotec.navigation.Screen

class ProfileSecurityScreen : Screen
