/*
 * Holds referral campaign text and share copy decoded by Gson from snake_case JSON keys. Every
 * field is a nullable String defaulting to null, so any key absent from the payload leaves that
 * property null instead of failing decoding.
 */
package com.ralrotec.data.network.data

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson can call before setting fields by reflection.
 */
data class ReferralDetails(
    @SerializedName("share_copy_subject")
    val shareCopySubject: String? = null,
    @SerializedName("page_title")
    val pageTitle: String? = null,
    @SerializedName("campaign_description")
    val campaignDescription: String? = null,
    @SerializedName("campaign_id")
    val campaignID: String? = null,
    @SerializedName("header_text")
    val headerText: String? = null,
    @SerializedName("header_button")
    val headerButton: String? = null,
    @SerializedName("footer_button_title")
    val footerButtonTitle: String? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("share_copy_sms")
    val shareCopySms: String? = null,
    @SerializedName("share_copy_email")
    val shareCopyEmail: String? = null,
    @SerializedName("share_copy_custom")
    val shareCopyCustom: String? = null,
    @SerializedName("appsflyer_link")
    val appsflyerLink: String? = null
)
