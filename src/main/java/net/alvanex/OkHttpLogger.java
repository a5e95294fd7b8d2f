package net.alvanex;

import okhttp3.logging.HttpLoggingInterceptor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends each OkHttp log line through h60.a_2 under the tag "OkHttp".
 */
public final class OkHttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        h60.a_2.b("OkHttp").a(str);
    }
}
