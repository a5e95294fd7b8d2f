package com.ralrotec.ui.dashboard.ui.viewmodel

/**
 * Represents the selection state of a header column.
 *
 * - **[SelectState.NONE]**: Indicates that the column is not selected.
 * - **[SelectState.UP]**: Indicates that the column is selected and shown with an up arrow.
 * - **[SelectState.DOWN]**: Indicates that the column is selected and shown with a down arrow.
 */
enum class SelectState {

    /**
     * No selection state.
     */
    NONE,

    /**
     * Up arrow state.
     */
    UP,

    /**
     * Down arrow state.
     */
    DOWN
}
