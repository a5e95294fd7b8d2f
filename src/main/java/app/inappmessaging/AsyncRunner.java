/*
 * Pairs a task source with a single-thread executor, so work sent to that executor runs one task
 * at a time, in order.
 */
package app.inappmessaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import source.TaskSource;

public class AsyncRunner {

    public final TaskSource source;
    public Executor executor = Executors.newSingleThreadExecutor();

    public AsyncRunner(TaskSource source) {
        this.source = source;
    }

}
