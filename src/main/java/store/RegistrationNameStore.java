package store;

import com.jakewharton.rxrelay2.PublishRelay;
import com.ralrotec.R;

import app.ui.support.ValidationResult;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import registration.name.RegistrationNameModel;
import registration.name.RegistrationNameValidationModel;

/**
 * The registration name form: the names typed so far with their check results (model), and the
 * validation events the page shows (relay). Disposing it ends the subscriptions it holds.
 */
public final class RegistrationNameStore implements Disposable {
    public final PublishRelay<RegistrationNameValidationModel> relay = PublishRelay.create();
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public RegistrationNameModel model = new RegistrationNameModel();

    /** A name is valid once it holds something other than blanks. */
    public ValidationResult validate(String name) {
        if (name != null && !name.trim().isEmpty()) {
            return ValidationResult.Valid.INSTANCE;
        }
        return new ValidationResult.Error(R.string.registration_validation_generic_error);
    }

    @Override
    public void dispose() {
        subscriptions.dispose();
    }

    @Override
    public boolean isDisposed() {
        return subscriptions.isDisposed();
    }
}
