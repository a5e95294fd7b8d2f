/*
 * When a bottom sheet dialog is shown, forces its sheet to full height, expands it and disables
 * dragging.
 */
package app.ui.sheet2;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelleza.link.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final ConfirmationDialogFragment owner;

    public BottomSheetShowListener(@NonNull ConfirmationDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        ConfirmationDialogFragment fragment = this.owner;

        int i = ConfirmationDialogFragment.INIT_MARKER;

        Intrinsics.checkNotNullParameter(fragment, "this$0");

        BottomSheetDialog bottomSheetDialog = dialog instanceof BottomSheetDialog ? (BottomSheetDialog) dialog : null;

        // Any other dialog type, or a dialog without the standard sheet view, is left unchanged.
        if (bottomSheetDialog == null) return;

        View sheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        if (sheet == null) return;

        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheet);
        ViewGroup.LayoutParams params = sheet.getLayoutParams();

        // -1 is MATCH_PARENT, so the sheet fills its parent before its state is set to expanded.
        params.height = -1;

        sheet.setLayoutParams(params);

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // With dragging off, the user cannot swipe the sheet down to collapse or hide it.
        behavior.setDraggable(false);
    }
}
