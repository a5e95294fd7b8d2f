/*
 * A singleton navigation Screen for the QA settings fragment.
 */
package com.ralrotec.ui.profile.settings.qa_settings

import com.ralrotec.navigation.Screen

object ZalnoTorScreen : Screen
