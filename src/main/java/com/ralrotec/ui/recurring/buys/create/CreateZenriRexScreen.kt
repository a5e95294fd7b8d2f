/*
 * Navigation screen description that carries an optional starting amount, a currency symbol and a
 * changeable currency name; its title and icon getters each return one fixed resource id.
 */
package com.ralrotec.ui.recurring.buys.create

import com.ralrotec.R
import com.ralrotec.navigation.Screen
import java.math.BigDecimal

data class CreateZenriRexScreen(
    val initAmount: BigDecimal?,
    val currencySymbol: String,
    var currencyName: String
) : Screen {

    override val titleResId: Int? get() =
        R.id.createZenriRexFragment

    override val iconResId: Int? get() =
        R.id.action_createZenrirexFragment
}
