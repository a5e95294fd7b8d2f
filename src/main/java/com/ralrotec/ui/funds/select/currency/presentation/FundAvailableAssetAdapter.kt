/*
 * RecyclerView adapter that shows each transfer-available asset by symbol and name. It reports
 * taps through onItemClick. The list is replaced from outside by assigning items, and the caller
 * dispatches the change notifications.
 */
package com.ralrotec.ui.funds.select.currency.presentation

import app.ui.support.ItemIdentifiable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transfer.available.TransferAvailableAsset
import com.ralrotec.utils.setThrottledClick

class FundAvailableAssetAdapter(
    val onItemClick: (TransferAvailableAsset) -> Unit
) : RecyclerView.Adapter<FundAvailableAssetAdapter.AccountViewHolder>() {
    /**
     * Assigning a new list does not notify observers. The caller must dispatch updates, as
     * showAssets does with DiffUtil.
     */
    var items: List<Item> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        // holder.adapter is always this adapter, because onCreateViewHolder passes this.
        val asset = holder.adapter.items[position].asset
        holder.itemView.findViewById<TextView>(com.ralrotec.R.id.item_available_asset_sign)!!
            .setText(asset.symbol)
        holder.itemView.findViewById<TextView>(com.ralrotec.R.id.item_available_asset_name)!!
            .setText(asset.name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.ralrotec.R.layout.item_available_asset, parent, false)
        return AccountViewHolder(view, this)
    }

    class AccountViewHolder(
        itemView: View,
        val adapter: FundAvailableAssetAdapter
    ) : RecyclerView.ViewHolder(itemView) {
        init {
            // The listener is set once per holder and looks up the position at tap time, so a
            // recycled holder reports its current item. getOrNull plus the early return ignores
            // taps when the position is -1 or past the end of a replaced list.
            itemView.setThrottledClick {
                val asset = adapter.items
                    .getOrNull(adapterPosition)
                    ?.asset
                    ?: return@setThrottledClick
                adapter.onItemClick(asset)
            }
        }
    }

    data class Item(
        val asset: TransferAvailableAsset
    ) : ItemIdentifiable<Any> {
        /**
         * The symbol serves as the identity, so two entries with the same symbol share one id.
         */
        override fun getItemId(): Any =
            asset.symbol
    }
}
