/*
 * A navigation destination for the two-step verification prompt, with no arguments.
 */
package com.ralrotec.ui.security.prompt

import com.ralrotec.navigation.Screen

class TwoStepVerificationPromptScreen : Screen
