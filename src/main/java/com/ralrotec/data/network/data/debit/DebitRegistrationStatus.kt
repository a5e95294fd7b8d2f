/*
 * Stages of debit registration; isBetaUser separates the two BETA_ stages from all the others.
 */
package com.ralrotec.data.network.data.debit

enum class DebitRegistrationStatus {
    PRE_REGISTRATION_READY,
    PRE_REGISTRATION_COMPLETE,
    REGISTRATION_READY,
    BETA_REGISTRATION_READY,
    REGISTRATION_COMPLETE,
    BETA_REGISTRATION_COMPLETE;

    /**
     * Because of the else branch, any constant added later counts as non-beta unless it is listed
     * here.
     */
    fun isBetaUser(): Boolean = when(this) {
        BETA_REGISTRATION_READY, BETA_REGISTRATION_COMPLETE -> true
        else -> false
    }
}
