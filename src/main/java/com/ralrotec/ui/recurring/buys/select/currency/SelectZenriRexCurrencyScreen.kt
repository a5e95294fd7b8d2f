/*
 * Navigation key for the asset-selection screen, carrying no arguments.
 */
package com.ralrotec.ui.recurring.buys.select.currency

import com.ralrotec.navigation.Screen

class SelectZenriRexCurrencyScreen : Screen
