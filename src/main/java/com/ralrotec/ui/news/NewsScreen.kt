/*
 * Screen entry for news, exposing R.id.newsFragment as its titleResId.
 */
package com.ralrotec.ui.news

import com.ralrotec.R
import com.ralrotec.navigation.Screen

object NewsScreen : Screen {
    override val titleResId: Int?
        get() = R.id.newsFragment
}
