// Stand-in for RxJava 2's io.reactivex.Scheduler under its shortened name; wrap() shows a real scheduler
// under this name, handing every call on to it.
package hz;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public abstract class r_2 extends Scheduler {
    public static r_2 wrap(final Scheduler scheduler) {
        if (scheduler instanceof r_2) {
            return (r_2) scheduler;
        }
        return new r_2() {
            @Override
            public Worker createWorker() {
                return scheduler.createWorker();
            }

            @Override
            public long now(TimeUnit unit) {
                return scheduler.now(unit);
            }

            @Override
            public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
                return scheduler.scheduleDirect(run, delay, unit);
            }

            @Override
            public void start() {
                scheduler.start();
            }

            @Override
            public void shutdown() {
                scheduler.shutdown();
            }
        };
    }
}
