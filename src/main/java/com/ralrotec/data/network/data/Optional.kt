/*
 * Wrapper for a possibly absent value: fromValue or toOptional yields Value for non-null input and
 * None for null.
 */
package com.ralrotec.data.network.data

sealed class Optional<out T>(open val value: T?) {

    class None<T> : Optional<T>(null)

    class Value<T : Any>(override val value: T) : Optional<T>(value)

    companion object {
        fun <T> fromValue(value: T?): Optional<T> = if (value != null) {
            Value(value)
        } else {
            None()
        }
    }

    /**
     * Equality compares only the wrapped values, so every None equals every other None.
     */
    override fun equals(other: Any?): Boolean {
        return value == (other as? Optional<*>)?.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}

fun <T> T.toOptional(): Optional<T> = Optional.fromValue(this)
