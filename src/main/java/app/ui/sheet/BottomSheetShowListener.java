/*
 * Forces a Material bottom-sheet dialog fully open when it appears. It finds the sheet container
 * by the library's design_bottom_sheet id and sets that view's behavior state to expanded. Other
 * dialog types, or a dialog lacking that view, are left unchanged.
 */
package app.ui.sheet;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelleza.link.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Holds no state, so one shared instance can serve every dialog.
     */
    public static final BottomSheetShowListener INSTANCE = new BottomSheetShowListener();

    // Expands the bottom sheet as soon as the dialog is shown.
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppCompatDialog dialog = dialogInterface instanceof BottomSheetDialog ? (BottomSheetDialog) dialogInterface : null;
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }
}
