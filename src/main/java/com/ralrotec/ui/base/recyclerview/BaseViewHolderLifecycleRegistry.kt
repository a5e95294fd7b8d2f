/*
 * Supplies a new LifecycleRegistry owned by the given holder each time it is invoked, acting as a
 * factory.
 */
package com.ralrotec.ui.base.recyclerview

import androidx.lifecycle.LifecycleRegistry

internal class BaseViewHolderLifecycleRegistry(
    private val holder: BaseViewHolder<Any>
) : Function0<LifecycleRegistry> {

    override fun invoke(): LifecycleRegistry {
        return LifecycleRegistry(holder)
    }
}
