package app.common;

import com.ralrotec.model.exception.ApplicationException;

import app.camera.support.ChartIconFactory;

/** The presenters' error path: any throwable as the app's ApplicationException (network failures parsed). */
public final class ApiException {
    private ApiException() {
    }

    public static ApplicationException fromThrowable(Throwable throwable) {
        return ChartIconFactory.toError(throwable);
    }
}
