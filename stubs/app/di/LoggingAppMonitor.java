// Stand-in for the app's monitoring service (the remote monitoring SDK is not served): the events are logged.
package app.di;

import app.analytics.ErrorEvent2;
import app.monitor.AppMonitor;

import timber.log.Timber;

/**
 * The AppMonitor the DI graph hands out: start, errors, results and events go to the log.
 */
public final class LoggingAppMonitor implements AppMonitor {
    @Override
    public void onStarted() {
        Timber.i("monitor started");
    }

    @Override
    public void onError(ErrorEvent2 event, Exception e) {
        Timber.w(e, "monitor error %s", event);
    }

    @Override
    public void onResult(ErrorEvent2 event) {
        Timber.i("monitor result %s", event);
    }

    @Override
    public void onEvent(String category, String event) {
        Timber.i("monitor event %s/%s", category, event);
    }
}
