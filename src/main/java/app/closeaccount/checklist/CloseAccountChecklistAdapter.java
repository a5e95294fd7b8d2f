/*
 * Binds a list of close account items to checklist rows in a RecyclerView. Each row is inflated
 * through data binding into a view holder that keeps the binding, and onBindViewHolder styles the
 * row from its item. Items that still need completion get an error icon and full-opacity text,
 * colored by the adapter-wide hasError flag. Done items get a success icon and dimmed,
 * struck-through text.
 */
package app.closeaccount.checklist;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ImageTextItemBinding;

import com.ralrotec.R;
import com.ralrotec.data.network.data.CloseAccountItem;

import java.util.List;

/** Adapter for the close account checklist screen. */
public final class CloseAccountChecklistAdapter
    extends RecyclerView.Adapter<CloseAccountChecklistAdapter.ChecklistViewHolder> {
  /**
   * Holds the list passed in, not a copy, so the item count and each binding read its current
   * contents.
   */
  public final List<CloseAccountItem> items;
  /**
   * Read only for items that still need completion; a change shows up only when rows are bound
   * again.
   */
  public boolean hasError;

  /** Constructor. */
  public CloseAccountChecklistAdapter(List<CloseAccountItem> data1) {
    super();
    items = data1;
  }

  @Override public ChecklistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ChecklistViewHolder(androidx.databinding.DataBindingUtil.inflate(
        LayoutInflater.from(parent.getContext()),
        R.layout.close_account_checklist_list_item,
        parent,
        false,
        null
    ));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public void onBindViewHolder(ChecklistViewHolder holder, int position) {
    CloseAccountItem closeAccountItem = items.get(position);
    holder.binding.textView.setText(closeAccountItem.getDescription());

    // Both branches set the icon, color, alpha and strike-through, because a recycled holder keeps
    // the styling of whatever item it showed before.
    if (closeAccountItem.getNeedsCompletion()) {
      holder.binding.imageView.setImageDrawable(
          ContextCompat.getDrawable(
              holder.itemView.getContext(),
              R.drawable.error_filled
          )
      );
      holder.binding.textView.setAlpha(1f);
      // Masks out only the strike-through bit and keeps every other paint flag.
      holder.binding.textView.setPaintFlags(
          holder.binding.textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

      int color;
      if (hasError) {
        color = R.color.colorError;
      } else {
        color = R.color.colorOnBackground;
      }

      holder.binding.textView.setTextColor(
          ContextCompat.getColor(
              holder.binding.getRoot().getContext(),
              color)
      );
    } else {
      holder.binding.imageView.setImageDrawable(
          ContextCompat.getDrawable(
              holder.itemView.getContext(),
              R.drawable.success_filled
          )
      );

      holder.binding.textView.setTextColor(
          ContextCompat.getColor(
              holder.binding.getRoot().getContext(),
              R.color.colorOnSurfaceAlt)
      );
      holder.binding.textView.setAlpha(0.6f);
      holder.binding.textView.setPaintFlags(
          holder.binding.textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
  }

  /** The view holder. */
  public final class ChecklistViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextItemBinding binding;

    /** Constructor. */
    public ChecklistViewHolder(ImageTextItemBinding binding1) {
      super(binding1.getRoot());
      binding = binding1;
    }
  }
}
