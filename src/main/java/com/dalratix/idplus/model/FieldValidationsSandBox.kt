/*
 * Holds one nullable Double for each of eight identity fields. It is a plain class, so two
 * instances are equal only if they are the same object.
 */
package com.dalratix.idplus.model

import java.io.Serializable

class FieldValidationsSandBox(

    var firstName: Double?,
    var surName: Double?,
    var streetAddress: Double?,
    var city: Double?,
    var state: Double?,
    var zip: Double?,
    var dob: Double?,
    var ssn: Double?

): Serializable
