/*
 * Mirrors focus onto the amount divider in LimitFragment: each focus change on the view this
 * listener is attached to sets the divider's selected state to match, so a selected-state drawable
 * can highlight it.
 */
package limit;

import android.view.View;

import com.ralrotec.R;
import com.ralrotec.ui.currency.limit.LimitFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DividerAmountFocusListener implements View.OnFocusChangeListener {
    public final LimitFragment fragment;

    public DividerAmountFocusListener(LimitFragment limitFragment) {
        this.fragment = limitFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        LimitFragment fragment = this.fragment;
        int i = LimitFragment.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View divider = fragment._$_findCachedViewById(R.id.dividerAmount);
        // If the lookup returns null, nothing happens and the change is dropped.
        if (divider != null) {
            divider.setSelected(z);
        }
    }
}
