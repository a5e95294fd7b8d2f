// Stand-in for Firebase In-App Messaging's Schedulers holder (FIAM is not served): scheduler = where the
// installation data is delivered.
package app.inappmessaging;

import io.reactivex.Scheduler;

public class StreamSchedulers {
    public final Scheduler scheduler;

    public StreamSchedulers(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
