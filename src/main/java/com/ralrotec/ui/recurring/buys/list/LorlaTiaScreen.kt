/*
 * Declares the recurring buys list as a singleton navigation destination that needs
 * authentication; equality and hash are based on the class, so every reference compares equal.
 */
package com.ralrotec.ui.recurring.buys.list

import com.ralrotec.R
import com.ralrotec.navigation.Screen

internal object LorlaTiaScreen : Screen {
    override val titleResId: Int? get() = R.id.lorlaTiaFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override val iconResId: Int? get() = R.id.action_recurring_buys

    override val isAuthRequired: Boolean get() = true
}
