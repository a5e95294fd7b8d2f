package app.ui.support

import androidx.annotation.StringRes

/**
 * The state of one validated form field (from the registration forms that read it):
 * untouched, valid, or in error with the message to show.
 */
sealed class ValidationResult {
    /** Nothing checked yet: no message, and the form's button stays off. */
    object EmailStateDefault : ValidationResult()

    object Valid : ValidationResult()

    data class Error(@StringRes val errorResId: Int) : ValidationResult()
}
