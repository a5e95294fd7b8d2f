/*
 * Contract for storing and reading typed values addressed by PreferenceValue, together with
 * session-level authorization, logout and migration operations.
 */
package com.ralrotec.app.data.prefs

interface PreferencesManager {
    fun <T> put(value: T, preferenceValue: PreferenceValue<T>)

    fun <T> get(preferenceValue: PreferenceValue<T>): T

    fun <T> remove(vararg preferenceValue: PreferenceValue<T>)

    fun increment(preferenceValue: PreferenceValue<Long>)

    fun isUserAuthorized(): Boolean

    fun logout()

    fun performMigrationIfNeeded()
}
