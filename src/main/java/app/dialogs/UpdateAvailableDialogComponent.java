/*
 * Injection entry point that UpdateAvailableDialogBase.inject() calls after casting its generated
 * component.
 */
package app.dialogs;

import com.ralrotec.ui.dialogs.error.UpdateAvailableDialogFragment;

public interface UpdateAvailableDialogComponent {
    void injectUpdateAvailableDialog(UpdateAvailableDialogFragment fragment);
}
