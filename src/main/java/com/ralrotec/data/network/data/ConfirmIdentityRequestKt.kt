/*
 * Converts a sealed identity check into its flat wire DTO.
 */
@file:JvmName("ConfirmIdentityRequestKt")

package com.ralrotec.data.network.data

fun ConfirmIdentityRequest.toDTO(): ConfirmIdentityRequestDTO {
    // Each as? cast leaves the other variant's field null, so an SSN request sends a null
    // dateOfBirth.
    return ConfirmIdentityRequestDTO(
        token = token,
        ssnLastFour = (this as? ConfirmIdentityRequest.SSN)?.ssnLastFour,
        dateOfBirth = (this as? ConfirmIdentityRequest.DateOfBirth)?.dateOfBirth
    )
}
