/*
 * Describes one device as nullable strings. Data class equality and copy cover all six fields,
 * while toString leaves out localName and type.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

data class BluetoothDevice(
    var name: String? = null,
    var localName: String? = null,
    var signalStrength: String? = null,
    var address: String? = null,
    var bondState: String? = null,
    var type: String? = null
) : Serializable {
    override fun toString(): String {
        // A name equal to the text "null" counts as missing, the same as a real null.
        return if (name != null && name != "null") {
            "{ name = $name, address = $address, bondState = $bondState, signalStrength = $signalStrength }"
        } else {
            "{ address = $address, bondState = $bondState, signalStrength = $signalStrength }"
        }
    }
}
