package api.result;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * Used for Result2<Unit> endpoints. adapt wraps each call in a UnitResultCall so a missing body
 * still counts as success.
 */
public final class UnitResultCallAdapter implements CallAdapter {
    public final Type type;

    public UnitResultCallAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public Object adapt(Call call) {
        return new UnitResultCall(call);
    }
}
