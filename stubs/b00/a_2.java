// Stand-in for RxJava 2's io.reactivex.plugins.RxJavaPlugins: a = the error handler. The handler set here
// hands every undeliverable error to a (RxJavaPlugins' own handling when a is null).
package b00;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    /** errorHandler */
    public static volatile Consumer<? super Throwable> a;

    static {
        RxJavaPlugins.setErrorHandler(error -> {
            Consumer<? super Throwable> handler = a;
            if (handler != null) {
                handler.accept(error);
            } else {
                error.printStackTrace();
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
            }
        });
    }

    private a_2() {
    }
}
