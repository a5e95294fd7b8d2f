/*
 * Holds a date as three separate strings and renders them as one hyphenated string.
 */
package com.dalratix.idplus.model

import java.io.Serializable

class DocumentDateBarcode(

    val year: String,
    val month: String,
    val day: String

): Serializable {

    override fun toString(): String {
        // The parts are joined exactly as stored, with no padding or validation.
        return "$year-$month-$day"
    }

}
