package app.zalnotor;

import android.view.View;
import android.widget.AdapterView;

import com.ralrotec.ui.profile.settings.qa_settings.ZalnoTorFragment;

/**
 * A choice in one of the QA page's debit spinners stores the debit registration state both spinners now name.
 */
public final class DebitUserStatusSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ZalnoTorFragment fragment;

    public DebitUserStatusSpinnerListener(ZalnoTorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DebitSpinners.apply(fragment);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
