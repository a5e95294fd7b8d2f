package prefs

import com.ralrotec.app.data.prefs.PreferenceValue
import com.ralrotec.app.data.prefs.PreferencesManager
import com.ralrotec.data.network.data.AccountVerificationStatus
import com.ralrotec.data.network.data.AccountVerificationSubStatus
import com.ralrotec.data.network.data.KycStatus

/*
 * The stored KYC status: status and sub-status are kept by enum name in the unsecure preferences; nothing
 * stored (or a name no longer known) reads as null.
 */

fun PreferencesManager.getAccountVerificationStatus(): AccountVerificationStatus? =
    get(PreferenceValue.Unsecure.VerificationStatus).let { name ->
        AccountVerificationStatus.values().firstOrNull { it.name == name }
    }

fun PreferencesManager.getAccountVerificationSubStatus(): AccountVerificationSubStatus? =
    get(PreferenceValue.Unsecure.VerificationSubStatus).let { name ->
        AccountVerificationSubStatus.values().firstOrNull { it.name == name }
    }

/** A null status removes the stored one. */
fun PreferencesManager.setVerificationStatus(status: AccountVerificationStatus?) {
    if (status == null) remove(PreferenceValue.Unsecure.VerificationStatus)
    else put(status.name, PreferenceValue.Unsecure.VerificationStatus)
}

fun PreferencesManager.setVerificationSubStatus(subStatus: AccountVerificationSubStatus?) {
    if (subStatus == null) remove(PreferenceValue.Unsecure.VerificationSubStatus)
    else put(subStatus.name, PreferenceValue.Unsecure.VerificationSubStatus)
}

/** Call form of the dashboard's verification check. */
fun PreferencesManager.accountVerificationStatus(): AccountVerificationStatus? = getAccountVerificationStatus()

/** Approved, rejected and not-entitled statuses no longer change, so they need no live updates. */
fun isFinalStatus(status: KycStatus): Boolean = status.accountVerificationStatus in arrayOf(
    AccountVerificationStatus.APPROVED,
    AccountVerificationStatus.REJECTED,
    AccountVerificationStatus.ACCT_OPENING_NOT_ENTITLED
)

/**
 * The status has been checked: the server gave one (not UNKNOWN, what a device with none stored reads, and what a
 * failed fetch hands back). The identity screens and banners follow every checked status, pending ones included.
 */
fun isVerified(status: KycStatus): Boolean = status.accountVerificationStatus != AccountVerificationStatus.UNKNOWN

/** Approved: the stored registration step is no longer needed. */
fun isVerificationComplete(status: KycStatus): Boolean =
    status.accountVerificationStatus == AccountVerificationStatus.APPROVED

/** The data-layer names of the two setters. */
fun PreferencesManager.saveVerificationStatus(status: AccountVerificationStatus?) = setVerificationStatus(status)

fun PreferencesManager.saveVerificationSubStatus(subStatus: AccountVerificationSubStatus?) = setVerificationSubStatus(subStatus)
