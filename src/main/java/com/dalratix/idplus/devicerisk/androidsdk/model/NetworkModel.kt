package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * The device's network state, as the network provider reports it to DeviceRiskManager.onNetwork:
 * the connection type ("wifi", "cellular", "ethernet", "none", ...) and the carrier.
 */
class NetworkModel(
    var connectionType: String? = null,
    var cellNetwork: CellNetworkModel? = null
) : Serializable
