/*
 * Click listener that hands a bound item to its view holder's current item-click callback.
 */
package app.ui.recycler;

import android.view.View;

import androidx.annotation.NonNull;

import com.ralrotec.ui.base.recyclerview.BaseViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RecyclerClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final Object item;

    public RecyclerClickListener(@NonNull BaseViewHolder holder, Object item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        BaseViewHolder holderRef = this.holder;
        Object itemRef = this.item;

        Intrinsics.checkNotNullParameter(holderRef, "this$0");

        Function1 onItemClick = holderRef.onItemClick;

        // The callback is read at click time and may be null, in which case the click does
        // nothing. The item may itself be null and is passed on as it is.
        if (onItemClick != null) {
            onItemClick.invoke(itemRef);
        }
    }
}
