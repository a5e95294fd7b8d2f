/*
 * Feeds address predictions to an autocomplete dropdown whose list, once set by updateResults,
 * ends with a footer row. The Filter does not match anything: it forwards the typed query through
 * onQueryChanged and republishes whatever list is current, so new predictions show up on a later
 * filtering pass. getView draws the last position as the footer, and row clicks go through
 * handleClick, which passes only prediction ids on to onItemClick.
 */
package com.ralrotec.ui.registration.address.presentation

import app.address.Address
import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrotec.R

class AddressAutoCompleteAdapter(
    context: Context,
    private val onItemClick: (String) -> Unit,
    private val onQueryChanged: (String) -> Unit
) : ArrayAdapter<Address>(context, R.layout.autocomplete_list_item) {

  private var predictions: List<Address> = emptyList()
  /**
   * Decides the footer only when results are empty, and whether queries are forwarded; a non-empty
   * result list gets the footer either way.
   */
  var showFooter: Boolean = true
  /**
   * Its id never leaves the adapter, because the footer row's click passes null instead.
   */
  private val footerItem = Address("-1", SpannableString("footer"), SpannableString("footer"))

  class ViewHolder(
      view: View,
      @JvmField val onItemClick: (String?) -> Unit
  ) {
    // Each lookup uses !!, so a layout missing any of these ids throws when the holder is built.
    var container: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.parent)!!
    var titleView: TextView = view.findViewById<TextView>(R.id.autocompleteText)!!
    var descriptionView: TextView = view.findViewById<TextView>(R.id.autocompleteDescription)!!
    var footerImage: ImageView = view.findViewById<ImageView>(R.id.footerImageView)!!
  }

  fun updateResults(results: List<Address>) {
    // Each time results are updated, add at the end the special adapter element
    if (results.isNotEmpty()) {
      // For example, three results give four entries, with the footer at index 3.
      predictions = results.toList() + footerItem
    } else {
      // With no results the list is the footer alone, or empty when showFooter is false, and then
      // getCount returns 0.
      predictions = if (showFooter) listOf(footerItem) else emptyList()
    }
  }

  override fun getCount(): Int {
    return if (predictions.isNotEmpty()) predictions.size else 0
  }

  override fun getFilter(): Filter {
    return object : Filter() {
      /**
       * Returns the current predictions unchanged rather than matching them against the
       * constraint; the query only leaves through onQueryChanged, and a null constraint is not
       * forwarded.
       */
      override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        filterResults.values = predictions
        filterResults.count = predictions.size

        if (showFooter) {
          constraint?.let { onQueryChanged(it.toString()) }
        }
        return filterResults
      }

      override fun publishResults(
          constraint: CharSequence?,
          results: FilterResults?
      ) {
        // A count of 0, or null results, invalidates the dataset instead of refreshing it.
        if (results != null && results.count > 0) {
          notifyDataSetChanged()
        } else {
          notifyDataSetInvalidated()
        }
      }
    }
  }

  override fun getItem(position: Int): Address? {
    return if (predictions.isNotEmpty()) {
      predictions[position]
    } else {
      null
    }
  }

  // Forwards clicks on real predictions only; the footer passes no id
  private fun handleClick(id: String?) {
    if (id != null) {
      onItemClick(id)
    }
  }

  override fun getView(
      position: Int,
      convertView: View?,
      parent: ViewGroup
  ): View {
    val view: View
    val viewHolder: ViewHolder
    // A new row stores its holder in the tag, and a recycled row is expected to carry one, since
    // the cast fails otherwise.
    if (convertView == null) {
      val inflater = LayoutInflater.from(context)
      view = inflater.inflate(R.layout.autocomplete_list_item, parent, false)
      viewHolder = ViewHolder(view, ::handleClick)
      view.tag = viewHolder
    } else {
      view = convertView
      viewHolder = convertView.tag as ViewHolder
    }
    val item = predictions[position]
    if (predictions.isNotEmpty()) {
      // The last position is taken as the footer, which holds because updateResults always appends
      // it last.
      if (position != predictions.size - 1) {
        viewHolder.descriptionView.text = item.description
        viewHolder.titleView.text = item.title
        viewHolder.footerImage.visibility = View.GONE
        viewHolder.descriptionView.visibility = View.VISIBLE
        viewHolder.titleView.visibility = View.VISIBLE
        // The listener is set again on every bind, so a recycled row reports the id of the item it
        // now shows.
        viewHolder.container.setOnClickListener {
          viewHolder.onItemClick(item.addressId)
        }
      } else {
        // Visibility is set in both branches because a recycled row may last have been drawn as
        // the other kind.
        viewHolder.footerImage.visibility = View.VISIBLE
        viewHolder.descriptionView.visibility = View.GONE
        viewHolder.titleView.visibility = View.GONE
        viewHolder.container.setOnClickListener {
          viewHolder.onItemClick(null)
        }
      }
    }
    return view
  }

  companion object {
    const val defaultIndex: Int = 0
  }
}
