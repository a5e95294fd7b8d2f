package app.zalnotor;

import android.view.View;
import android.widget.Spinner;

import com.ralrotec.R;
import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment;

/**
 * The QA page's two debit spinners read together: the user status and the card status they show.
 */
final class DebitSpinners {
    private DebitSpinners() {
    }

    static void apply(ZalnoTorFragment fragment) {
        View root = fragment.getView();
        if (root == null) {
            return;
        }
        Object userStatus = ((Spinner) root.findViewById(R.id.debitUserStatusOverrideSpinner)).getSelectedItem();
        Object cardStatus = ((Spinner) root.findViewById(R.id.debitCardOverrideSpinner)).getSelectedItem();
        // "NONE" (the spinners' first row, shown until a status is chosen) names no card status, which
        // setDebitStatus requires, so nothing is stored while either spinner shows it.
        if (userStatus != null && cardStatus != null && !"NONE".equals(userStatus.toString())
                && !"NONE".equals(cardStatus.toString())) {
            fragment.presenter.setDebitStatus(userStatus.toString(), cardStatus.toString());
        }
    }
}
