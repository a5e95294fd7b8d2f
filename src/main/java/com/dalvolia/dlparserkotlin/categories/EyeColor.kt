/*
 * Eye colors, each paired with the three-letter code held in rawValue.
 */
package com.dalvolia.dlparserkotlin.categories

enum class EyeColor (val rawValue: String) {
    BLACK("BLK"),
    BLUE("BLU"),
    BROWN("BRO"),
    GRAY("GRY"),
    GREEN("GRN"),
    HAZEL("HAZ"),
    MAROON("MAR"),
    PINK("PNK"),
    DICHROMATIC("DIC");

    companion object
}
