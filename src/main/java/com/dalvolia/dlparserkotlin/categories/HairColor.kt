/*
 * Hair colors, each paired with the three-letter code held in rawValue.
 */
package com.dalvolia.dlparserkotlin.categories

// MARK: - HairColor
enum class HairColor (val rawValue: String) {
    BALD ("BAL"),
    BLACK ("BLK"),
    BLOND ("BLN"),
    BROWN ("BRO"),
    GREY ("GRY"),
    RED ("RED"),
    SANDY ("SDY"),
    WHITE ("WHI");

    companion object

}
