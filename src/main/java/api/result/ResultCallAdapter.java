/*
 * Retrofit call adapter that reports the type it was built with as its response type and wraps
 * each adapted call in a ResultCall.
 */
package api.result;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResultCallAdapter<T> implements CallAdapter {
    public final Type type;

    public ResultCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public Object adapt(Call call) {
        return new ResultCall<>(call);
    }
}
