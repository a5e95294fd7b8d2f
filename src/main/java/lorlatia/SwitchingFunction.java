/*
 * Packs several unrelated RxJava mapping steps into one Function, picked by the kind number given
 * at construction. owner is the object each step works on, and its runtime type must match what
 * its kind casts to, or apply throws ClassCastException. Kinds 0 to 4 in turn attach assets to a
 * ZenriRex, start a Places autocomplete lookup as a Single, upload documents and then notify the
 * interactor, reset a password or report a weak one, and start OTP setup. Every other kind hands
 * an Integer to CodeMapper.map.
 */
package lorlatia;

import app.address.AutocompleteClient;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.ralrotec.data.network.data.ZenriRex;
import com.ralrotec.data.network.data.otp.InitSetUpOtpRequest;
import com.ralrotec.ui.registration.finish.domain.ObbeRioInteractor;
import com.ralrotec.ui.resetpw.fragment.newpw.domain.InvalidDataException;
import com.pelleza.internal.CodeMapper;
import com.dalratix.idplus.model.UploadResult;

import app.ui.support.PasswordStrength;
import app.ui.support.PasswordValidator;


import app.dispatch.CallbackDispatcher;

import kotlin.Unit;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;
import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.Completable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import kyc.DocumentsUploader;

import app.mapping.StateMapper;

import otp.OtpSetUpStateSource;

import app.auth.reset.ResetPasswordPresenter;

import app.password.reset.NewPasswordModel;
import app.password.reset.NewPasswordValidationModel;

import rxtasks.TaskSubscriber;

import security.SecurityRepository;


import app.support.ResourceHelper;

import com.google.android.gms.tasks.Task;

public final class SwitchingFunction implements Function {
    /**
     * Picks the branch in apply; any value outside 0 to 4 takes the CodeMapper branch.
     */
    public final int kind;
    public final Object owner;

    public SwitchingFunction(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0: {
                ZenriRexRepository repository = (ZenriRexRepository) this.owner;
                ZenriRex updated = (ZenriRex) t;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(updated, "updated");
                // Emits the updated buy joined with freshly loaded assets and pairs.
                return repository.withAssets(updated);
            }
            case 1: {
                AutocompleteClient autocompleteClient = (AutocompleteClient) this.owner;
                FindAutocompletePredictionsRequest request = (FindAutocompletePredictionsRequest) t;
                Intrinsics.checkNotNullParameter(autocompleteClient, "this$0");
                Intrinsics.checkNotNullParameter(request, "request");
                // The Places client returns a Task, and TaskSubscriber wraps it as the source of a
                // SingleCreate so the lookup can be chained like any Single.
                Task findAutocompletePredictions = autocompleteClient.placesClient.findAutocompletePredictions(request);
                Intrinsics.checkNotNullExpressionValue(findAutocompletePredictions, "placesClient.findAutocompletePredictions(request)");
                TaskSubscriber subscriber = new TaskSubscriber<>(findAutocompletePredictions, new ResourceHelper());
                return new SingleCreate<>(subscriber);
            }
            case 2: {
                ObbeRioInteractor interactor = (ObbeRioInteractor) this.owner;
                UploadResult uploadResult = (UploadResult) t;
                Intrinsics.checkNotNullParameter(interactor, "this$0");
                Intrinsics.checkNotNullParameter(uploadResult, "it");
                io.reactivex.Single upload = ((DocumentsUploader) interactor.documentRepository).uploadDocuments(uploadResult);
                CallbackDispatcher dispatcher = new CallbackDispatcher(interactor, 15);
                // doOnSuccess runs the dispatcher only after a successful upload and passes the
                // upload result on unchanged; a failed upload skips it.
                return new SingleDoOnSuccess<>(upload, dispatcher);
            }
            case 3: {
                ResetPasswordPresenter presenter = (ResetPasswordPresenter) this.owner;
                Unit unit = (Unit) t;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(unit, "it");
                PasswordValidator passwordValidator = presenter.authValidator;
                NewPasswordModel newPasswordModel = presenter.pendingResult;
                // pendingResult must be set before this step; if it is missing, Kotlin's
                // uninitialized-property error for "model" is thrown.
                if (newPasswordModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                } else if (passwordValidator.checkPasswordStrength(newPasswordModel.password).strong) {
                    Completable completable = presenter.resetService.resetPassword(newPasswordModel.email, newPasswordModel.token, newPasswordModel.id, newPasswordModel.password, newPasswordModel.passwordConfirm);
                    io.reactivex.Completable accountDetails = presenter.tokenRepository.clearSession();
                    Objects.requireNonNull(completable);
                    // andThen runs the reset first and clears the session only after the reset
                    // completes; if the reset fails, clearing is skipped and the error goes on.
                    return new CompletableAndThenCompletable(completable, accountDetails);
                } else {
                    // Weak password: store the re-checked model, report it and fail.
                    final String password = newPasswordModel.password;
                    Intrinsics.checkNotNullParameter(password, "password");
                    NewPasswordModel newPasswordModel2 = presenter.pendingResult;
                    if (newPasswordModel2 != null) {
                        final PasswordStrength checkPasswordStrength = presenter.authValidator.checkPasswordStrength(password);
                        String email = newPasswordModel2.email;
                        String token = newPasswordModel2.token;
                        String id = newPasswordModel2.id;
                        Intrinsics.checkNotNullParameter(email, "email");
                        Intrinsics.checkNotNullParameter(token, "token");
                        Intrinsics.checkNotNullParameter(id, "id");
                        // The rebuilt model puts the password in both the password and
                        // confirmation fields, carries the fresh strength result, and replaces
                        // pendingResult.
                        NewPasswordModel updatedModel = presenter.pendingResult = new NewPasswordModel(email, token, id, password, password, checkPasswordStrength);
                        // Pushes the password field state to resetResults before failing, so
                        // subscribers see the validation state as well as the error.
                        presenter.resetResults.accept(new NewPasswordValidationModel(new NewPasswordValidationModel.ValidationField.PasswordField(updatedModel.passwordState)));
                        // The step ends in error with InvalidDataException rather than completing,
                        // so no reset request is made for a weak password.
                        return new io.reactivex.internal.operators.completable.CompletableError(new InvalidDataException());
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("model");
                    throw null;
                }
            }
            case 4: {
                OtpSetUpStateSource otpInteractor = (OtpSetUpStateSource) this.owner;
                InitSetUpOtpRequest request = (InitSetUpOtpRequest) t;
                Intrinsics.checkNotNullParameter(otpInteractor, "this$0");
                Intrinsics.checkNotNullParameter(request, "request");
                SecurityRepository securityRepository = otpInteractor.otpRepository;
                Objects.requireNonNull(securityRepository);
                io.reactivex.Single initialized = securityRepository.getApi().initOtpSetup(request);
                StateMapper stateMapper = StateMapper.initOtpMapper;
                Objects.requireNonNull(initialized);
                // The OTP init response is mapped by the shared initOtpMapper before it is
                // emitted.
                return new SingleMap<>(initialized, stateMapper);
            }
            default:
                // Fallback for every other kind: owner must be a CodeMapper and the input an
                // Integer.
                return CodeMapper.map((CodeMapper) this.owner, (Integer) t);
        }
    }
}
