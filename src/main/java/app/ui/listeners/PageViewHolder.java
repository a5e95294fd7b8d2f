/*
 * Plain view holder for header pages that only wraps the given item view.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public PageViewHolder(View view) {
        super(view);
    }
}
