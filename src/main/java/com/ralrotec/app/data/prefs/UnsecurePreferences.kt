/*
 * Opens the app-private SharedPreferences store used for Unsecure values and adds a version entry
 * when it is created.
 */
package com.ralrotec.app.data.prefs

import android.content.Context
import android.content.SharedPreferences

class UnsecurePreferences(applicationContext: Context) : PreferenceContractBaseImpl() {

  companion object {
    private const val STORAGE_NAME = "com.ralrotec.prefs.default"
  }

  override val preferences: SharedPreferences = applicationContext
    .getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

  init {
    preferences.applyVersionIfMissing()
  }
}
