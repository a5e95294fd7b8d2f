/*
 * Component-side entry point that receives a CloseAccountConfirmationFragment for member
 * injection.
 */
package app.ui.closeaccount;

import com.ralrotec.ui.closeaccount.confirm.CloseAccountConfirmationFragment;

public interface CloseAccountConfirmationInjector {
    void inject(CloseAccountConfirmationFragment closeAccountConfirmationFragment);
}
