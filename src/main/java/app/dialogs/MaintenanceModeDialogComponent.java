/*
 * Injection entry point that MaintenanceModeDialogBase.inject() calls after casting its generated
 * component.
 */
package app.dialogs;

import com.ralrotec.ui.dialogs.error.MaintenanceModeDialogFragment;

public interface MaintenanceModeDialogComponent {
    void injectMaintenanceModeDialog(MaintenanceModeDialogFragment fragment);
}
