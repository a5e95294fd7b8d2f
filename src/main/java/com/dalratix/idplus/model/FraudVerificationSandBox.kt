/*
 * Pairs reason codes with per-field validation values. It is a plain class, so equality is by
 * identity.
 */
package com.dalratix.idplus.model

import java.io.Serializable

class FraudVerificationSandBox(

    var reasonCodes:List<String>?,
    var fieldValidations: FieldValidationsSandBox?

): Serializable
