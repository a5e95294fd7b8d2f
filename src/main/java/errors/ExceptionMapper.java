package errors;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.ui.error.UserError;

public interface ExceptionMapper {
    UserError toUserError(ApplicationException applicationException);

    /** The same mapping under the name the request callbacks call. */
    default UserError process(ApplicationException applicationException) {
        return toUserError(applicationException);
    }
}
