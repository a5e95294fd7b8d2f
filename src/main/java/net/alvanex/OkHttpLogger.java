package net.alvanex;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * Sends each OkHttp log line through Timber under the tag "OkHttp".
 */
public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        Timber.tag("OkHttp").d(str);
    }
}
