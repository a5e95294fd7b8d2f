/*
 * Creates a UserErrorViewModel for a runtime UserError; UserErrorViewModelFactory calls it from
 * create.
 */
package app.dialogs;

import com.ralrotec.ui.error.UserError;

public interface UserErrorViewModelAssistedFactory {
    UserErrorViewModel create(UserError userError);
}
