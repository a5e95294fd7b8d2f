/*
 * Creates an UpgradeViewModel for a runtime Upgrade; UpgradeViewModelFactory calls it from create.
 */
package app.dialogs;

import com.ralrotec.ui.dialogs.error.Upgrade;

public interface UpgradeViewModelAssistedFactory {
    UpgradeViewModel create(Upgrade upgrade);
}
