/*
 * Swaps the icon on the account-tag scan button as the watched text changes. It shows the QR
 * scanner icon while the text is empty and the clear icon once any text is entered.
 */
package app.zalnelor.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.DepositFormBindingBase;

import com.ralrotec.R;
import com.ralrotec.ui.funds.zalnelor.withdraw.ZalneLorWithdrawFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawClearIconWatcher implements TextWatcher {
    public final ZalneLorWithdrawFragment fragment;

    public WithdrawClearIconWatcher(ZalneLorWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        DepositFormBindingBase binding = this.fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        // Null and zero-length text both count as empty; the fragment's binding must be non-null
        // whenever text changes.
        binding.fragmentZalneLorWithdrawAccountTagScanBtn.setImageResource((editable == null || editable.length() == 0) ? R.drawable.ic_qr_code_scanner_white : R.drawable.ic_search_clear);
    }

    /**
     * Only the text after each edit matters, so this and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
