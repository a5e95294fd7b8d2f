package net.alvanex;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the level of the wrapped HttpLoggingInterceptor for each request, then hands the chain to
 * it.
 */
public final class LoggingInterceptor implements Interceptor {

    public final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new OkHttpLogger());

    public LoggingInterceptor(boolean enable) {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");

        // The level is set on the shared inner interceptor just before each call it handles.
        loggingInterceptor.level(chain.request().body() instanceof MultipartBody ?
                HttpLoggingInterceptor.Level.NONE :
                HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor.intercept(chain);
    }
}
