package app.observable;

import com.ralrotec.model.exception.ApplicationException;

import app.inject.ApiErrorParser;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The stream the Rx call adapters share: the call runs once per subscription (on the scheduler
 * when one is given); a transport failure becomes an ApplicationException through the mapper, and
 * each response becomes the emitted value through the converter.
 */
final class RxCalls {
    private RxCalls() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    static Observable<Object> bodies(Call call, Scheduler scheduler, ExceptionMapper exceptionMapper,
                                     ResponseTransform converter) {
        Observable<Response> responses = new CallObservable(call);
        Observable<Object> values = responses
                .onErrorResumeNext((Throwable error) -> Observable.error(exceptionMapper.toApplicationException(error)))
                .map(response -> converter != null ? converter.transform(response) : checked(response, exceptionMapper));
        return scheduler != null ? values.subscribeOn(scheduler) : values;
    }

    /** A bodiless call: success passes on, an error response becomes the backend's ApiException. */
    static Object checked(Response<?> response, ExceptionMapper exceptionMapper) {
        if (response.isSuccessful()) {
            return response;
        }
        ApplicationException exception = ApiErrorParser.parseApiException(response);
        throw exception != null ? exception : exceptionMapper.toApplicationException(new HttpException(response));
    }
}
