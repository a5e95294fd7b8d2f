package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** The direct children of [group], in order. */
class ViewGroupSequence(private val group: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = group.children.iterator()
}
