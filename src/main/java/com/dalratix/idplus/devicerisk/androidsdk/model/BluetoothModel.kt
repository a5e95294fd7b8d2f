/*
 * Wraps a list of devices, defaulting to an empty mutable list.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class BluetoothModel(var bluetoothDevices: List<BluetoothDevice> = mutableListOf()) : Serializable {

}
