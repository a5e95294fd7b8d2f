/*
 * Settings are stored as a string-to-string map keyed by each type's key, and typed reads and
 * writes go through that type's own string conversion.
 */
package com.ralrotec.data.network.data

typealias PersonalSettings = Map<String, String>

/**
 * Later pairs with the same key overwrite earlier ones, because associate keeps the last value for
 * a key.
 */
fun PersonalSettings(vararg pairs: PersonalSettingsWithValue<*>): PersonalSettings {
    return pairs.associate { it.type.key to it.stringValue }
}

val PersonalSettings.isDefault: Boolean
    get() = getTypeValue(PersonalSettingsType.Bool.IS_DEFAULT)

val PersonalSettings.lastViewedVlpTierAnimation: Int
    get() = getTypeValue(PersonalSettingsType.Int.LAST_VIEWED_VLP_TIER_ANIMATION)

val PersonalSettings.interestEnrollmentDisplayed: Boolean
    get() = getTypeValue(PersonalSettingsType.Bool.INTEREST_ENROLLMENT_DISPLAYED)

/**
 * A missing key passes null to fromStringValue, which yields false or 0 for the shown types.
 */
fun <V> PersonalSettings.getTypeValue(type: PersonalSettingsType<V>): V {
    val stringValue = get(type.key)
    return type.fromStringValue(stringValue)
}

fun <V> PersonalSettings.copyWithNewValue(
    type: PersonalSettingsType<V>,
    newValue: V
): PersonalSettings {
    // Works on a copy, so the receiver map is left unchanged.
    return toMutableMap().apply {
        put(type.key, type.toStringValue(newValue))
    }
}

fun <V> PersonalSettingsType<V>.toValue(value: V): PersonalSettingsValue {
    return PersonalSettingsValue(toStringValue(value))
}

fun <V> PersonalSettingsType<V>.withValue(value: V): PersonalSettingsWithValue<V> {
    return PersonalSettingsWithValue(this, value)
}
