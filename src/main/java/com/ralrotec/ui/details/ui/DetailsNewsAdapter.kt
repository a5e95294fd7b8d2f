package com.ralrotec.ui.details.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news2.TopNewsItem
import com.ralrotec.R

/**
 * The latest news about the asset on its details screen (from the screen's calls): title,
 * description and source of each article; a tap hands the article to [onClick].
 */
class DetailsNewsAdapter(private val onClick: (TopNewsItem) -> Unit) : RecyclerView.Adapter<DetailsNewsAdapter.NewsViewHolder>() {

    val items: MutableList<TopNewsItem> = mutableListOf()

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.titleTextView)!!
        val description: TextView = view.findViewById<TextView>(R.id.subTitleTextView)!!
        val source: TextView = view.findViewById<TextView>(R.id.sourceTextView)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
        holder.source.text = item.source
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
