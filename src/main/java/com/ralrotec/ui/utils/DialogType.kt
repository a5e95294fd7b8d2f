/*
 * Dialog kinds, each selecting its own accent color and icon.
 */
package com.ralrotec.ui.utils

enum class DialogType {
    SUCCESS,
    WARNING,
    ASK,
    ERROR
}
