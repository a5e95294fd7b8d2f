/*
 * Snapshots device and OS details into one model, reports it to a listener and flattens it into a
 * string map. On the calling thread, captureData fills the model from helper functions in a fixed
 * order, hands it to the listener, clears the listener and cancels the timer. getPretty then
 * writes each field under the key that getKey gives for its enum entry. The same model is reused,
 * so a later capture overwrites fields in place.
 */
package com.dalratix.idplus.devicerisk.androidsdk.provider.info

import com.dalratix.idplus.devicerisk.androidsdk.Interfaces
import com.dalratix.idplus.devicerisk.androidsdk.getBatteryLevel
import com.dalratix.idplus.devicerisk.androidsdk.getBatteryState
import com.dalratix.idplus.devicerisk.androidsdk.getDeviceDiskSpace
import com.dalratix.idplus.devicerisk.androidsdk.getDeviceModel
import com.dalratix.idplus.devicerisk.androidsdk.getDeviceOrientation
import com.dalratix.idplus.devicerisk.androidsdk.getDeviceRam
import com.dalratix.idplus.devicerisk.androidsdk.getDeviceScreenSize
import com.dalratix.idplus.devicerisk.androidsdk.getIdentifierForVendor
import com.dalratix.idplus.devicerisk.androidsdk.getSystemVersion
import com.dalratix.idplus.devicerisk.androidsdk.getUserInterfaceIdiom
import com.dalratix.idplus.devicerisk.androidsdk.isRooted
import com.dalratix.idplus.devicerisk.androidsdk.model.DeviceInfoModel
import com.dalratix.idplus.devicerisk.androidsdk.provider.Provider

import androidx.appcompat.app.AppCompatActivity as HostActivity

