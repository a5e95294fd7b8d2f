/*
 * Dark mode choices, each paired with an id string.
 */
package com.ralrotec.ui.appearance

enum class DarkModeSetting(val id: String) {
    FOLLOW_SYSTEM("USE_SYSTEM"),
    DARK("DARK"),
    LIGHT("LIGHT");

    companion object {

        /**
         * Matches by name, not id: "USE_SYSTEM" and unknown values both yield FOLLOW_SYSTEM.
         */
        fun fromValue(value: String) = values().firstOrNull { it.name == value } ?: FOLLOW_SYSTEM
    }
}
