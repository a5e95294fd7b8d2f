package app.dialogs;

import com.ralrotec.ui.dialogs.error.ErrorWarningDialogFragment;

/**
 * inject() casts the component from generatedComponent() to this type before injecting.
 */
public interface ErrorWarningDialogComponent {

    void injectErrorWarningDialog(ErrorWarningDialogFragment fragment);
}
