package errors;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.ui.error.UserError;

public interface ExceptionMapper {
    UserError toUserError(ApplicationException applicationException);

    /** The same mapping under the name the request callbacks call. */
    default UserError process(ApplicationException applicationException) {
        return toUserError(applicationException);
    }

    /** The same mapping under the name the screens' error callbacks call. */
    default UserError toMessage(ApplicationException applicationException) {
        return toUserError(applicationException);
    }

    /** Any other failure is first made an ApplicationException (as the screens' onError paths do). */
    default UserError toMessage(RuntimeException exception) {
        return toUserError(app.camera.support.ChartIconFactory.toError(exception));
    }
}
