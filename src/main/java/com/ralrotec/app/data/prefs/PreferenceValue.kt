/*
 * Defines a closed catalog of typed preference entries, each pairing a storage key with a default
 * value and a flag saying whether logout should delete it. Unsecure and Secure split the entries
 * into two groups. Per-item entries build their key from a base key held by their companion
 * object, and dynamicKeys gathers those base keys through reflection.
 */
package com.ralrotec.app.data.prefs

import kotlin.reflect.full.companionObjectInstance

/**
 * The deleteOnLogOut flag defaults to true; any entry passing false as the third constructor
 * argument is marked to keep its value across logout.
 */
sealed class PreferenceValue<T>(
    val key: String,
    val defaultValue: T,
    val deleteOnLogOut: Boolean = true,
) {

    sealed class Unsecure<T>(
        key: String,
        defaultValue: T,
        deleteOnLogout: Boolean = true,
    ) : PreferenceValue<T>(key, defaultValue, deleteOnLogout) {
        object TouchId : Unsecure<Boolean>("com.ralrotec.touch.id", false)

        object PushNotificationsEnabled : Unsecure<Boolean>("com.ralrotec.push.notifications", false)

        object TokenExpiration : Unsecure<Long>("com.ralrotec.token.expires.in", -1)

        object RegistrationStep : Unsecure<String>("com.ralrotec.registration.step", "")

        /**
         * The third argument false marks this entry as kept on logout, unlike TokenExpiration or
         * RegistrationStep above.
         */
        object SkippedRegistration : Unsecure<Boolean>("com.ralrotec.registration.is.skipped", false, false)

        object VerificationStatus : Unsecure<String>("com.ralrotec.verification.status", "")

        object VerificationSubStatus : Unsecure<String>("com.ralrotec.verification.substatus", "")

        object PhoneIsNotVerified : Unsecure<Boolean>("com.ralrotec.phone.is.not.verified", false, false)

        object EmailIsNotVerified : Unsecure<Boolean>("com.ralrotec.email.is.not.verified", false, false)

        /**
         * These three URL entries use unprefixed keys, unlike most entries here, and are all
         * flagged not to be deleted on logout.
         */
        object BaseUrl : Unsecure<String>("base_url_key", "", false)

        object UserSocketUrl : Unsecure<String>("socket_url_key", "", false)

        object PricingEngineSocketUrl : Unsecure<String>("pricing_engine_socket_url_key", "", false)

        object DashboardPeriodFilterDataManger : Unsecure<Int>("dashboard_period_filter_data_manager", -1, false)

        object ShouldShowEmailVerifiedDialog : Unsecure<Boolean>("should_show_email_verified_dialog", false)

        object ShouldShowEmailAlreadyVerifiedDialog : Unsecure<Boolean>(
            "should_show_email_already_verified_dialog",
            false,
        )

        object LastCrashTime : Unsecure<Long>("com.ralrotec.last.crash.time", -1, false)

        /**
         * These are Long entries that start from 0L, which is the type
         * PreferencesManager.increment accepts.
         */
        object CryptoPurchases : Unsecure<Long>("com.ralrotec.crypto.purchases", 0L)

        object AssetDetailViews : Unsecure<Long>("com.ralrotec.asset.detail.views", 0L)

        object LorlaTiaSetup : Unsecure<Long>("com.ralrotec.recurring.buys.setup", 0L)

        object ReviewPromptLastShown : Unsecure<Long>("com.ralrotec.last.review.prompt.time", -1L, false)

        object MaintenanceModeLastShown : Unsecure<Long>(
            "com.ralrotec.last.maintenance.prompt.time",
            -1L,
            false,
        )

        object UserProvidedReview : Unsecure<Boolean>("com.ralrotec.review.given", false, false)

        object AppearancePreference : Unsecure<String>(
            "com.ralrotec.appearance.darkmode",
            "",
            true,
        )

        /**
         * Key is the base key plus "." plus the lowercased symbol, so "BTC" and "btc" share
         * "com.ralrotec.asset.disabled_warning_shown.btc". Being a data class, equal symbols
         * give equal values.
         */
        data class ShownAssetDisabledInterstitial(
            val symbol: String,
        ) : Unsecure<Long>("${Companion.key}.${symbol.lowercase()}", Companion.defaultValue) {

            // Base key and default shared by all per-symbol keys
            companion object : Unsecure<Long>("com.ralrotec.asset.disabled_warning_shown", 0L)
        }

        /**
         * The getter recomputes the list through reflection on every read, so callers that need it
         * repeatedly should hold the result.
         */
        companion object {
            // Keys of preferences whose companion object is itself a preference (prefixes of per-item keys)
            val dynamicKeys: List<String>
                get() {
                    // Only sealed subclasses whose companion object is itself a PreferenceValue
                    // contribute a key; plain objects have no companion and map to null. With the
                    // subclasses shown, this yields only
                    // "com.ralrotec.asset.disabled_warning_shown".
                    val keys = Unsecure::class.sealedSubclasses.map { it.companionObjectInstance }
                        .mapNotNull { it as? PreferenceValue<*> }
                        .map { it.key }
                    return keys
                }
        }
    }

    /**
     * Secure passes no logout flag to the parent, so every Secure entry has deleteOnLogOut set to
     * true.
     */
    sealed class Secure<T>(
        key: String,
        defaultValue: T,
    ) : PreferenceValue<T>(key, defaultValue) {
        object Token : Secure<String>("com.ralrotec.token", "")

        object RefreshToken : Secure<String>("com.ralrotec.token.refresh", "")

        object Email : Secure<String>("com.ralrotec.email", "")

        object UserId : Secure<String>("com.ralrotec.userid", "")

        object DebitCardId : Secure<String>("com.ralrotec.debitCardId", "")

        companion object {
            // Keys of preferences whose companion object is itself a preference (prefixes of per-item keys)
            val dynamicKeys: List<String>
                get() {
                    // None of the Secure subclasses shown declares a companion object, so this
                    // returns an empty list.
                    val keys = Secure::class.sealedSubclasses.map { it.companionObjectInstance }
                        .mapNotNull { it as? PreferenceValue<*> }
                        .map { it.key }
                    return keys
                }
        }
    }
}
