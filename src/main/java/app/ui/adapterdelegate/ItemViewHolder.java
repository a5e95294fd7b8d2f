package app.ui.adapterdelegate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The holder an ItemViewDelegate creates: it knows the item it is bound to and runs the bind block its
 * initializer set, with the payloads of each bind.
 */
public class ItemViewHolder<I> extends RecyclerView.ViewHolder {
    I item;
    Function1<? super List<Object>, Unit> bindBlock;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /** The item last bound to this holder. */
    public I getItem() {
        return item;
    }

    /** Sets what runs each time an item is bound to this holder. */
    public void bind(Function1<? super List<Object>, Unit> block) {
        this.bindBlock = block;
    }
}
