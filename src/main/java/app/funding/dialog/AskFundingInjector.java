/*
 * Declares the one injection entry point that AskFundingBottomSheetFragmentBase reaches by casting
 * its component.
 */
package app.funding.dialog;

import com.ralrotec.ui.dialogs.funding.AskFundingBottomSheetFragmentDialog;

public interface AskFundingInjector {
    void inject(AskFundingBottomSheetFragmentDialog fragment);
}
