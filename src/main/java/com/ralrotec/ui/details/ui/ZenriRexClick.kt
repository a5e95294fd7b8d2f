/*
 * Opens the details screen for a tapped ZenriRexWithAssets item by its buy id. Nothing opens when
 * the presenter's router is null.
 */
package com.ralrotec.ui.details.ui

import com.ralrotec.ui.recurring.buys.details.ZenriRexDetailsScreen
import lorlatia.ZenriRexWithAssets

class ZenriRexClick(private val fragment: CurrencyDetailsFragment) :
    (ZenriRexWithAssets) -> Unit {
    override fun invoke(zenriRexWithAsset: ZenriRexWithAssets) {
        fragment.presenter.router?.open(ZenriRexDetailsScreen(zenriRexWithAsset.buy.id))
    }
}
