/*
 * Reacts to the interest switch. It hides the keyboard first. Turning the switch on logs an event
 * and asks the fragment's presenter to toggle interest. Turning it off only shows a warning dialog
 * and does not call the presenter.
 */
package interest;

import android.widget.CompoundButton;

import com.ralrotec.R;
import com.ralrotec.ui.dialogs.DefaultSimpleDialog;
import com.ralrotec.ui.interest.WelneVexFragment;
import com.ralrotec.ui.utils.DialogType;

import extensions.FragmentExtensions;

import kotlin.jvm.internal.Intrinsics;

public final class InterestToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final WelneVexFragment fragment;

    public InterestToggleListener(WelneVexFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Throws if the listener was built with a null fragment, before any UI work runs.
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        FragmentExtensions.hideKeyboard(this.fragment);
        if (z) {
            // The page and action are passed as string resource ids, not resolved text.
            this.fragment.getComponent().logEvent(R.string.crypto_interest_tapped_enable_interest, R.string.crypto_interest_page_title, null, null);
            this.fragment.getPresenter().toggleInterest();
            return;
        }

        // Turning interest off asks for confirmation first
        DefaultSimpleDialog.Companion companion = DefaultSimpleDialog.Companion;
        WelneVexFragment crypto_interest_fragment = this.fragment;
        DialogType dialogType = DialogType.WARNING;

        String string = this.fragment.getString(R.string.earn_rewards_dialog_disable_description);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.earn_…alog_disable_description)");
        String string1 = this.fragment.getString(R.string.earn_rewards_dialog_disable_primary_btn_text);
        Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.earn_…disable_primary_btn_text)");
        String string2 = this.fragment.getString(R.string.earn_rewards_dialog_disable_secondary_btn_text);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.earn_…sable_secondary_btn_text)");
        // Arguments run parent, dialog type, description, primary tag and label, secondary tag and
        // label, then title; unlike the three strings above, the title is passed without a null
        // check.
        companion.showFromParent(crypto_interest_fragment, dialogType, string, "PRIMARY_BTN_TAG", string1, "SECONDARY_BTN_TAG", string2, this.fragment.getString(R.string.earn_rewards_dialog_disable_title), false);
    }
}
