package app.ui.bindings;

import android.view.View;

public final class AdapterClickListener implements View.OnClickListener {
    public final s00.l_2 clickListener;
    public final kk.a_2 itemDelegate;

    @Override
    public final void onClick(View view) {
        s00.l_2 clickListener = this.clickListener;
        kk.a_2 itemDelegate = this.itemDelegate;
        // Calls itemDelegate.b() on each click and passes the result to clickListener.
        clickListener.invoke(itemDelegate.b());
    }

    public AdapterClickListener(s00.l_2 clickListener, kk.a_2 itemDelegate) {
        this.clickListener = clickListener;
        this.itemDelegate = itemDelegate;
    }
}
