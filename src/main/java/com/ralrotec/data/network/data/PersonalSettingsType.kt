/*
 * Each setting is a singleton object whose type parameter fixes its value type; the sealed Bool
 * and Int branches each supply one string conversion for their value type, so each object only has
 * to supply a key.
 */
package com.ralrotec.data.network.data

sealed class PersonalSettingsType<V> {
    abstract val key: String

    abstract fun toStringValue(value: V): String
    abstract fun fromStringValue(string: String?): V

    sealed class Bool : PersonalSettingsType<Boolean>() {

        override fun toStringValue(value: Boolean): String = value.toString()

        override fun fromStringValue(string: String?): Boolean {
            // The match ignores case, so "TRUE" reads as true, while null or any other text reads
            // as false.
            return string.equals("true", ignoreCase = true)
        }

        object INTEREST_ENROLLMENT_DISPLAYED : Bool() {
            override val key: String = "interest_enrollment_displayed"
        }

        object IS_DEFAULT : Bool() {
            override val key: String = "is_default_settings"
        }

        object DEBIT_WAITLIST_REGISTERED : Bool() {
            override val key: String = "debit_waitlist_registered"
        }
    }

    sealed class Int : PersonalSettingsType<kotlin.Int>() {

        override fun toStringValue(value: kotlin.Int): String = value.toString()

        override fun fromStringValue(string: String?): kotlin.Int {
            // Null or non-numeric text, such as "abc", falls back to 0.
            return string?.toIntOrNull() ?: 0
        }

        object LAST_VIEWED_VLP_TIER_ANIMATION : Int() {
            override val key: String = "last_viewed_vlp_tier_animation"
        }
    }
}
