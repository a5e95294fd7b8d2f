/*
 * Reads texts and fonts by resource id from an application-level context. Every formatting
 * overload spreads its arguments into Context.getString.
 */
package resources

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import javax.inject.Inject

/**
 * ResourceProvider over the application context, so it outlives no activity.
 */
class ResourceProviderImpl @Inject constructor(context: Context) : ResourceProvider {

    /**
     * applicationContext can be null for a context not yet tied to an application, so the given
     * context is kept in that case.
     */
    private val context: Context = context.applicationContext ?: context

    override fun getString(id: Int): String = context.getString(id)

    override fun getString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    override fun getFormattedString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    override fun formatString(id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    override fun get(id: Int): String = context.getString(id)

    override fun getFont(id: Int): Typeface? = ResourcesCompat.getFont(context, id)
}
