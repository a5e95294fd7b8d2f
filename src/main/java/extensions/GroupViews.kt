package extensions

import android.view.View
import androidx.constraintlayout.widget.Group

/** The views a constraint-layout Group stands for (its referenced ids, looked up in its parent). */
object GroupViews {
    @JvmStatic
    fun referencedViews(group: Group): List<View> {
        val parent = group.parent as? View ?: return emptyList()
        return group.referencedIds.toList().mapNotNull { parent.findViewById<View>(it) }
    }
}
