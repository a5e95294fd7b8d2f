/*
 * Two values naming the vertical direction a scroll moves in.
 */
package com.ralrotec.ui.activity

enum class ScrollDirection {
    UP,
    DOWN
}
