/*
 * Holds the server's startup answer: upgrade thresholds, upgrade messages and maintenance state.
 * Every field is nullable with a null default, so absent JSON keys decode as null. Callers pass
 * their current version code to the two upgrade checks; each check needs one of the upgrade flags
 * to be set and a minimum build above that code.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

data class BootstrapResponse(
    @SerializedName("suggest_upgrade") private val suggestUpgrade: Boolean? = null,
    @SerializedName("v1_min_suggested_android_build") private val v1MinSuggestedAndroidBuild: Int? = null,
    @SerializedName("suggest_android_upgrade_msg") val suggestAndroidUpgradeMsg: String? = null,
    @SerializedName("force_upgrade") private val forceUpgrade: Boolean? = null,
    @SerializedName("v1_min_required_android_build") private val v1MinRequiredAndroidBuild: Int? = null,
    @SerializedName("force_android_upgrade_msg") val forceAndroidUpgradeMsg: String? = null,
    @SerializedName("maintenance") val maintenance: Boolean? = null,
    @SerializedName("maintenance_msg") val maintenanceMsg: String? = null

) : BaseResponse() {
    /**
     * True if either flag is set, so the force flag alone also enables the suggest check, and the
     * suggest flag alone enables the force check.
     */
    private val someUpdatePossible: Boolean
        get() = suggestUpgrade == true || forceUpgrade == true

    /**
     * Only a build below the minimum is forced: build 120 with minimum 120 is not. A missing minimum
     * never forces one.
     */
    fun forceUpgradeRequired(currentVersionCode: Int): Boolean =
        someUpdatePossible && v1MinRequiredAndroidBuild != null && (currentVersionCode < v1MinRequiredAndroidBuild)

    /**
     * Same rule as forceUpgradeRequired, using the suggested-build threshold.
     */
    fun suggestUpgradeRequired(currentVersionCode: Int): Boolean =
        someUpdatePossible && v1MinSuggestedAndroidBuild != null && (currentVersionCode < v1MinSuggestedAndroidBuild)
}
