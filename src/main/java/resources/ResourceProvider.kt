package resources

import android.graphics.Typeface
import androidx.annotation.FontRes
import androidx.annotation.StringRes

/**
 * Reads app resources (texts, fonts) for presenters and view models, which hold no Context.
 * Callers use several names for a formatted text (getString with arguments, getFormattedString,
 * formatString); all of them fill the string's format arguments.
 */
interface ResourceProvider {

    fun getString(@StringRes id: Int): String

    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String

    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String

    fun formatString(@StringRes id: Int, vararg formatArgs: Any?): String

    operator fun get(@StringRes id: Int): String

    fun getFont(@FontRes id: Int): Typeface?
}
