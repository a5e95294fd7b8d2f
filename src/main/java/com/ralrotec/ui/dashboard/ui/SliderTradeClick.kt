/*
 * Forwards a trade click for the row's asset, passing its sign and name to the holder's callback;
 * the clicked view is unused.
 */
package com.ralrotec.ui.dashboard.ui

import android.view.View
import dashboard2.MarketTableRowModel

class SliderTradeClick(private val holder:AssetItemViewHolder,private val model: MarketTableRowModel): Function1<View, Unit> {

    override operator fun invoke(view: View){
        val asset = this.model.asset
        holder.onTradeClick.invoke(asset.sign, asset.name)
    }

}
