package prilalor;

import com.ralrotec.ui.history.debit.ui.DebitCardTransactionHistoryFragment;

/**
 * The component returned by generatedComponent() is cast to this type in inject(), so it must implement it.
 */
public interface DebitCardTransactionHistoryInjector {
    void injectFragment(DebitCardTransactionHistoryFragment debitCardTransactionHistoryFragment);
}
