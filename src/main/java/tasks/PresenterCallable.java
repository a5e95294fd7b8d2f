package tasks;

import com.ralrotec.data.network.data.ConfirmIdentityRequest;
import com.ralrotec.ui.confirm.identity.presentation.ConfirmIdentityPresenter;

import java.util.concurrent.Callable;

/**
 * A presenter's request built when the Single it starts is subscribed, by kind. Kind 4 (the confirm-identity
 * continue tap): the request for the mode chosen, with the screen's token and the form's value.
 */
public final class PresenterCallable implements Callable<Object> {
    public final Object target;
    public final int kind;

    public PresenterCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() {
        ConfirmIdentityPresenter presenter = (ConfirmIdentityPresenter) target;
        ConfirmIdentityPresenter.State state = presenter.getState();
        String token = presenter.screen.getToken();
        // The continue button is enabled only while the state is valid, so the mode's value is set here.
        if (state.getMode() == ConfirmIdentityPresenter.Mode.DATE_OF_BIRTH) {
            return new ConfirmIdentityRequest.DateOfBirth(token, state.getBirthday());
        }
        return new ConfirmIdentityRequest.SSN(token, state.getLastDigitsSSN());
    }
}