class DeviceInfoProvider(
    name: String
) : Provider(name) {
    /**
     * getKey matches every entry as an expression, so a new entry won't compile until it gets a
     * key there.
     */
    enum class DeviceInfoEnum {
        Device,
        DeviceName,
        SystemName,
        SystemVersion,
        DeviceModel,
        DiskSpace,
        DeviceRAM,
        Orientation,
        UserInterfaceIdiom,
        BatteryLevel,
        BatteryState,
        ProximityState,
        DeviceScreenSize,
        DeviceNativeScale,
        Screens,
        IdentifierForVendor,
        Jailbroken,
        BatteryAPI
    }

    /**
     * Lives as long as the provider, and fields that a capture fails to set keep their earlier
     * values.
     */
    private val deviceInfo = DeviceInfoModel()

    override fun captureData(activity: HostActivity?, callbackGeneric: Interfaces.CallbackGeneric) {
        callback = callbackGeneric as Interfaces.DeviceInfoCallbackGeneric?
        val context = activity
        // A NullPointerException from any helper skips the assignments after it, yet the listener
        // is still called with the partly filled model. Other exceptions escape, and no listener
        // call happens.
        try {
            deviceInfo.systemName = "Android"
            deviceInfo.systemVersion = getSystemVersion()
            deviceInfo.deviceModel = getDeviceModel()
            deviceInfo.diskSpace = getDeviceDiskSpace()
            deviceInfo.deviceRAM = getDeviceRam(context)
            deviceInfo.orientation = getDeviceOrientation(context)
            deviceInfo.userInterfaceIdiom = getUserInterfaceIdiom(context)
            deviceInfo.batteryLevel = getBatteryLevel(context)
            deviceInfo.batteryState = getBatteryState(context)
            deviceInfo.screens = getDeviceScreenSize(context)
            deviceInfo.identifierForVendor = getIdentifierForVendor(context)
            deviceInfo.jailbroken = isRooted()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        (callback as Interfaces.DeviceInfoCallbackGeneric?)?.onDeviceInfo(deviceInfo)
        // The listener above received this model object itself, so if it keeps the reference, a
        // later capture changes what it holds.
        callback = null
        countDownTimer?.cancel()
    }

    override fun getPretty(resultJson: MutableMap<String, String>): MutableMap<String, String> {
        // Calling toString on a null field yields the text null, so these keys are always written
        // even when a value was never captured.
        resultJson[getKey(DeviceInfoEnum.DeviceName)] = deviceInfo.deviceName.toString()
        resultJson[getKey(DeviceInfoEnum.SystemName)] = deviceInfo.systemName.toString()
        resultJson[getKey(DeviceInfoEnum.SystemVersion)] = deviceInfo.systemVersion.toString()
        resultJson[getKey(DeviceInfoEnum.DeviceModel)] = deviceInfo.deviceModel.toString()
        resultJson[getKey(DeviceInfoEnum.DiskSpace)] = deviceInfo.diskSpace.toString()
        resultJson[getKey(DeviceInfoEnum.DeviceRAM)] = deviceInfo.deviceRAM.toString()
        resultJson[getKey(DeviceInfoEnum.Orientation)] = deviceInfo.orientation.toString()
        // Unlike the other fields, the interface idiom is written only when non-null, so its key
        // may be absent.
        deviceInfo.userInterfaceIdiom?.apply {
            resultJson[getKey(DeviceInfoEnum.UserInterfaceIdiom)] = this
        }
        resultJson[getKey(DeviceInfoEnum.BatteryLevel)] = deviceInfo.batteryLevel.toString()
        resultJson[getKey(DeviceInfoEnum.BatteryState)] = deviceInfo.batteryState.toString()
        resultJson[getKey(DeviceInfoEnum.Screens)] = deviceInfo.screens.toString()
        resultJson[getKey(DeviceInfoEnum.IdentifierForVendor)] = deviceInfo.identifierForVendor.toString()
        resultJson[getKey(DeviceInfoEnum.Jailbroken)] = deviceInfo.jailbroken.toString()
        // Joins state and level with a bar, so a state text S and a level of 80 give S|80.
        resultJson[getKey(DeviceInfoEnum.BatteryAPI)] = deviceInfo.batteryState.toString() + "|" + deviceInfo.batteryLevel.toString()
        return resultJson
    }

    /**
     * Consent is always reported as granted and requestPermissions does nothing, so capture never
     * waits on the user.
     */
    override fun userConsentProvided(activity: HostActivity?): Provider.DeviceRiskUserConsentStatus =
        Provider.DeviceRiskUserConsentStatus.Granted

    override fun requestPermissions() {
    }

    fun getKey(value: DeviceInfoEnum): String {
        // These strings are the keys of getPretty's map, so renaming one changes what consumers of
        // that map see.
        return when (value) {
            DeviceInfoEnum.Device -> "device"
            DeviceInfoEnum.DeviceName -> "device_name"
            DeviceInfoEnum.SystemName -> "osName"
            DeviceInfoEnum.SystemVersion -> "osVersion"
            DeviceInfoEnum.DeviceModel -> "device_model"
            DeviceInfoEnum.DiskSpace -> "device_diskSpace"
            DeviceInfoEnum.DeviceRAM -> "deviceMemory"
            DeviceInfoEnum.Orientation -> "device_orientation"
            DeviceInfoEnum.UserInterfaceIdiom -> "device_userInterfaceIdiom"
            DeviceInfoEnum.BatteryLevel -> "device_batteryLevel"
            DeviceInfoEnum.BatteryState -> "device_batteryState"
            DeviceInfoEnum.ProximityState -> "device_proximityState"
            DeviceInfoEnum.DeviceScreenSize -> "device_deviceScreenSize"
            DeviceInfoEnum.DeviceNativeScale -> "device_deviceNativeScale"
            DeviceInfoEnum.Screens -> "screenResolution"
            DeviceInfoEnum.IdentifierForVendor -> "device_identifierForVendor"
            DeviceInfoEnum.Jailbroken -> "device_isJailbroken"
            DeviceInfoEnum.BatteryAPI -> "batteryAPI"
        }
    }
}
