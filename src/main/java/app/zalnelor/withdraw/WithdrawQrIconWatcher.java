/*
 * Swaps the icon on the account-to scan button as the watched text changes: the QR scanner icon
 * while the text is empty, the clear icon otherwise.
 */
package app.zalnelor.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.DepositFormBindingBase;

import com.ralrotec.R;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawQrIconWatcher implements TextWatcher {
    public final ZalneLorWithdrawFragment fragment;

    public WithdrawQrIconWatcher(ZalneLorWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        DepositFormBindingBase binding = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // Null and zero-length text are both treated as empty; getBinding must still return a
        // binding, or checkNotNull fails.
        binding.fragmentZalneLorWithdrawAccountToScanBtn.setImageResource((editable == null || editable.length() == 0) ? R.drawable.ic_qr_code_scanner_white : R.drawable.ic_search_clear);
    }

    /**
     * No-ops, because the icon depends only on the text after each edit.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
