package com.ralrotec.ui.dashboard.ui.viewmodel

/**
 * Kind of a value update: neutral, positive or negative.
 */
enum class Update {
    NEUTRAL,
    POSITIVE,
    NEGATIVE;

    /**
     * An empty companion lets extension functions be declared on Update.Companion.
     */
    companion object
}
