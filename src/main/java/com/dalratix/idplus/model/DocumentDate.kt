package com.dalratix.idplus.model

import java.io.Serializable

/**
 * A date read from a document, as numbers: year, month (1 to 12) and day. 0/0/0 marks a date that
 * could not be read.
 */
class DocumentDate(
    val year: Int,
    val month: Int,
    val day: Int
) : Serializable {

    override fun toString(): String {
        return "$year-$month-$day"
    }
}
