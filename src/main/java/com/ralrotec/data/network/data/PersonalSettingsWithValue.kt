/*
 * Typed setting plus its value; stringValue converts it fresh on every read.
 */
package com.ralrotec.data.network.data

data class PersonalSettingsWithValue<V>(val type: PersonalSettingsType<V>, val value: V) {
    val stringValue: String
        get() = type.toStringValue(value)
}
