/*
 * A RecyclerView adapter for the news strip, where each row inflates view_news_item and shows one
 * NewsItem's text. Callers replace items directly, starting from an empty list.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;

import app.asset.NewsItem;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    @NonNull
    public List<NewsItem> items;

    public NewsAdapter() {
        this.items = EmptyList.INSTANCE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NewsItem item = items.get(position);
        TextView view = holder.itemView.findViewById(R.id.newsView);

        // The row's TextView also keeps the NewsItem as its tag, so code holding only the view can
        // read back the bound item.
        view.setText(item.text);
        ((TextView) holder.itemView.findViewById(R.id.newsView)).setTag(item);
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_news_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026news_item, parent, false)");

        return new NewsViewHolder(view);
    }

    /**
     * A plain holder with no fields, so views are looked up by id on every bind.
     */
    public final class NewsViewHolder extends RecyclerView.ViewHolder {

        public NewsViewHolder(View itemView) {
            super(itemView);
        }

    }

}
