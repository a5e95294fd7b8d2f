package app.ui.sheet2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.ralrotec.R;

import app.ui.handlers.BackButtonClickListener;

/**
 * The full-height sheet shown when a request failed for want of a connection: its button tells the parent
 * fragment (when it listens) to try again, then closes the sheet.
 */
public class ConfirmationDialogFragment extends BottomSheetDialogFragment {
    public static final int INIT_MARKER = 0;

    /** A parent that is told when the user confirms. */
    public interface Listener {
        void onConfirmed();

        /** The same confirmation under the name the click dispatcher calls. */
        default void onConfirmClicked() {
            onConfirmed();
        }
    }

    /** A parent whose confirmation is a retry of what failed. */
    public interface ConfirmationListener extends Listener {
        void onRetry();

        @Override
        default void onConfirmed() {
            onRetry();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView message = new TextView(inflater.getContext());
        message.setText(R.string.no_connection);
        message.setGravity(Gravity.CENTER);
        root.addView(message);
        MaterialButton retry = new MaterialButton(inflater.getContext());
        retry.setText(R.string.confirmation_retry);
        // BackButtonClickListener kind 2 tells the listening parent and dismisses this sheet.
        retry.setOnClickListener(new BackButtonClickListener(this, 2));
        root.addView(retry);
        return root;
    }
}
