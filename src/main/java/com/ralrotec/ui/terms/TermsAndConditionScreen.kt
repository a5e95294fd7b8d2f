/*
 * Describes the terms screen as a navigation Screen with an optional next screen and two R.id
 * resource values.
 */
package com.ralrotec.ui.terms

import com.ralrotec.R
import com.ralrotec.navigation.Screen

data class TermsAndConditionScreen(
    val nextScreen: Screen? = null
): Screen {
    override val titleResId: Int?
        get() = R.id.termsAndConditionFragment
    override val iconResId: Int?
        get() = R.id.action_termsAndConditionFragment
}
