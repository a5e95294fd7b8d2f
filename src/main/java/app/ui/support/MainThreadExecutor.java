/*
 * Executor that runs each task later on the Android main thread. It posts the task to a Handler
 * bound to the main Looper, even when execute is called from the main thread itself.
 */
package app.ui.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
