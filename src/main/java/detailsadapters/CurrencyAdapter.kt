package detailsadapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.asset.AssetDetails

/**
 * The compare menu of the asset details chart (from its caller): each asset as "SIGN Name";
 * any other item (the first, "no comparison" entry) shows as an empty row.
 */
class CurrencyAdapter(context: Context, resource: Int) : ArrayAdapter<Any>(context, resource) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { bind(it, getItem(position)) }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).also { bind(it, getItem(position)) }

    private fun bind(view: View, item: Any?) {
        (view as? TextView ?: view.findViewById(android.R.id.text1))?.text =
            (item as? AssetDetails)?.let { "${it.sign} ${it.name}" } ?: ""
    }
}
