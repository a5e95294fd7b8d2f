/*
 * A navigation Screen for profile settings, declared as a class so that each use creates a new
 * instance.
 */
package com.ralrotec.ui.profile.settings

import com.ralrotec.navigation.Screen

class ProfileSettingsScreen : Screen
