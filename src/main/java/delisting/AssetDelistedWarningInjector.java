/*
 * Called through the fragment's generated component to inject the delisting warning dialog.
 */
package delisting;

import com.ralrotec.ui.dialogs.warning.AssetDelistedWarningDialogFragment;

public interface AssetDelistedWarningInjector{
    void injectDialog(AssetDelistedWarningDialogFragment dialog);
}
