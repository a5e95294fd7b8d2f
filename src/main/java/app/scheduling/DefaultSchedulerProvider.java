package app.scheduling;

import app.auth.SchedulerProvider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The app's schedulers: RxJava's I/O pool for work and the Android main thread for results.
 */
public final class DefaultSchedulerProvider implements SchedulerProvider {

    @Inject
    public DefaultSchedulerProvider() {
    }

    @Override
    public Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    @Override
    public Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
