/*
 * Opens a SharedPreferences store whose keys and values are encrypted under a master key obtained
 * from MasterKeys. Instances come only from createIfPossible, which returns null after repeated
 * failures so that callers can fall back to another store.
 */
package com.ralrotec.app.data.prefs

import app.analytics.ErrorEvent2 as ErrorEvent
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import timber.log.Timber as Logger
import app.monitor.AppMonitor

class SecurePreferences private constructor(
  applicationContext: Context
) : PreferenceContractBaseImpl() {

  override val preferences: SharedPreferences

  init {
    val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

    preferences = EncryptedSharedPreferences.create(
      STORAGE_NAME,
      masterKeyAlias,
      applicationContext,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
    preferences.applyVersionIfMissing()
  }

  companion object {
    private const val STORAGE_NAME = "com.ralrotec.prefs.secure"

    fun createIfPossible(context: Context, appMonitor: AppMonitor): PreferenceContract? {
      // Each of the three attempts logs and reports its failure; a successful attempt returns at
      // once and skips the rest.
      repeat(3) {
        try {
          return SecurePreferences(context)
        } catch (e: Exception) {
          Logger.e(e)
          appMonitor.onError(ErrorEvent.PreferencesError.SecurePreferencesUnavailable.INSTANCE, null)
        }
      }
      return null
    }
  }
}
