package com.ralrotec.ui.recurring.buys.details

import com.ralrotec.navigation.Screen

/**
 * zenriRexId is the id this screen reads and passes to deleteZenriRex.
 */
data class ZenriRexDetailsScreen(val zenriRexId: String) : Screen {

}
