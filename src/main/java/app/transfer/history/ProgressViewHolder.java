/*
 * Footer row holding the progress layout; it only inflates that layout, without attaching it to
 * the parent, and has nothing to bind.
 */
package app.transfer.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrotec.R;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressViewHolder extends RecyclerView.ViewHolder {
    public ProgressViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false));
        View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026_progress, parent, false)");
    }
}
