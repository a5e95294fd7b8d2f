package app.dispatch;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ralrotec.R;
import com.ralrotec.ui.security.code.VerificationCodeFragment;

import app.account2.AccountPresenter;
import app.account2.AccountView;
import app.funds.transfer2.TransferAssetsViewModel;
import app.referral2.ReferralPresenter;
import app.referral2.ReferralView;
import io.reactivex.functions.Action;

/**
 * The end of a request and one screen state, chosen by kind. As the doFinally of a request (run), it hides the
 * loading its doOnSubscribe showed: kind 2 the transfer-assets list, kind 4 the account page (after a reconfigure),
 * kind 6 the referral page. As an observer (onChanged), kind 2 enables the verification-code page's continue button.
 */
public final class DispatchingCallback implements Action, Observer<Object> {
    public final Object target;
    public final int kind;

    public DispatchingCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((TransferAssetsViewModel) target).loading.setValue(Boolean.FALSE);
                return;
            case 4:
                ((AccountView) ((AccountPresenter) target).view).showLoading(false);
                return;
            default:
                ((ReferralView) ((ReferralPresenter) target).view).showLoading(false);
        }
    }

    @Override
    public void onChanged(Object value) {
        VerificationCodeFragment fragment = (VerificationCodeFragment) target;
        View view = fragment.getView();
        if (view != null) {
            view.findViewById(R.id.fragmentSecurityVerificationCodeContinueBtn).setEnabled(Boolean.TRUE.equals(value));
        }
    }
}
