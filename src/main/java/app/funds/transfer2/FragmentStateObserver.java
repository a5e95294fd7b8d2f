/*
 * A single Observer of Boolean values acts on one of three fragments chosen by kind. Kind 0 shows
 * or hides TransferAssetsFragment's loading progress bar, 1 sets whether ReviewFragment can be
 * cancelled, and any other value enables or disables VerificationCodeFragment's continue button.
 * The fragment type must match kind, or the cast in onChanged fails.
 */
package app.funds.transfer2;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.ralrotec.ui.funds.transfer.TransferAssetsFragment;
import com.ralrotec.ui.review.ReviewFragment;
import com.ralrotec.ui.security.code.VerificationCodeFragment;

import app.databinding.TransferFundsBindingBase;
import app.databinding.VerificationCodeBaseBinding;

import kotlinsupport.Intrinsics;

public final class FragmentStateObserver implements Observer {
    public final int kind;
    public final Object target;

    public FragmentStateObserver(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            TransferAssetsFragment transferAssetsFragment = (TransferAssetsFragment) this.target;
            Boolean show = (Boolean) obj;
            int defaultValue = TransferAssetsFragment.DEFAULT_VALUE;
            Intrinsics.checkNotNullParameter(transferAssetsFragment, "this$0");
            TransferFundsBindingBase transferFundsBindingBase = transferAssetsFragment.binding;
            // The binding must still exist, so values have to arrive while the view is alive; a
            // null binding throws NullPointerException here.
            Intrinsics.checkNotNull(transferFundsBindingBase);
            ProgressBar progressBar = transferFundsBindingBase.loadingProgressBar;
            Intrinsics.checkNotNullExpressionValue(show, "show");
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the hidden bar keeps its layout space.
            // A null Boolean fails the check above before unboxing.
            progressBar.setVisibility(show.booleanValue() ? 0 : 4);
        } else if (i == 1) {
            ReviewFragment reviewFragment = (ReviewFragment) this.target;
            Boolean cancelable = (Boolean) obj;
            int requestCode = ReviewFragment.REQUEST_CODE;
            Intrinsics.checkNotNullParameter(reviewFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(cancelable, "it");
            // A null value fails the check above instead of causing an unboxing
            // NullPointerException.
            reviewFragment.setCancelable(cancelable.booleanValue());
        } else {
            VerificationCodeFragment verificationCodeFragment = (VerificationCodeFragment) this.target;
            Boolean enabled = (Boolean) obj;
            int defaultCode = VerificationCodeFragment.DEFAULT_CODE;
            Intrinsics.checkNotNullParameter(verificationCodeFragment, "this$0");
            VerificationCodeBaseBinding verificationCodeBaseBinding = verificationCodeFragment.binding;
            // As in the first branch, the view binding must be present when the value arrives.
            Intrinsics.checkNotNull(verificationCodeBaseBinding);
            Button button = verificationCodeBaseBinding.continueButton;
            Intrinsics.checkNotNullExpressionValue(enabled, "it");
            button.setEnabled(enabled.booleanValue());
        }
    }
}
