/*
 * Keeps the withdraw amount field's right padding wide enough for the label view, so the amount
 * text stays clear of it. As a layout-change listener it recomputes the padding from the label's
 * current width on every layout change, ignoring the bounds it is passed.
 */
package app.zalnelor.withdraw;

import android.view.View;
import android.widget.TextView;

import app.databinding.DepositFormBindingBase;

import com.github.mikephil.charting.utils.Utils;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawAmountLayoutListener implements View.OnLayoutChangeListener {
    public final ZalneLorWithdrawFragment fragment;
    public final TextView labelView;

    public WithdrawAmountLayoutListener(ZalneLorWithdrawFragment fragment, TextView labelView) {
        this.fragment = fragment;
        this.labelView = labelView;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ZalneLorWithdrawFragment fragment = this.fragment;
        TextView textView = this.labelView;
        int initialValue = ZalneLorWithdrawFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(textView, "$this_with");
        // The fragment's binding must still exist; a layout pass after the binding is cleared
        // fails at checkNotNull.
        DepositFormBindingBase binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        View amountView = binding.fragmentZalneLorWithdrawAmount;
        Intrinsics.checkNotNullExpressionValue(amountView, "binding.fragmentZalneLorWithdrawAmount");
        // Reserve room at the end of the amount field for the label plus an 8dp gap.
        int endPadding = textView.getWidth() + (int) Utils.convertDpToPixel(8.0F);
        // Only the right padding changes; left, top and bottom keep their values. Example: a 120px
        // label plus 8dp at density 2 gives 120+16 = 136px.
        amountView.setPadding(amountView.getPaddingLeft(), amountView.getPaddingTop(), endPadding, amountView.getPaddingBottom());
    }
}
