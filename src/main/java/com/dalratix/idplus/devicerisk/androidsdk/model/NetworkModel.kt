package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

/**
 * The device's network state, as the network provider reports it to DeviceRiskManager.onNetwork.
 */
class NetworkModel : Serializable
