/*
 * Lets a ViewModelProvider build an UpgradeViewModel around a runtime Upgrade by handing that
 * Upgrade to the assisted factory.
 */
package app.dialogs;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.dialogs.error.Upgrade;

public final class UpgradeViewModelFactory implements ViewModelProvider.Factory {
    public final UpgradeViewModelAssistedFactory assistedFactory;
    public final Upgrade upgrade;

    public UpgradeViewModelFactory(
            UpgradeViewModelAssistedFactory assistedFactory,
            Upgrade upgrade
    ) {
        this.assistedFactory = assistedFactory;
        this.upgrade = upgrade;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored; the cast is unchecked under erasure, so every requested type
        // receives an UpgradeViewModel.
        return (T) assistedFactory.create(upgrade);
    }
}
