/*
 * Holds a user-facing error message, an optional serializable reason and a retry flag, and
 * compares errors by all three values.
 */
package com.ralrotec.ui.error

import java.io.Serializable

open class UserError(
    val message: String,
    private val reason: Serializable? = null,
    val showRetry: Boolean = true
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a MaintenanceUserError from ever equalling a plain
        // UserError with the same fields.
        if (javaClass != other?.javaClass) return false

        other as UserError

        if (message != other.message) return false
        if (reason != other.reason) return false
        return showRetry == other.showRetry
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + (reason?.hashCode() ?: 0)
        result = 31 * result + showRetry.hashCode()
        return result
    }
}
