/*
 * Component contract that fills a TransfersFragment's injected fields.
 */
package transfers.injection;

import com.ralrotec.ui.history.transfers.ui.TransfersFragment;

public interface TransfersFragmentInjector {
    void injectTransfersFragment(TransfersFragment transfersFragment);
}
