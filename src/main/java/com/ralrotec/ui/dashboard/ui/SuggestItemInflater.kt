/*
 * Inflates the given layout for a suggestion row, using the parent for layout params without
 * attaching it.
 */
package com.ralrotec.ui.dashboard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object SuggestItemInflater: Function2<ViewGroup, Int, View>{
    override operator fun invoke(parent: ViewGroup, layoutRes: Int): View{
        return LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }
}
