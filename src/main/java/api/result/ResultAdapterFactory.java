package api.result;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.auth.Result2;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts suspend endpoints declared to return Result2&lt;T&gt; (Retrofit sees Call&lt;Result2&lt;T&gt;&gt;):
 * Result2&lt;Unit&gt; goes to UnitResultCallAdapter, any other T to ResultCallAdapter; other return
 * types are left to the next factory.
 */
public final class ResultAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type callType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(callType) != Result2.class || !(callType instanceof ParameterizedType)) {
            return null;
        }
        Type resultType = getParameterUpperBound(0, (ParameterizedType) callType);
        return getRawType(resultType) == Unit.class ? new UnitResultCallAdapter(resultType)
                : new ResultCallAdapter<>(resultType);
    }
}
