/*
 * Displays a list of NamedItem values as single lines of text and passes a tapped item to the
 * onItemClick callback given at construction. onCreateViewHolder inflates item_simple_text and
 * gives each holder a reference back to this adapter. onBindViewHolder writes the item's name into
 * that layout. The holder's click handler looks the item up again in the adapter's current items.
 */
package com.ralrotec.ui.recurring.buys.create.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.support.ItemIdentifiable
import com.ralrotec.R
import com.ralrotec.utils.setThrottledClick

class SimpleTextAdapter<T : SimpleTextAdapter.NamedItem<*>>(
    initItems: List<T>,
    private val onItemClick: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<T> = initItems

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as SimpleTextViewHolder<T>

        holder.itemView.apply {
            val item = holder.adapter.items[position]

            findViewById<TextView>(R.id.item_simple_text_value)!!
                .text = item.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SimpleTextViewHolder<T>(
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_simple_text, parent, false
            ),
            adapter = this
        )
    }

    class SimpleTextViewHolder<T : NamedItem<*>>(view: View, val adapter: SimpleTextAdapter<T>) :
        RecyclerView.ViewHolder(view) {

        init {
            view.setThrottledClick {
                // The position is read at click time. getOrNull drops the tap when the position is
                // NO_POSITION (-1) or past the end of items, as happens after a swap to a shorter
                // list.
                adapter.items.getOrNull(adapterPosition)?.let {
                    adapter.onItemClick(it)
                }
            }
        }
    }

    interface NamedItem<T> :
        ItemIdentifiable<T> {

        val name: String
    }
}
