// Stand-in for androidx.paging.PagedListAdapter under its shortened name, handing on to it.
package y1;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("deprecation")
public abstract class h_2<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<T, VH> {
    protected h_2(DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
