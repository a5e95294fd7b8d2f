/*
 * Lists the registration stages, ordered by declaration from NAME to VERIFYING.
 */
package com.ralrotec.ui.registration

enum class RegistrationStep {
    NAME,
    PHONE,
    ADDRESS,
    BIRTHDAY,
    SSN,
    VERIFYING
}
