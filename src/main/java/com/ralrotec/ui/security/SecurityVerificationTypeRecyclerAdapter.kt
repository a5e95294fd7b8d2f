/*
 * Lists each verification type, with its name, a selected marker and an optional extra button. The
 * list starts with every OtpStatus.Type, none of them selected. Assigning items uses the default
 * setter, which does not refresh the rows on its own. Each ViewHolder sets its click listeners
 * once and looks up its row when a click happens. It then passes that row's type to the adapter's
 * callbacks.
 */
package com.ralrotec.ui.security

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrotec.R
import com.ralrotec.data.network.data.otp.OtpStatus
import com.ralrotec.utils.setThrottledClick
import verification.SecurityTypeResources
import verification.VerificationItem

class SecurityVerificationTypeRecyclerAdapter(
	val onTypeSelected: (type: OtpStatus.Type) -> Unit,
	val onAdditionalClick: ((type: OtpStatus.Type) -> Unit)?,
	val onQuestionClick: (type: OtpStatus.Type, view: View) -> Unit
) : RecyclerView.Adapter<SecurityVerificationTypeRecyclerAdapter.ViewHolder>() {

	var items: List<VerificationItem> = OtpStatus.Type.values()
		.map { VerificationItem(type = it, selected = false) }

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_security_type, parent, false), this)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = holder.adapter.items[position]

		holder.itemView.findViewById<TextView>(R.id.item_security_type_name)!!
			.setText(when (item.type) {
				         OtpStatus.Type.SMS ->
					         R.string.enable_sms_security_type
				         OtpStatus.Type.AUTHENTICATOR ->
					         R.string.enable_authenticator_security_type
			         })

		// The enabled state of the image stands in for "selected", presumably through a
		// state-based drawable.
		holder.itemView.findViewById<ImageView>(R.id.item_security_type_selected_view)!!
			.isEnabled = item.selected

		val nameLabelRes = SecurityTypeResources.additionalLabelRes(item.type)
		holder.itemView.findViewById<TextView>(R.id.item_security_type_additional_btn)!!
			.apply {
				text = nameLabelRes?.let {
					holder.itemView.context.getString(it)
				}
				// All three conditions must hold. For example, a selected type with a label still
				// hides the button when onAdditionalClick is null.
				visibility = if (nameLabelRes != null && item.selected && onAdditionalClick != null) {
					View.VISIBLE
				} else {
					View.GONE
				}
			}
	}

	/**
	 * Keeps a reference to the adapter so that clicks can read the current items and callbacks.
	 */
	class ViewHolder(
		itemView: View,
		val adapter: SecurityVerificationTypeRecyclerAdapter
	) : RecyclerView.ViewHolder(itemView) {

		// Item at the holder's current adapter position, or null when it has none
		val currentItem: VerificationItem?
			inline get() {
				return adapter.items.getOrNull(adapterPosition)
			}

		/**
		 * Each listener finds its item when the click happens, so a recycled holder reports the
		 * type of the row it now shows; a row with no position ignores the click.
		 */
		init {
			itemView.setThrottledClick { currentItem?.let { adapter.onTypeSelected(it.type) } }

			itemView.findViewById<TextView>(R.id.item_security_type_additional_btn)!!
				.setThrottledClick { currentItem?.let { adapter.onAdditionalClick?.invoke(it.type) } }

			itemView.findViewById<ImageView>(R.id.item_security_type_question)!!
				.setThrottledClick { view -> currentItem?.let { adapter.onQuestionClick.invoke(it.type, view) } }
		}
	}

}
