package com.ralrotec.ui.dashboard.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.AdapterClickListener
import app.ui.listeners.DiffPayloads
import app.ui.listeners.PageClickListener
import app.ui.listeners.PageViewHolder
import com.ralrotec.R
import com.ralrotec.ui.dashboard.model.StatsType
import dashboard2.ArrowedTextViewModel

/**
 * Adapter for the columns of the dashboard header.
 */
class HeaderPagesAdapter : RecyclerView.Adapter<PageViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter. Callers must send the matching notify call
     * themselves.
     */
    var items = emptyList<ArrowedTextViewModel>()

    /**
     * Called when a column is clicked.
     */
    var onItemClick: (StatsType) -> Unit = {}

    /**
     * @return amount of page.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Binds view holder.
     * @param holder the view holder that contains the item view.
     * @param position the position of the item itself in the collection.
     * @param payloads selective changes.
     */
    override fun onBindViewHolder(
        holder: PageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val model = items[position]
        // Only the first payload is checked. CHANGE_PAYLOAD updates the bound widget in place. Any
        // other or empty payload list falls back to super, which performs the full bind below.
        when (payloads.firstOrNull()) {
            DiffPayloads.changePayload -> {
                val widget = holder.itemView.findViewById<ArrowedTextWidget>(R.id.viewHeaderColumn)!!
                // false permits the flip animation when the model differs from the previous one.
                widget.update(model, false)
                widget.setOnClickListener(AdapterClickListener(this, model, 0))
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * @param parent the recyclerview.
     * @param viewType indication of inflation.
     *
     * @return the view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater
            .inflate(R.layout.view_header_column, parent, false)
        return PageViewHolder(
            view
        )
    }

    /**
     * Binds view holder.
     * @param holder the view holder that contains the item view.
     * @param position the position of the item itself in the collection.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val model = items[position]

        val widget = holder.itemView
            .findViewById<ArrowedTextWidget>(R.id.viewHeaderColumn)!!
        // true suppresses the flip, so a fresh or recycled holder shows its model immediately.
        widget.update(model, true)
        widget.setOnClickListener(PageClickListener(this, model))
    }
}
