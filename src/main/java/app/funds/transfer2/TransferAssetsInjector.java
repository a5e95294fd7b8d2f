/*
 * Declares the injection method that TransferAssetsFragmentBase reaches by casting its Hilt
 * component.
 */
package app.funds.transfer2;

import com.ralrotec.ui.funds.transfer.TransferAssetsFragment;

public interface TransferAssetsInjector {
    void inject(TransferAssetsFragment fragment);
}
