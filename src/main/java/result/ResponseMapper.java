/*
 * RxJava function used in two fixed modes to turn a failure or any input into a replacement
 * result.
 */
package result;

import com.ralrotec.data.network.data.PaginationResponse;

import app.camera.support.ChartIconFactory;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    /**
     * Mode 1 takes the default branch, so the input is ignored and an empty page is returned.
     */
    public static final ResponseMapper EMPTY_PAGE_MAPPER = new ResponseMapper(1);
    public static final ResponseMapper FAILURE_MAPPER = new ResponseMapper(0);
    public final int mode;

    public ResponseMapper(int mode) {
        this.mode = mode;
    }

    // Mode 0 turns an error into a failed result; any other mode turns it into an empty page.
    @Override
    public final Object apply(Object value) {
        switch (mode) {
            case 0:
                {
                    Throwable error = (Throwable) value;
                    // The throwable is converted to an application exception first, and only then
                    // is its stack trace printed. The caller still gets a Failure, not the
                    // exception.
                    Result2.Failure failure = new Result2.Failure(ChartIconFactory.toApplicationException(error));
                    error.printStackTrace();
                    return failure;
                }
            default:
                // Both page fields are null, giving a page with no content.
                return new PaginationResponse(null, null);
        }
    }
}
