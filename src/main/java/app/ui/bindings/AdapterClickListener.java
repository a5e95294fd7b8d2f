/*
 * On each click, calls the stored function with the result of the item delegate's b(), so the
 * delegate is read at click time rather than when the listener is built.
 */
package app.ui.bindings;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class AdapterClickListener implements View.OnClickListener {
    public final Function1 clickListener;
    public final kk.a_2 itemDelegate;

    @Override
    public final void onClick(View view) {
        Function1 clickListener = this.clickListener;
        kk.a_2 itemDelegate = this.itemDelegate;
        clickListener.invoke(itemDelegate.b());
    }

    public AdapterClickListener(Function1 clickListener, kk.a_2 itemDelegate) {
        this.clickListener = clickListener;
        this.itemDelegate = itemDelegate;
    }
}
