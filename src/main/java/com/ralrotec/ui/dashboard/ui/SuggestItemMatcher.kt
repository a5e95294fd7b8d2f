/*
 * Accepts any item that is a String, whatever its list or position.
 */
package com.ralrotec.ui.dashboard.ui

object SuggestItemMatcher: Function3<Any, List<Any>, Int, Boolean>{
    override operator fun invoke(item: Any, items: List<Any>, position: Int): Boolean{
        return item is String
    }
}
