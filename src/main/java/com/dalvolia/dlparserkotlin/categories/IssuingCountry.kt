/*
 * Two issuing countries, each with its three-letter code in rawValue.
 */
package com.dalvolia.dlparserkotlin.categories

// MARK: - IssuingCountry

enum class IssuingCountry (val rawValue: String) {
    UNITED_STATES ("USA"),
    CANADA ("CAN");

    companion object

}
