/*
 * Turns keyboard visibility callbacks into a LiveData of the keyboard height in pixels. View code
 * registers the callback returned by getFilter, for example through addKeyboardVisibilityListener.
 * setPage supplies the root height that the callback subtracts from. Observers read the result
 * through getPageLiveData or keyboardHeight.
 */
package com.ralrotec.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.math.max
import app.ui.support.StateHolder
import util.dpToPx

class ContainerKeyboardResizingManagerImpl : StateHolder {

    private var rootHeight: Int = 0
    /**
     * This starts as null so that the first callback always counts as a change, whether it reports
     * visible or hidden.
     */
    private var keyboardVisible: Boolean? = null

    private val keyboardHeightMutable = MutableLiveData<Int>()
    val keyboardHeight: LiveData<Int> = keyboardHeightMutable

    // Only reacts when the reported keyboard visibility changes.
    private val keyboardCallback: (visible: Boolean, contentHeight: Int, rootHeight: Int) -> Unit =
        { isVisible: Boolean, contentHeight: Int, parentHeight : Int ->
            val isVisibleDiff = keyboardVisible != isVisible
            val needToUpdate = isVisibleDiff

            if (needToUpdate) {
                keyboardVisible = isVisible
                if (!isVisible) {
                    keyboardHeightMutable.value = 0
                } else {
                    // Take rootHeight 800, a reported parentHeight of 400 and contentHeight 300:
                    // diff is 400, so 100 is emitted after conversion to pixels. If setPage was
                    // never called, diff is negative and the result is 0.
                    val diff = rootHeight - parentHeight
                    val adjustedHeightDp = if (diff != 0) max(0, diff - contentHeight) else contentHeight

                    keyboardHeightMutable.value = adjustedHeightDp.dpToPx()
                }
            }
        }

    override fun getFilter(): (visible: Boolean, contentHeight: Int, rootHeight: Int) -> Unit = keyboardCallback

    /**
     * The value must use the same units as the callback's heights, because the two are subtracted.
     */
    override fun setPage(page: Int) {
        rootHeight = page
    }

    override fun getPageLiveData(): LiveData<Int> = keyboardHeight
}
