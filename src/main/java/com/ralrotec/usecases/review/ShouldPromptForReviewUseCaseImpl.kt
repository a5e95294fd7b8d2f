/*
 * Decides whether to show the in-app review prompt by running a fixed chain of gates in order: the
 * master flag, a stored "already reviewed" value, maintenance mode, a recent crash, the SDK level,
 * and two stored "last shown" timestamps. Each gate that fails logs its reason and returns false
 * at once, so later gates are not evaluated. If every gate passes, the result is true only when at
 * least one SimpleCriteria entry has its own flag enabled and its stored counter at or above its
 * minimum. The current time comes from the injected Provider on every check, and sdkVersion
 * defaults to the device value but can be passed in.
 */
package com.ralrotec.usecases.review

import android.os.Build
import app.lock.AppForegroundTracker
import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import app.featureflag.FeatureFlag
import app.featureflag.FeatureFlagProvider
import javax.inject.Provider
import kotlinx.datetime.Instant
import timber.log.Timber as Logger
import app.ui.support.CrashLogger
import usecase.ShouldPromptForReviewUseCase

class ShouldPromptForReviewUseCaseImpl(
    private val featureFlags: FeatureFlagProvider,
    private val appConfig: AppForegroundTracker,
    private val appCrashTracker: CrashLogger,
    private val preferencesManager: PreferencesManager,
    private val currentTimeInstantProvider: Provider<Instant>,
    private val sdkVersion: Int = Build.VERSION.SDK_INT
) : ShouldPromptForReviewUseCase {

    // True when the stored epoch-second timestamp is set and lies fewer than [days] days in the past.
    fun hasElapsedSince(value: PreferenceValue<Long>, days: Long): Boolean {
        // A stored value equal to the preference's defaultValue means the timestamp was never
        // written, and the method then returns false.
        val lastDate = preferencesManager.get(value)
        // inWholeDays truncates toward zero. For example, a value stored 29 days and 23 hours ago
        // gives 29, which is below 30, so the result is true. A timestamp in the future gives a
        // negative count, which is also below days.
        return lastDate != value.defaultValue &&
            (currentTimeInstantProvider.get().minus(Instant.fromEpochSeconds(lastDate))).inWholeDays < days
    }

    override fun execute(): Boolean {
        if (!featureFlags.isEnabled(FeatureFlag.InAppReviewFlag.instance)) return false

        if (preferencesManager.get(PreferenceValue.Unsecure.UserProvidedReview)) {
            Logger.d("User has already provided review")
            return false
        }

        if (appConfig.isMaintenanceMode) {
            Logger.d("Maintenance mode is active")
            return false
        }

        // Fewer than 15 days since the last crash blocks the prompt. At exactly 15 days, this gate
        // passes.
        if (appCrashTracker.getDaysSinceLastCrash() < 15) {
            Logger.d("App crashed too recently")
            return false
        }

        // VERSION_CODES.P is API 28, so any device below Android 9 never gets the prompt.
        if (sdkVersion < Build.VERSION_CODES.P) {
            Logger.d("Android version is too old")
            return false
        }

        // A true result here means the prompt was last shown less than 30 whole days ago.
        if (hasElapsedSince(
                value = PreferenceValue.Unsecure.ReviewPromptLastShown,
                days = 30
            )
        ) {
            Logger.d("Prompt shown too recently")
            return false
        }

        // This works the same way: a true result means maintenance mode was last shown less than
        // 15 whole days ago.
        if (hasElapsedSince(
                value = PreferenceValue.Unsecure.MaintenanceModeLastShown,
                days = 15
            )
        ) {
            Logger.d("Maintenance mode shown too recently")
            return false
        }

        // any() checks entries in declaration order and stops at the first one that is accepted.
        // Only that entry is logged, and the entries after it are never read.
        return SimpleCriteria.values().any { simpleModifier ->
            if (!featureFlags.isEnabled(
                    simpleModifier.featureFlag
                )
            ) {
                false
            } else {
                // The stored Long counter is compared with the Int minimum.
                preferencesManager.get(simpleModifier.preferenceValue) >= simpleModifier.minimum
            }.also { accepted ->
                if (accepted) Logger.d("Criteria has ben met for: ${simpleModifier.preferenceValue.key}.")
            }
        }
    }

    /**
     * Each entry ties a stored counter to its own feature flag and a threshold. For example,
     * AssetDetailView passes at 25 views and fails at 24.
     */
    enum class SimpleCriteria(
        val preferenceValue: PreferenceValue<Long>,
        val featureFlag: FeatureFlag<Boolean>,
        val minimum: Int
    ) {
        PurchasedCrypto(
            PreferenceValue.Unsecure.CryptoPurchases,
            FeatureFlag.InAppReviewPurchasesFlag.instance,
            minimum = 1
        ),
        AssetDetailView(
            PreferenceValue.Unsecure.AssetDetailViews,
            FeatureFlag.InAppReviewAssetDetailsFlag.instance,
            minimum = 25
        ),
        LorlaTia(
            PreferenceValue.Unsecure.LorlaTiaSetup,
            FeatureFlag.InAppReviewZenriRexFlag.instance,
            minimum = 1
        )
    }
}
