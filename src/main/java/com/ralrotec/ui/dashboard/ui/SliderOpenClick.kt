/*
 * On click, opens an asset row's slider with the asset sign, but only when the asset is not ready
 * to trade.
 */
package com.ralrotec.ui.dashboard.ui

import dashboard2.MarketTableRowModel

class SliderOpenClick(private val model: MarketTableRowModel, private val holder: AssetItemViewHolder): Function0<Unit> {

    override operator fun invoke(){
        val asset = this.model.asset
        if (!asset.readyToTrade) {
            this.holder.onOpenSlider.invoke(asset.sign)
        }
    }

}
