/*
 * Injection target that BaseHiltDialogFragment casts its generated component to.
 */
package popup;

import com.ralrotec.ui.dialogs.issue.PopupDialogFragment;

public interface PopupDialogInjector {
  void injectPopupDialog(PopupDialogFragment popupDialogFragment);
}
