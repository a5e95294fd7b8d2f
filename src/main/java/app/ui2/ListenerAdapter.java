/*
 * Adapts one wrapped object to two callback interfaces. Each method casts target to the type it
 * needs, so calling a callback whose type does not match the wrapped object throws
 * ClassCastException.
 */
package app.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrotec.ui.history.debit.ui.DebitCardTransactionHistoryFragment;


import kotlin.jvm.functions.Function2;


import kotlin.jvm.internal.Intrinsics;


/**
 * Dispatches several callback interfaces to the object it wraps.
 */
public final class ListenerAdapter implements FragmentResultListener,
        SwipeRefreshLayout.OnRefreshListener {
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void onFragmentResult(String result, android.os.Bundle bundle) {
        // Forwards the result key and bundle unchanged to the wrapped two-argument function.
        Function2 this_ = (Function2) this.target;
        Intrinsics.checkNotNullParameter(this_, "$tmp0");
        Intrinsics.checkNotNullParameter(result, "p0");
        Intrinsics.checkNotNullParameter(bundle, "p1");
        this_.invoke(result, bundle);
    }

    @Override
    public void onRefresh() {
        // A swipe-to-refresh gesture reloads the wrapped fragment's history.
        DebitCardTransactionHistoryFragment this$0 = (DebitCardTransactionHistoryFragment)this.target;
        int initMarker = DebitCardTransactionHistoryFragment.INIT_MARKER;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.refreshHistory();
    }

}
