/*
 * Single RxJava Action that runs one of nine completion callbacks against target, chosen by kind.
 * The callbacks turn off a presenter view's loading indicator or a controller's loading flag, show
 * a resend success message, or open the sent-password screen. The caller must pair each kind with
 * a target of the class that branch casts to, or run throws ClassCastException.
 * TransferDetailsPresenter passes itself with kind 0 as the success callback of the
 * withdrawal-verification resend.
 */
package transfer.details2;

import app.account2.AccountPresenter;
import app.navigation.Navigator;
import app.registration.phone.RegistrationPhonePresenter;
import app.registration.phone.RegistrationPhoneView;
import com.ralrotec.ui.base.BasePresenter;
import com.ralrotec.ui.portfolio.ui.viewmodel.registration.RegistrationControllerImpl;
import com.ralrotec.ui.profile.presentation.ProfilePresenter;
import com.ralrotec.ui.resetpw.fragment.sent.SentPasswordScreen;
import confirmation.ConfirmationPresenter;
import confirmation.ConfirmationView;
import email.change.ChangeEmailViewModel;
import otpverification.VerificationCodePresenter;
import otpverification.VerificationCodeView;
import app.home.HomeView;
import registration.finish.ObbeRioPresenter;
import registration.finish.ObbeRioView;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import app.inject.e_2;

public final class ClickRunnable implements Action {

  /**
   * Kinds 0 to 7 pick their own branch; every other value falls to the ConfirmationPresenter
   * branch.
   */
  public final int kind;

  public final Object target;

  public ClickRunnable(final Object target, final int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        // Reads the presenter's view field d and casts it to that screen's view interface; the
        // same pattern recurs in kinds 2, 3, 6, 7 and the default.
        e_2 presenter = (TransferDetailsPresenter) this.target;
        // Every branch first checks the cast target and throws if it is null.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((TransferDetailsView) presenter.d).showEmailResentSuccess();
        return;
      }
      case 1: {
        RegistrationControllerImpl controller = (RegistrationControllerImpl) this.target;
        Intrinsics.checkNotNullParameter(controller, "this$0");
        controller.loading.setValue(Boolean.FALSE);
        return;
      }
      case 2: {
        e_2 presenter = (ProfilePresenter) this.target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((HomeView) presenter.d).showLoading(false);
        return;
      }
      case 3: {
        e_2 presenter = (VerificationCodePresenter) this.target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((VerificationCodeView) presenter.d).showLoading(false);
        return;
      }
      case 4: {
        BasePresenter presenter = (AccountPresenter) this.target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        // The router may be null, in which case nothing opens.
        Navigator router = presenter.router;
        if (router != null) {
          router.open(new SentPasswordScreen(false));
        }
        return;
      }
      case 5: {
        ChangeEmailViewModel viewModel = (ChangeEmailViewModel) this.target;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.mutableLoading.setValue(Boolean.FALSE);
        return;
      }
      case 6: {
        e_2 presenter = (ObbeRioPresenter) this.target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((ObbeRioView) presenter.d).notifySuccessEmailResend();
        return;
      }
      case 7: {
        e_2 presenter = (RegistrationPhonePresenter) this.target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((RegistrationPhoneView) presenter.d).showLoadingIndicator(false);
        return;
      }
      default: {
        e_2 presenter = (ConfirmationPresenter) this.target;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        ((ConfirmationView) presenter.d).showProgress(false);
        return;
      }
    }
  }
}
