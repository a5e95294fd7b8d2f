/*
 * On click, closes an asset row's slider with the asset sign, but only when the asset is ready to
 * trade.
 */
package com.ralrotec.ui.dashboard.ui

import dashboard2.MarketTableRowModel

class SliderCloseClick(private val model: MarketTableRowModel, private val holder: AssetItemViewHolder): Function0<Unit> {

    override operator fun invoke(){
        val asset = this.model.asset
        if (asset.readyToTrade) {
            this.holder.onCloseSlider.invoke(asset.sign)
        }
    }

}
