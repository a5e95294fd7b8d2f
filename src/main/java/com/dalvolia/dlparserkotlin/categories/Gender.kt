/*
 * Two genders, each holding its single-digit code in rawValue.
 */
package com.dalvolia.dlparserkotlin.categories

// MARK: - Gender

enum class Gender(val rawValue: String) {
    MALE("1"),
    FEMALE("2");

    companion object
}
