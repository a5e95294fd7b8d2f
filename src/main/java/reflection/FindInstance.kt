package reflection

import kotlin.reflect.KClass
import kotlin.reflect.full.companionObjectInstance

/**
 * The instance a class stands for: its object instance when it is an object, else its companion
 * object's instance, else null.
 */
fun KClass<*>.findInstance(): Any? = objectInstance ?: companionObjectInstance
