/*
 * Implements PreferenceContract once over whatever SharedPreferences a subclass supplies.
 * Single-value writes go through apply and report nothing, while clear and remove use commit and
 * return whether it succeeded.
 */
package com.ralrotec.app.data.prefs

import android.content.SharedPreferences

/**
 * [PreferenceContractBaseImpl] is the base implementation of [PreferenceContract].
 * Any implementations of [PreferenceContract] must provide a [SharedPreferences] instance.
 */
abstract class PreferenceContractBaseImpl : PreferenceContract {

    abstract val preferences: SharedPreferences

    override fun containsValues(): Boolean {
        // A NullPointerException while reading all entries is reported as no values instead of
        // being thrown.
        return try {
            preferences.all.isNotEmpty()
        } catch (npe: NullPointerException) {
            false
        }
    }

    override fun keys(): List<String> {
        // The keys are copied into a list, so later writes do not change the returned result.
        return preferences.all.keys.toList()
    }

    override fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun getString(key: String, defaultValue: String): String {
        // The elvis keeps the result non-null even if the store returns null for the key.
        return preferences.getString(key, defaultValue) ?: defaultValue
    }

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun clear(): Boolean {
        return preferences.edit().clear().commit()
    }

    override fun remove(vararg keys: String): Boolean {
        // One editor takes every key, so all removals land in a single commit; with no keys it
        // commits an empty edit and returns that result.
        val editor = preferences.edit()
        keys.forEach(editor::remove)
        return editor.commit()
    }
}
