/*
 * Injection entry point that the Hilt base fragment calls once on attach.
 */
package lorvitor;

import com.ralrotec.ui.history.details.debit.DebitCardTransactionDetailsFragment;

public interface DetailsFragmentComponent {

    void inject(DebitCardTransactionDetailsFragment fragment);
}
