/*
 * Shows market assets as rows that display each asset's symbol and name, and passes a tapped asset
 * to the callback given at construction. Callers replace the items list wholesale. Each view
 * holder keeps a reference to its adapter and reads that list only when a tap happens, so a tap
 * resolves to whatever item sits at the row's current position. Item uses the asset symbol as its
 * identity.
 */
package com.ralrotec.ui.recurring.buys.select.currency

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.data.network.data.MarketAsset
import com.ralrotec.utils.setThrottledClick
import kotlinx.android.synthetic.main.item_available_asset.view.*
import app.ui.support.ItemIdentifiable

class MarketAssetsRecyclerAdapter(private val onItemClick: (MarketAsset) -> Unit) : RecyclerView.Adapter<MarketAssetsRecyclerAdapter.MarketAssetViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView, so the caller must dispatch the
     * change afterwards.
     */
    var items: List<Item> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarketAssetViewHolder {
        return MarketAssetViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_available_asset, parent, false)
        ,this)
    }

    override fun onBindViewHolder(holder: MarketAssetViewHolder, position: Int) {
        val item = items[position]
        with(holder.itemView) {
            item_available_asset_sign.text = item.asset.symbol
            item_available_asset_name.text = item.asset.name
        }
    }

    class MarketAssetViewHolder(
        view : View,
        private val adapter: MarketAssetsRecyclerAdapter
    ) : RecyclerView.ViewHolder(view){

        init {
            itemView.setThrottledClick {

                // adapterPosition is -1 while the row is unbound, and an index can be stale after
                // the list shrinks; getOrNull turns both cases into a dropped tap.
                adapter.items.getOrNull(adapterPosition)?.let {
                    adapter.onItemClick(it.asset)
                }
            }
        }

    }

    data class Item(
        val asset: MarketAsset
    )  : ItemIdentifiable<String> {
        /**
         * Two assets with the same symbol would count as the same entry.
         */
        override fun getItemId(): String = asset.symbol
    }
}
