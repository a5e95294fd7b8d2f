/*
 * Builds a SharedPreferences-compatible store under a fixed storage name in the app's files
 * directory, with its storage layer given objects built from the secret key and vector. The
 * constructor must run on the main thread. It wires a file storage, a lock provider, caches, an
 * executor, a key encoder and a listener holder into one qv.a_2. It then copies each non-empty
 * legacy source into that store before exposing it as preferences, which the base class uses for
 * every read and write.
 */
package com.ralrotec.app.data.prefs

import android.content.Context
import android.os.Looper
import com.ironz.binaryprefs.BinaryPreferencesBuilder.MemoryCacheMode
import com.ironz.binaryprefs.exception.PreferencesInitializationException

/**
 * [BinaryPreferences] is an implementation of [PreferenceContractBaseImpl] backed by binary
 * preference storage whose keys and values are encrypted with the given secret key and vector.
 * Values found in the legacy preference sources are moved into it on creation.
 */
internal class BinaryPreferences internal constructor(
    context: Context,
    secretKey: String,
    vector: String
) : PreferenceContractBaseImpl() {

    companion object {
        /**
         * The same name labels the storage directory under filesDir and is passed to the lock
         * provider, both caches, the executor and the listener holder.
         */
        private const val STORAGE_NAME = "com.ralrotec.prefs"
    }

    /**
     * Assigned only at the end of init, after the legacy values have been copied in.
     */
    override val preferences: qv.d_2

    init {
        val readLocks = qv.c_2.a
        val writeLocks = qv.c_2.b
        val executors = qv.c_2.f
        val preferenceData = qv.c_2.c
        val keySets = qv.c_2.d
        val listeners = qv.c_2.e
        val keyScope = rv.a_2()
        val legacySources = yv.a_2()
        val memoryCacheMode = MemoryCacheMode.LAZY
        val errorReporter = tv.b_2.a
        val filesDir = context.filesDir
        // UTF-8 is fixed so the same secret key and vector always give the same bytes, whatever
        // the device's default charset.
        val charset = Charsets.UTF_8
        val keyEncryption = sv.d_2(secretKey.toByteArray(charset))
        // Unlike the key object, this one takes both the secret key bytes and the vector bytes.
        val valueEncryption = k50.e_2(secretKey.toByteArray(charset), vector.toByteArray(charset))
        // Checked before the storage directory, locks or caches are built, so a call from a
        // background thread throws without creating them.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw PreferencesInitializationException("Preferences should be instantiated in the main thread.")
        }
        val storageDirectory = u9.f_2(STORAGE_NAME, filesDir)
        val fileStorage = vv.b_2(storageDirectory)
        val lockProvider = j5.b_2(STORAGE_NAME, storageDirectory, readLocks, writeLocks)
        val encryptedStorage = wv.a_2(fileStorage, lockProvider, keyEncryption, valueEncryption)
        val keySetCache = b5.s_2(STORAGE_NAME, keySets)
        val dataCache = rv.a_2(STORAGE_NAME, preferenceData)
        val executor = ew.b_2(STORAGE_NAME, errorReporter, executors)
        val keyEncoder = zv.a_2(keyScope)
        val listenerHolder = tv.d_2(STORAGE_NAME, listeners)
        val preferenceMap: uv.c_2 = if (memoryCacheMode == MemoryCacheMode.LAZY) {
            uv.d_2(lockProvider, executor, keySetCache, dataCache, encryptedStorage, keyEncoder)
        } else {
            uv.b_2(lockProvider, executor, keySetCache, dataCache, encryptedStorage, keyEncoder)
        }
        // Receives the same lock provider, caches, executor and key encoder that were handed to
        // the preference map.
        val binaryPreferences = qv.a_2(
            encryptedStorage,
            listenerHolder,
            keySetCache,
            dataCache,
            executor,
            keyEncoder,
            lockProvider,
            preferenceMap
        )
        // Move every value of the legacy sources into the new storage, clearing a source once copied
        for (legacyPreferences in legacySources.a) {
            val all = legacyPreferences.all
            // An empty source gets no editor and is never cleared.
            if (all.isEmpty()) {
                continue
            }
            val editor = binaryPreferences.edit() as qv.b_2
            for (key in all.keys) {
                // Each type check is separate. A null value, or a type outside these six, is
                // written nowhere and is lost when the source is cleared. For example, {"n" to 3,
                // "s" to "x"} sends 3 through d and "x" through putString.
                val value = all[key]
                if (value is String) {
                    editor.putString(key, value)
                }
                if (value is Set<*>) {
                    @Suppress("UNCHECKED_CAST")
                    editor.putStringSet(key, value as Set<String>)
                }
                if (value is Int) {
                    editor.d(key, value)
                }
                if (value is Long) {
                    editor.e(key, value)
                }
                if (value is Float) {
                    editor.c(key, value)
                }
                if (value is Boolean) {
                    editor.b(key, value)
                }
            }
            // The source is cleared only when the commit reports success; on failure its values
            // stay and are copied again the next time this class is constructed.
            if (editor.commit()) {
                legacyPreferences.edit().clear().commit()
            }
        }
        // Set last, so the exposed store already holds the migrated values.
        preferences = binaryPreferences
    }
}
