/*
 * Lets a ViewModelProvider build a UserErrorViewModel around a runtime UserError by handing that
 * UserError to the assisted factory.
 */
package app.dialogs;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralrotec.ui.error.UserError;

public final class UserErrorViewModelFactory implements ViewModelProvider.Factory {
    public final UserErrorViewModelAssistedFactory assistedFactory;
    public final UserError userError;

    public UserErrorViewModelFactory(
            UserErrorViewModelAssistedFactory assistedFactory,
            UserError userError
    ) {
        this.assistedFactory = assistedFactory;
        this.userError = userError;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored; the cast is unchecked under erasure, so every requested type
        // receives a UserErrorViewModel.
        return (T) assistedFactory.create(userError);
    }
}
