package com.dalratix.idplus.util

import android.util.Log

/**
 * Debug log: writes only while the host app is debuggable (Utils.isDebuggable sets that).
 */
object Dlog {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        if (enabled) Log.e(tag, msg)
    }
}
