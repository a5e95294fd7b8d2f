/*
 * Carries one validation update for the address form: ValidationState says which field or the
 * submit button it concerns and holds its ValidationResult or enabled flag, while Field names the
 * four inputs.
 */
package com.ralrotec.ui.registration.address.model

import app.ui.support.ValidationResult

data class AddressValidationModel(val validationField: ValidationState) {
  sealed class ValidationState {
    data class Address(val validationResult: ValidationResult) : ValidationState()
    data class Flat(val validationResult: ValidationResult) : ValidationState()
    data class City(val validationResult: ValidationResult) : ValidationState()
    data class PostalCode(val validationResult: ValidationResult) : ValidationState()
    data class Button(val isEnabled: Boolean) : ValidationState()
  }

  enum class Field {
    ADDRESS, FLAT, CITY, POSTAL_CODE
  }
}
