/*
 * Two states, TRUNCATED and NONE, coded as "T" and "N" in rawValue.
 */
package com.dalvolia.dlparserkotlin.categories

// MARK: - Truncation

enum class Truncation(val rawValue: String) {

    TRUNCATED("T"),

    NONE("N");

    companion object
}
