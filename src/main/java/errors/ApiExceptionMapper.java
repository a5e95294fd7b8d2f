/*
 * Turns an ApplicationException into a UserError made of a message, an optional cause and a
 * boolean flag. Exception types are checked in a fixed order, and the first matching instanceof
 * wins. Most branches prefer the exception's own text and fall back to a localized string from
 * ResourceProvider when it is missing. Only NoInternetException keeps the exception as the cause,
 * and only FeatureDisabledException passes false as the third argument.
 */
package errors;

import com.ralrotec.R;
import com.ralrotec.model.exception.ApiException;
import com.ralrotec.model.exception.ApiMessagesException;
import com.ralrotec.model.exception.ApplicationException;
import com.ralrotec.model.exception.FeatureDisabledException;
import com.ralrotec.model.exception.ForbiddenException;
import com.ralrotec.model.exception.MaintenanceModeException;
import com.ralrotec.model.exception.NoInternetException;
import com.ralrotec.model.exception.NotAuthException;
import com.ralrotec.model.exception.TimeoutException;
import com.ralrotec.ui.error.MaintenanceUserError;
import com.ralrotec.ui.error.UserError;

import resources.ResourceProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ApiExceptionMapper implements ExceptionMapper {

    public final ResourceProvider resourceProvider;

    public ApiExceptionMapper(ResourceProvider resourceProvider) {
        Intrinsics.checkNotNullParameter(resourceProvider, "resourceProvider");
        this.resourceProvider = resourceProvider;
    }

    @Override // errors.ExceptionMapper
    public UserError toUserError(ApplicationException applicationException) {
        Intrinsics.checkNotNullParameter(applicationException, "exception");
        UserError userError;
        // Order matters here: an exception matching several of these types gets the message and
        // flag of the earliest matching branch.
        if (applicationException instanceof MaintenanceModeException) {
            userError = new MaintenanceUserError(applicationException.getMessage());
        } else if (applicationException instanceof NotAuthException) {
            String localizedMessage = applicationException.getLocalizedMessage();
            // Both null and empty fall back, so a localized message of "" yields the error_auth
            // string, while any non-empty message is used unchanged.
            String message = localizedMessage == null || localizedMessage.length() == 0 ? this.resourceProvider.getString(R.string.error_auth) : applicationException.getLocalizedMessage();
            Intrinsics.checkNotNullExpressionValue(message, "if (exception.localizedM\u2026xception.localizedMessage");
            userError = new UserError(message, null, true);
        } else if (applicationException instanceof TimeoutException) {
            userError = new UserError(this.resourceProvider.getString(R.string.error_connection_failure), null, true);
        } else if (applicationException instanceof ForbiddenException) {
            String rawMessage = applicationException.getMessage();
            String message;
            if (rawMessage == null || rawMessage.length() == 0) {
                message = this.resourceProvider.getString(R.string.error_invalid_credentials);
            } else {
                message = applicationException.getMessage();
                // getMessage is read a second time here, so a null result still becomes an empty
                // string instead of reaching UserError.
                if (message == null) {
                    message = "";
                }
            }
            userError = new UserError(message, null, true);
        } else if (applicationException instanceof NoInternetException) {
            userError = new UserError(this.resourceProvider.getString(R.string.error_check_internet_connection), applicationException, true);
        } else if (applicationException instanceof ApiMessagesException) {
            String message = applicationException.getMessage();
            // Only null falls back here; an empty message passes through as an empty string,
            // unlike in the auth and forbidden branches.
            userError = new UserError(message == null ? this.resourceProvider.getString(R.string.error_try_again) : message, null, true);
        } else if (applicationException instanceof ApiException) {
            String localizedMessage = ((ApiException) applicationException).getLocalizedMessage();
            // Uses the localized message rather than getMessage, with the same null-only fallback.
            userError = new UserError(localizedMessage == null ? this.resourceProvider.getString(R.string.error_try_again) : localizedMessage, null, true);
        } else if (applicationException instanceof FeatureDisabledException) {
            String message = applicationException.getMessage();
            userError = new UserError(message == null ? this.resourceProvider.getString(R.string.default_error_message) : message, null, false);
        } else {
            // Anything not matched above, including a plain ApplicationException, gets the default
            // message with true as the third argument.
            userError = new UserError(this.resourceProvider.getString(R.string.default_error_message), null, true);
        }
        return userError;
    }
}
