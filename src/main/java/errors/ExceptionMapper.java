package errors;

import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.ui.error.UserError;

public interface ExceptionMapper {
    UserError toUserError(ApplicationException applicationException);
}
