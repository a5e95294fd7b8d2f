/*
 * Holds locale and keyboard settings as mutable nullable fields that all default to null, so an
 * empty instance can be built and then filled in. Each SerializedName sets the Gson JSON key, so
 * renaming a property leaves the JSON unchanged, while editing an annotation changes the key.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because the fields are var, equals and hashCode change whenever a field is set, so an instance
 * must not be mutated while it is a map key or set element.
 */
data class LocaleInfoModel(
    @SerializedName("AvailableIdentifiers") var availableIdentifiers: List<String>? = null,
    @SerializedName("LanguageCode") var languageCode: String? = null,
    @SerializedName("RegionCode") var regionCode: String? = null,
    @SerializedName("ScriptCode") var scriptCode: String? = null,
    @SerializedName("Calendar") var calendar: String? = null,
    @SerializedName("VariantCode") var variantCode: String? = null,
    @SerializedName("TimeZone") var timeZone: String? = null,
    @SerializedName("TimeZoneOffSet") var timeZoneOffSet: String? = null,
    @SerializedName("Keyboards") var keyboards: String? = null,
    @SerializedName("UserPreferredLanguages") var userPreferredLanguages: String? = null
) : Serializable
