/*
 * Writes version 1 under the Version key when a store has none yet.
 */
package com.ralrotec.app.data.prefs

import android.content.SharedPreferences

private const val VERSION = 1
private const val VERSION_KEY = "Version"

fun SharedPreferences.applyVersionIfMissing() {
  if (getInt(VERSION_KEY, -1) == -1) {
    edit().putInt(VERSION_KEY, VERSION).apply()
  }
}
