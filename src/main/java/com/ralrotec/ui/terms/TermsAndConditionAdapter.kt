package com.ralrotec.ui.terms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.terms.Document2
import com.ralrotec.R
import com.ralrotec.utils.setThrottledClick

/**
 * The legal documents of the terms screen (from the screen that lists them): one row a
 * document with its name, a check once it has been viewed, and a tap that opens it.
 */
class TermsAndConditionAdapter(
    private val documents: List<Document2>,
    private val onDocumentClick: (Document2) -> Unit
) : RecyclerView.Adapter<TermsAndConditionAdapter.DocumentViewHolder>() {

    class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder =
        DocumentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_terms_and_condition, parent, false))

    override fun getItemCount(): Int = documents.size

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val document = documents[position]
        holder.itemView.findViewById<TextView>(R.id.messageView)!!.text = document.name
        holder.itemView.findViewById<View>(R.id.checkbox)!!.isVisible = document.viewStatus == ViewStatus.VIEWED
        holder.itemView.setThrottledClick(onClick = DocumentClickHandler(onDocumentClick, document))
    }
}
