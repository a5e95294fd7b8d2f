/*
 * Routes typed preference reads and writes to a legacy store, an unsecure store or an optional
 * encrypted store, and moves values out of the legacy store. Every get, put and remove picks its
 * store through getPreferencesToUse, based on whether the old store is empty and whether an
 * encrypted store exists. Migration holds the write lock while copying and clearing, and the other
 * operations take the read lock. Failures are reported to AppMonitor instead of thrown.
 */
package com.ralrotec.app.data.prefs

import app.analytics.ErrorEvent2 as ErrorEvent
import timber.log.Timber as Logger
import app.monitor.AppMonitor
import reflection.findInstance
import java.util.concurrent.locks.ReentrantReadWriteLock

class PreferencesManagerImpl(
  private val securePreferences: PreferenceContract?,
  private val unsecurePreferences: PreferenceContract,
  private val oldPreferences: PreferenceContract,
  private val appMonitor: AppMonitor
) : PreferencesManager {

  /**
   * Fixed at construction: without an encrypted store, all reads and writes stay on the old store
   * and migration never runs.
   */
  private val shouldUseOldPreferences = securePreferences == null
  val writeLock: ReentrantReadWriteLock.WriteLock
  private val readLock: ReentrantReadWriteLock.ReadLock
  /**
   * Must stay above the init block, because Kotlin runs initializers in textual order and the
   * locks are taken from it there.
   */
  private val readWriteLock = ReentrantReadWriteLock()

  init {
    readLock = readWriteLock.readLock()
    writeLock = readWriteLock.writeLock()

    if (shouldUseOldPreferences) {
      appMonitor.onResult(ErrorEvent.PreferencesError.UsingOldPreferences.INSTANCE)
    }
  }

  /**
   * Example: while the old store holds data, a Secure token goes to oldPreferences; once it is
   * empty, the token goes to securePreferences.
   */
  private fun getPreferencesToUse(preferenceValue: PreferenceValue<*>) =
    if (!hasMigrationOccurred() || shouldUseOldPreferences) {
      oldPreferences
    } else {
      when (preferenceValue) {
        is PreferenceValue.Unsecure -> unsecurePreferences
        is PreferenceValue.Secure -> securePreferences ?: oldPreferences
      }
    }

  /**
   * The stored type follows the runtime type of the default value, so any other type throws
   * IllegalAccessException, which callers report. The key parameter lets migration read dynamic
   * keys that only contain the base key.
   */
  @Suppress("ComplexMethod")
  private fun <T> getValueFromPreferences(
    preferenceValue: PreferenceValue<T>,
    preferences: PreferenceContract,
    key: String = preferenceValue.key,
  ): T? {
    Logger.d("Getting value from prefs: ${preferenceValue.key}")

    val result: Any = when (preferenceValue.defaultValue) {
      is Boolean -> preferences.getBoolean(key, preferenceValue.defaultValue)
      is String -> preferences.getString(key, preferenceValue.defaultValue)
      is Long -> preferences.getLong(key, preferenceValue.defaultValue)
      is Int -> preferences.getInt(key, preferenceValue.defaultValue)
      else -> throw IllegalAccessException("This type has not yet been defined")
    }

    Logger.d("Getting value from prefs: key=${preferenceValue.key} value=$result")

    @Suppress("UNCHECKED_CAST")
    return result as T?
  }

  /**
   * A fresh install whose old store never held anything therefore counts as already migrated.
   */
  private fun hasMigrationOccurred(): Boolean {
    // If old preferences do not contain anything, we have migrated them to the real preferences
    return !oldPreferences.containsValues()
  }

  /**
   * Unlike reads, the write dispatches on the runtime type of value rather than of the default;
   * unsupported types throw IllegalAccessException.
   */
  @Suppress("ComplexMethod")
  private fun <T> putValueIntoPreferences(
    preferenceValue: PreferenceValue<T>,
    value: T,
    preferences: PreferenceContract,
    key: String = preferenceValue.key
  ) {
    Logger.d("Putting value into prefs: $key")
    when (value) {
      is Boolean -> preferences.putBoolean(key, value)
      is String -> preferences.putString(key, value)
      is Long -> preferences.putLong(key, value)
      is Int -> preferences.putInt(key, value)
      else -> throw IllegalAccessException("This type has not yet been defined")
    }
  }

  /**
   * Matches by substring, so "Token" would remove both "Token_7" and "oldToken"; before migration
   * only the old store is searched.
   */
  private fun removeDynamicKeys(prefixes: List<String>) {
    try {
      readLock.lock()

      val preferences =
        if (!hasMigrationOccurred()) {
          listOf(oldPreferences)
        } else {
          listOfNotNull(unsecurePreferences, securePreferences)
        }

      // Remove any preferences whose keys contain one of the given keys
      prefixes.forEach { prefix ->
        preferences.forEach { preference ->
          val keysToRemove = preference.keys()
            .filter { it.contains(prefix) }
            .toTypedArray()

          // Remove runs only when something matched, and a false result is reported without
          // stopping the other prefixes or stores.
          if (keysToRemove.isNotEmpty() &&
            !preference.remove(*keysToRemove)
          ) {
            appMonitor.onError(ErrorEvent.PreferencesError.RemoveFailed.INSTANCE, null)
          }
        }
      }
    } catch (e: Exception) {
      appMonitor.onError(ErrorEvent.PreferencesError.RemoveFailed.INSTANCE, null)
    } finally {
      readLock.unlock()
    }
  }

  override fun <T> get(preferenceValue: PreferenceValue<T>): T {
    var result: T? = null
    try {
      readLock.lock()
      result =
        getValueFromPreferences(
          preferenceValue,
          getPreferencesToUse(preferenceValue)
        )
    } catch (e: Exception) {
      appMonitor.onError(ErrorEvent.PreferencesError.GetFailed.INSTANCE, e)
    } finally {
      readLock.unlock()
    }
    // Both a caught exception and a null result fall back to the default, so callers never see an
    // error.
    return result ?: preferenceValue.defaultValue
  }

  /**
   * Read and write take the lock separately. Example: stored 4 becomes 5; if the read failed,
   * default plus one is written.
   */
  override fun increment(preferenceValue: PreferenceValue<Long>) {
    val value = get(preferenceValue)
    put(value + 1, preferenceValue)
  }

  override fun isUserAuthorized(): Boolean {
    val token = get(PreferenceValue.Secure.Token)
    return token.isNotEmpty()
  }

  override fun logout() {
    // Remove preferences that should be deleted
    // Search via static classes
    val preferences =
      PreferenceValue.Secure::class.sealedSubclasses +
        PreferenceValue.Unsecure::class.sealedSubclasses
    // Only sealed subclasses that are Kotlin objects have an objectInstance; those flagged
    // deleteOnLogOut are removed by exact key.
    val staticPreferences = preferences
      .filter { preference ->
        (preference.objectInstance as PreferenceValue<*>?)?.deleteOnLogOut ?: false
      }
      .mapNotNull { preference ->
        (preference.objectInstance as? PreferenceValue<Any?>)
      }

    // Remove data by static key
    remove(*staticPreferences.toTypedArray())

    // Remove preferences that should be deleted by dynamic key
    val dynamicPreferences = (
      PreferenceValue.Secure::class.sealedSubclasses +
        PreferenceValue.Unsecure::class.sealedSubclasses
      ).map { preference ->
        preference.findInstance()
      }.mapNotNull { preference ->
        (preference as? PreferenceValue<*>)
      }
      .filter { preference ->
        preference.deleteOnLogOut
      }
      .map { preference ->
        preference.key
      }

    // Keys of the findInstance results flagged deleteOnLogOut are matched as substrings, so stored
    // keys containing them are removed too.
    removeDynamicKeys(dynamicPreferences)
  }

  @Suppress("TooGenericExceptionCaught", "ComplexMethod")
  override fun performMigrationIfNeeded() {
    try {
      // Keeps get, put and remove, which take the read lock, out while values move between stores.
      writeLock.lock()

      if (hasMigrationOccurred() || shouldUseOldPreferences) {
        return
      }

      appMonitor.onResult(ErrorEvent.PreferencesError.StartedMigration.INSTANCE)

      val keys = oldPreferences.keys()

      // 1. Loop through each secure preference to check
      PreferenceValue.Secure::class.sealedSubclasses.forEach { klass ->

        // 1a. Check if static entry contains a value
        (klass.objectInstance as? PreferenceValue.Secure<Any?>)?.run {
          // A type that getValueFromPreferences does not handle throws here and aborts the whole
          // migration through the catch below.
          getValueFromPreferences(this, oldPreferences)?.let { value ->
            // Only update value if something other then the default was set
            if (value != defaultValue) {
              securePreferences?.let {
                putValueIntoPreferences(this, value, it)
              }
            }
          }
        }

        // 1b. Check if any dynamic preference contains similar entries by searching for keys
        (klass.findInstance() as? PreferenceValue.Secure<Any?>)
          ?.let { preference ->
            keys.mapNotNull { key ->
              if (key.contains(preference.key)) {
                key
              } else {
                null
              }
            }.forEach { key ->
              getValueFromPreferences(preference, oldPreferences, key)?.let { value ->
                // Only update value if something other then the default was set
                if (value != preference.defaultValue) {
                  securePreferences?.run {
                    putValueIntoPreferences(preference, value, this, key)
                  }
                }
              }
            }
          }
      }

      PreferenceValue.Unsecure::class.sealedSubclasses.forEach { klass ->

        (klass.objectInstance as? PreferenceValue.Unsecure<Any?>)?.run {
          getValueFromPreferences(this, oldPreferences)?.let {
            if (it != defaultValue) {
              putValueIntoPreferences(this@run, it, unsecurePreferences)
            }
          }
        }

        (klass.findInstance() as? PreferenceValue.Unsecure<Any?>)
          ?.let { preference ->
            keys.mapNotNull { key ->
              if (key.contains(preference.key)) {
                key
              } else {
                null
              }
            }.forEach { key ->
              getValueFromPreferences(preference, oldPreferences, key)?.let { value ->
                if (value != preference.defaultValue) {
                  putValueIntoPreferences(preference, value, unsecurePreferences, key)
                }
              }
            }
          }
      }

      appMonitor.onResult(ErrorEvent.PreferencesError.ClearingOldPreferences.INSTANCE)
      // Clearing must come last: an empty old store marks migration as done, so clearing earlier
      // would lose the values not yet copied.
      oldPreferences.clear()

      // Migration was finished
      appMonitor.onResult(ErrorEvent.PreferencesError.MigrationCompleted.INSTANCE)
    } catch (e: Exception) {
      // On failure the old store is not cleared, so the next call retries from the start and
      // rewrites values already copied.
      appMonitor.onResult(
        ErrorEvent.PreferencesError.MigrationFailed(e.javaClass.name)
      )
    } finally {
      writeLock.unlock()
    }
  }

  override fun <T> put(value: T, preferenceValue: PreferenceValue<T>) {
    try {
      readLock.lock()
      putValueIntoPreferences(
        preferenceValue,
        value,
        getPreferencesToUse(preferenceValue)
      )
    } catch (e: Exception) {
      appMonitor.onError(ErrorEvent.PreferencesError.PutFailed.INSTANCE, e)
    } finally {
      readLock.unlock()
    }
  }

  override fun <T> remove(vararg preferenceValue: PreferenceValue<T>) {
    try {
      readLock.lock()

      preferenceValue.forEach { key ->
        // Always remove old value
        if (!hasMigrationOccurred()) {
          // Before migration, reads come from the old store, so the value is dropped there too;
          // the new stores are cleared in every case.
          oldPreferences.remove(key.key)
        }

        val result: Boolean? = when (key) {
          is PreferenceValue.Secure -> securePreferences?.remove(key.key)
          is PreferenceValue.Unsecure -> unsecurePreferences.remove(key.key)
        }

        // A null result means no secure store exists and is not reported; only an explicit false
        // is.
        if (result == false) {
          appMonitor.onError(ErrorEvent.PreferencesError.RemoveFailed.INSTANCE, null)
        }
      }
    } catch (e: Exception) {
      appMonitor.onError(ErrorEvent.PreferencesError.RemoveFailed.INSTANCE, null)
    } finally {
      readLock.unlock()
    }
  }
}
