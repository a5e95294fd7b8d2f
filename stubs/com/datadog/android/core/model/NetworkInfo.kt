// Stands in for Datadog SDK v1's com.datadog.android.core.model.NetworkInfo (v2, which is served, moved it): the device's network state as RUM events report it
package com.datadog.android.core.model

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.util.Locale

data class NetworkInfo(
    val connectivity: Connectivity = Connectivity.NETWORK_NOT_CONNECTED,
    val carrierName: String? = null,
    val carrierId: Long? = null,
    val upKbps: Long? = null,
    val downKbps: Long? = null,
    val strength: Long? = null,
    val cellularTechnology: String? = null
) {
    /** The short names some callers read: a is the connectivity, b the carrier name, g the cellular technology. */
    val a: Connectivity get() = connectivity
    val b: String? get() = carrierName
    val g: String? get() = cellularTechnology

    enum class Connectivity {
        NETWORK_NOT_CONNECTED,
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_WIMAX,
        NETWORK_BLUETOOTH,
        NETWORK_2G,
        NETWORK_3G,
        NETWORK_4G,
        NETWORK_5G,
        NETWORK_MOBILE_OTHER,
        NETWORK_CELLULAR,
        NETWORK_OTHER;

        /** The JSON form is the constant's name in lower case, e.g. "network_wifi". */
        fun toJson(): JsonElement = JsonPrimitive(name.lowercase(Locale.US))
    }
}
