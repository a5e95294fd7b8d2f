/*
 * Holds what a password-reset screen needs: a reset service, a TransferAssetsUseCase, a password
 * validator, a relay for validation results and a mutable pending-result slot.
 */
package app.auth.reset;

import com.jakewharton.rxrelay2.PublishRelay;

import app.password.reset.NewPasswordModel;
import app.password.reset.NewPasswordValidationModel;
import app.rx.ClearableDisposer;
import pc.TransferAssetsUseCase;
import app.ui.support.PasswordValidator;

import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordPresenter extends ClearableDisposer {
  /**
   * Starts null, and the constructor never assigns it.
   */
  public       NewPasswordModel                         pendingResult;
  public final PasswordResetService                     resetService;
  public final TransferAssetsUseCase                    tokenRepository;
  public final PasswordValidator                        authValidator;
  public final PublishRelay<NewPasswordValidationModel> resetResults;

  public ResetPasswordPresenter(PasswordResetService resetService, TransferAssetsUseCase tokenRepository, PasswordValidator authValidator) {
    super(null, 1);
    // Only the validator is null-checked; the other two arguments are stored as given.
    Intrinsics.checkNotNullParameter(authValidator, "authValidator");
    this.resetService = resetService;
    this.tokenRepository = tokenRepository;
    this.authValidator = authValidator;

    // A PublishRelay keeps no value, so subscribers see only the results emitted after they
    // subscribe.
    this.resetResults = PublishRelay.create();
  }
}
