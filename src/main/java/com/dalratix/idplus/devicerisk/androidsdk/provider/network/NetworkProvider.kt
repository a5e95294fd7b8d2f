/*
 * Captures the device's network state when captureData is called: the active connection's
 * transport and, from the telephony service, the SIM's carrier name, country and operator codes.
 * The result is kept in one NetworkModel, handed to the network callback at once, and the callback
 * is then dropped. getPretty later copies the kept values into a flat map under fixed keys.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.model.CellNetworkModel
import com.dalratix.idplus.devicerisk.androidsdk.model.NetworkModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider
import androidx.appcompat.app.AppCompatActivity as HostActivity

/**
 * Reports the active connection's type and the SIM carrier, once per capture, synchronously.
 */
class NetworkProvider(name: String) : Provider(name) {
    enum class NetworkEnum {
        ConnectionType,
        CarrierName,
        ISOCountryCode,
        MobileCountryCode,
        MobileNetworkCode
    }

    /**
     * Reused by every capture; each call replaces both its fields.
     */
    private val network = NetworkModel()

    override fun captureData(activity: HostActivity?, callback: Interfaces.CallbackGeneric) {
        // The callback must be a network callback, or the cast throws.
        this.callback = callback as Interfaces.NetworkCallbackGeneric
        // With no activity, both the connection type and the carrier stay null.
        network.connectionType = activity?.let { connectionType(it) }
        val telephony = activity?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        network.cellNetwork = telephony?.let {
            // The operator code joins the country code and network code, e.g. "310260" gives "310"
            // and "260"; an empty one gives null for both.
            val operator = it.simOperator.orEmpty()
            CellNetworkModel(
                CarrierName = it.simOperatorName,
                ISOCountryCode = it.simCountryIso,
                MobileCountryCode = operator.take(3).ifEmpty { null },
                MobileNetworkCode = operator.drop(3).ifEmpty { null }
            )
        }
        (this.callback as Interfaces.NetworkCallbackGeneric?)?.onNetwork(network)
        this.callback = null
        // The result is delivered, so the base class's timer, when set, is stopped.
        countDownTimer?.cancel()
    }

    private fun connectionType(context: Context): String {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val capabilities = connectivity?.getNetworkCapabilities(connectivity.activeNetwork) ?: return "none"
        // Checked in this order, so a network with both Wi-Fi and VPN transports counts as "wifi".
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            else -> "other"
        }
    }

    /**
     * Only non-null values are written; other entries stay and the same map is returned.
     */
    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        network.connectionType?.let { resultJson[getKey(NetworkEnum.ConnectionType)] = it }
        network.cellNetwork?.CarrierName?.let { resultJson[getKey(NetworkEnum.CarrierName)] = it }
        network.cellNetwork?.ISOCountryCode?.let { resultJson[getKey(NetworkEnum.ISOCountryCode)] = it }
        network.cellNetwork?.MobileCountryCode?.let { resultJson[getKey(NetworkEnum.MobileCountryCode)] = it }
        network.cellNetwork?.MobileNetworkCode?.let { resultJson[getKey(NetworkEnum.MobileNetworkCode)] = it }
        return resultJson
    }

    /**
     * Needs no runtime permission, so consent is always granted and nothing is requested.
     */
    override fun userConsentProvided(activity: HostActivity?): DeviceRiskUserConsentStatus =
        DeviceRiskUserConsentStatus.Granted

    override fun requestPermissions() {
    }

    private fun getKey(key: NetworkEnum): String = when (key) {
        NetworkEnum.ConnectionType -> "network_connectionType"
        NetworkEnum.CarrierName -> "network_carrierName"
        NetworkEnum.ISOCountryCode -> "network_isoCountryCode"
        NetworkEnum.MobileCountryCode -> "network_mobileCountryCode"
        NetworkEnum.MobileNetworkCode -> "network_mobileNetworkCode"
    }
}
