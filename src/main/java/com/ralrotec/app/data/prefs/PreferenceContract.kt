/*
 * Typed put and get pairs for strings, ints, longs and booleans, each get taking a default, plus
 * key listing, an any-values check, clearing and removal.
 */
package com.ralrotec.app.data.prefs

/**
 * A key-value store of preferences; [PreferenceContractBaseImpl] implements it over SharedPreferences.
 */
interface PreferenceContract {
    fun containsValues(): Boolean

    fun keys(): List<String>

    fun putString(key: String, value: String)

    fun getString(key: String, defaultValue: String): String

    fun putInt(key: String, value: Int)

    fun getInt(key: String, defaultValue: Int): Int

    fun putLong(key: String, value: Long)

    fun getLong(key: String, defaultValue: Long): Long

    fun putBoolean(key: String, value: Boolean)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun clear(): Boolean

    /**
     * Several keys can be removed in one call.
     */
    fun remove(vararg keys: String): Boolean
}
