/*
 * Holds a date as year, month and day strings.
 */
package com.dalratix.idplus.devicerisk.androidsdk.model

import java.io.Serializable

class DocumentDateBarcode(
    val year: String,
    val month: String,
    val day: String
) : Serializable {

    /**
     * Joins the parts without padding, so 99, 1, 2 gives 99-1-2.
     */
    override fun toString(): String {
        return "$year-$month-$day"
    }
}
